/*
 * Gives every subclass a Hilt component holder, an injecting view-model factory and a state holder
 * wired up in onCreate. The holder is created on first use, at the latest when the context becomes
 * available, and every later call reuses it. onCreate fetches a RetainedStateViewModel through a
 * ShortsViewModelFactory, copies its state holder onto the holder and attaches the activity's
 * creation extras if it has none. onDestroy detaches those extras, so the next onCreate attaches
 * fresh ones; subclasses must call super in both, as CallSuper marks.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.component.ModelFactoryHost
import app.di.ViewModelComponent
import app.player3.ShortsViewModelFactory
import com.google.android.material.snackbar.Snackbar
import com.veldevex.tube.play.R
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import factories.InjectingViewModelFactory
import managers.ActivityComponents
import managers.RetainedStateViewModel
import java.util.Objects

/**
 * Base activity that lazily creates its [ActivityComponents] (double-checked under
 * [componentLock]) and supplies the injecting view-model factory.
 */
abstract class BaseHiltActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Volatile, so a thread that skips the lock in getComponentManager still sees a fully
     * published instance.
     */
    @Volatile
    private var componentManager: ActivityComponents? = null
    private val componentLock = Any()
    private var contextHandled = false

    init {
        addOnContextAvailableListener {
            // Builds the component once, as soon as a context is available
            if (!contextHandled) {
                contextHandled = true
                generatedComponent()
            }
        }
    }

    final override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    /**
     * The outer null test avoids the lock once the holder exists, and the inner one stops two
     * threads that both saw null from each building one; the final !! cannot fail because the
     * field is never reset to null.
     */
    fun getComponentManager(): ActivityComponents {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponents(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Builds a new InjectingViewModelFactory on every read from the keys and builder of the
     * ModelFactoryHost entry point's view-model map, plus the framework's default factory.
     * requireNonNull throws NullPointerException if that default is null, and the cast throws
     * ClassCastException unless the entry point is a ViewModelComponent.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val base = super.defaultViewModelProviderFactory
            val entryPoint = EntryPoints.get(this, ModelFactoryHost::class.java)
            val factoryInputs = (entryPoint as ViewModelComponent).buildViewModelMap()
            return InjectingViewModelFactory(
                factoryInputs.keys,
                Objects.requireNonNull(base),
                factoryInputs.builder
            )
        }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = getComponentManager()
        val retained = manager.retained
        val owner = retained.owner
        val factory = ShortsViewModelFactory(retained.activity, 3)
        val viewModelStore = owner.viewModelStore
        val creationExtras = owner.defaultViewModelCreationExtras
        val viewModelProvider = ViewModelProvider(viewModelStore, factory, creationExtras)
        val kotlinClass = RetainedStateViewModel::class
        val canonicalName = kotlinClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key is the one ViewModelProvider's own get(Class) builds from the qualified name,
        // so the lookup returns the same instance a plain get on this store would.
        val retainedViewModel = viewModelProvider[
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
            kotlinClass.java
        ]
        val stateHolder = retainedViewModel.stateHolder
        manager.stateHolder = stateHolder
        // Extras are attached only when absent, so a reused state holder keeps its set until
        // onDestroy clears it. checkState throws IllegalStateException when validOwner is false,
        // and the cast throws ClassCastException if the extras are not MutableCreationExtras.
        if (stateHolder.extras == null) {
            val extras = manager.activity.defaultViewModelCreationExtras
            Preconditions.checkState(
                stateHolder.validOwner,
                "setExtras should only be called for an Activity that extends ComponentActivity"
            )
            stateHolder.extras = extras as MutableCreationExtras
        }
    }

    /** Shows [message] in a long snackbar, above the bottom navigation while that is shown. */
    fun showLongSnackbarWithAnchor(message: String) {
        // When mainBottomNav is missing or not shown, no anchor is set and the snackbar keeps its
        // default place at the bottom of the content view.
        val snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        findViewById<View>(R.id.mainBottomNav)?.takeIf { it.isShown }?.let { snackbar.setAnchorView(it) }
        snackbar.show()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Clearing the extras lets the next onCreate attach the new activity's extras; the ?.
        // skips this when onCreate never set a holder.
        getComponentManager().stateHolder?.extras = null
    }
}
