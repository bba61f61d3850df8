package managers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ApplicationComponent
import app.di.ViewModelComponent
import app.player3.ShortsViewModelFactory
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

/**
 * Builds the activity's component once: the view-model component under the activity-retained
 * component that [RetainedStateViewModel] keeps in the activity's view-model store.
 */
class ActivityComponents(val activity: ComponentActivity) {
    /** Where the retained component lives: the activity's own view-model store. */
    class Retained(val activity: ComponentActivity) {
        val owner: ComponentActivity get() = activity

        fun viewModel(): RetainedStateViewModel =
            ViewModelProvider(owner.viewModelStore, ShortsViewModelFactory(activity, 3), owner.defaultViewModelCreationExtras)
                .get(RetainedStateViewModel::class.java)
    }

    val retained = Retained(activity)
    var stateHolder: SavedStateHandleHolder? = null

    @Volatile
    private var component: ViewModelComponent? = null

    fun generatedComponent(): Any {
        component?.let { return it }
        synchronized(this) {
            component?.let { return it }
            val application = EntryPoints.get(Contexts.getApplication(activity.applicationContext), ApplicationComponent::class.java)
            return ViewModelComponent(application, retained.viewModel().component).also { component = it }
        }
    }
}
