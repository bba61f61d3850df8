/*
 * Base for controllers that turn a ConstraintTracker's value changes into a flow of
 * ConstraintState. Subclasses supply a priority and the isConstrained test for a tracker value.
 */
package app.constraints

import app.tracker.ConstraintTracker
import app.work.WorkConstraints
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal abstract class ConstraintController<T>(protected val tracker: ConstraintTracker<T>) : ConstraintChecker {

    abstract fun getPriority(): Int

    abstract fun isConstrained(value: T?): Boolean

    final override fun track(constraints: WorkConstraints): Flow<ConstraintState> {
        return callbackFlow {
            val listener = object : ConstraintListener<T?> {
                override fun onConstraintChanged(t: T?) {
                    trySend(constraintStateFromStatus(t))
                }
            }
            tracker.addListener(listener)
            // Keeps the flow open until the collector cancels, then unregisters the listener so
            // the tracker stops sending to a closed channel.
            awaitClose { tracker.removeListener(listener) }
        }
    }

}
