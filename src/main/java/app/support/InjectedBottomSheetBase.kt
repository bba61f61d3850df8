/*
 * Creates the sheet's component lazily and at most once, and caches one context wrapper. The
 * layout inflater is wrapped with the same wrapper type. Injection runs on the first attach only.
 */
package app.support

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.approvals.ui.EditSubmissionSheet
import app.di.ServiceComponent
import app.fragment.ComponentHolder
import app.fragment.FragmentContextWrapper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the injected bottom sheets: like app.me.InjectedFragmentBase for fragments, it builds
 * the sheet's component, wraps its context, gives it the injecting view-model factory and sets
 * the members a sheet is injected with.
 */
abstract class InjectedBottomSheetBase : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Volatile, together with the lock below, gives double-checked creation: the lock is taken
     * only while no ComponentHolder exists, and at most one is ever stored.
     */
    @Volatile
    private var componentManager: ComponentHolder? = null
    private var contextWrapper: FragmentContextWrapper? = null
    private var injected = false

    final override fun generatedComponent(): Any {
        componentManager?.let { return it.generatedComponent() }
        synchronized(this) {
            return (componentManager ?: ComponentHolder(this).also { componentManager = it }).generatedComponent()
        }
    }

    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        // Null while detached. The first wrapper is cached and returned on every later call.
        return contextWrapper ?: FragmentContextWrapper(base, this).also { contextWrapper = it }
    }

    /**
     * A new wrapped factory is built each time this is read.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FragmentHelper.wrapViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag keeps re-attaches from injecting again.
        if (!injected) {
            injected = true
            val component = (generatedComponent() as ServiceComponent).applicationComponent
            // Among subclasses, only EditSubmissionSheet gets a member set here.
            if (this is EditSubmissionSheet) repository = component.mySubmissionsRepository.get()
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: android.os.Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Each call builds a new wrapper around the inflater.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }
}
