package managers

import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * Holds the creation extras of the current activity for the retained component, so that view
 * models built under it can create their SavedStateHandle. The activity sets them in onCreate and
 * clears them in onDestroy.
 */
class SavedStateHandleHolder {
    /** True when the owner is a ComponentActivity, the only owner that may set extras. */
    var validOwner: Boolean = false
    var extras: MutableCreationExtras? = null
}
