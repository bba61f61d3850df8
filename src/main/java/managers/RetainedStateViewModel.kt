package managers

import androidx.lifecycle.ViewModel
import app.di.ActivityComponent
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/**
 * Keeps the activity-retained component across configuration changes; cleared with the activity's
 * view-model store, which ends the retained lifecycle.
 */
class RetainedStateViewModel(
    val component: ActivityComponent,
    val stateHolder: SavedStateHandleHolder,
) : ViewModel() {
    override fun onCleared() {
        super.onCleared()
        (component.workerProvider.get() as RetainedLifecycleImpl).dispatchOnCleared()
    }
}
