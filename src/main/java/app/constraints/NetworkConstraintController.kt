/*
 * Serves five constraint kinds through an Int type: 0 charging, 1 battery not low, 2 connected
 * network, 3 unmetered network, and any other value storage not low. hasConstraint picks the
 * matching flag from the work spec's constraints. isConstrained tests the tracker value, casting
 * it to NetworkState for types 2 and 3 and to Boolean otherwise. Each constructor fixes both type
 * and priority, which never change afterwards.
 */
package app.constraints

import app.network.NetworkState
import app.tracker.BatteryNotLowTracker
import app.tracker.ConstraintTracker
import app.tracker.NetworkStateTracker
import app.work.NetworkType
import data.dao.ContentIdle

// One controller for several constraint kinds: 0, 1 and 4 track a boolean value,
// 2 and 3 track the network state.
internal class NetworkConstraintController : ConstraintController<Any?> {

    private val type: Int
    private val priority: Int

    @Suppress("UNCHECKED_CAST")
    constructor(tracker: ConstraintTracker<Boolean>, type: Int) : super(tracker as ConstraintTracker<Any?>) {
        this.type = type
        // Type 4 gets priority 9 and any other type given here gets 6. For example, type 0 yields
        // 6.
        priority = if (type == 4) 9 else 6
    }

    @Suppress("UNCHECKED_CAST")
    constructor(tracker: BatteryNotLowTracker) : super(tracker as ConstraintTracker<Any?>) {
        // The battery tracker constructor always means type 1 with priority 5.
        type = 1
        priority = 5
    }

    @Suppress("UNCHECKED_CAST")
    constructor(tracker: NetworkStateTracker, type: Int) : super(tracker as ConstraintTracker<Any?>) {
        this.type = type
        // Network trackers get priority 7 whatever type is passed.
        priority = 7
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun hasConstraint(workSpec: ContentIdle): Boolean {
        when (type) {
            0 -> return workSpec.constraints.requiresCharging
            1 -> return workSpec.constraints.requiresBatteryNotLow
            // Matches only the exact CONNECTED constant, so work that requires UNMETERED is not
            // claimed by type 2.
            2 -> return workSpec.constraints.requiredNetworkType === NetworkType.CONNECTED
            3 -> return workSpec.constraints.requiredNetworkType === NetworkType.UNMETERED
            else -> return workSpec.constraints.requiresStorageNotLow
        }
    }

    /**
     * True means the constraint is unmet. For the boolean kinds a false value yields true, and a
     * null value makes the cast throw for every type.
     */
    override fun isConstrained(value: Any?): Boolean {
        when (type) {
            2 -> {
                val state = value as NetworkState
                // Network should be available, and we should be connected to internet.
                return !state.isConnected || !state.isValidated || state.isBlocked
            }

            // Unlike type 2, this kind does not require isValidated.
            3 -> {
                val state = value as NetworkState
                // Network should be available, and it should be not metered.
                return (!state.isConnected
                        || state.isMetered || state.isBlocked)
            }

            else -> return !(value as Boolean)
        }
    }

}
