/*
 * Launches a coroutine on the given dispatcher that collects a tracker's status flow for one work
 * spec, logs each change and passes it to the listener. Cancelling the returned Job stops the
 * collection.
 */
package app.network

import app.work.Logger
import data.dao.ContentIdle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

/**
 * Starts tracking the constraints of [workSpec] on [coroutineDispatcher] and reports
 * every change to [listener].
 */
fun ConstraintTracker.trackWorkConstraints(
    workSpec: ContentIdle,
    coroutineDispatcher: CoroutineDispatcher,
    listener: NetworkStateListener
): Job {
    return CoroutineScope(coroutineDispatcher).launch {
        // distinctUntilChanged drops repeated values, so the listener is called only when the
        // status actually flips.
        track(workSpec).distinctUntilChanged()
            .collect { status ->
                Logger.get().debug(TAG, "Constraints for $workSpec changed. Status: $status")
                listener.onNetworkStateChanged(workSpec, status)
            }
    }
}
