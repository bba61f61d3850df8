package app.support

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ServiceComponent
import dagger.hilt.EntryPoints
import factories.InjectingViewModelFactory

/** What injected fragments share: their default view-model factory and the getContext flag. */
object FragmentHelper {
    /**
     * The fragment's default factory wrapped so that injectable view models are built through the
     * host activity's view-model component.
     */
    @JvmStatic
    fun wrapViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val inputs = EntryPoints.get(fragment, ServiceComponent::class.java).activityComponent.buildViewModelMap()
        return InjectingViewModelFactory(inputs.keys, delegate, inputs.builder)
    }

    /**
     * False: a detached injected fragment's getContext returns null, as a plain fragment's does.
     */
    @JvmStatic
    fun isGetContextFixDisabled(context: Context?): Boolean = false
}
