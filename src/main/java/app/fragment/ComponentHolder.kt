/*
 * Creates a fragment's component once and caches it. The first generatedComponent call takes the
 * host activity's component and builds a ServiceComponent from its application, activity and
 * view-model parts, and later calls return the cached one. The fragment must be attached when that
 * first call is made.
 */
package app.fragment

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import app.di.ServiceComponent
import app.di.ViewModelComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * Builds a fragment's component: the fragment component under the host activity's component.
 */
class ComponentHolder(private val fragment: Fragment) {
    /**
     * Volatile, so the unlocked read below sees a component that another thread stored under the
     * lock.
     */
    @Volatile
    private var component: Any? = null

    fun generatedComponent(): Any {
        component?.let { return it }
        synchronized(this) {
            // Checked again under the lock, so threads that raced past the first check still build
            // only one component.
            component?.let { return it }
            val host = Preconditions.checkNotNull(fragment.host, "Hilt Fragments must be attached before creating the component.")
            val activity = host as? GeneratedComponentManager<*>
                ?: throw IllegalStateException("Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: ${host.javaClass}")
            val activityComponent = activity.generatedComponent() as ViewModelComponent
            return ServiceComponent(activityComponent.applicationComponent, activityComponent.activityComponent, activityComponent)
                .also { component = it }
        }
    }

    companion object {
        /** The activity under any number of context wrappers. */
        @JvmStatic
        fun unwrapActivity(context: Context): Context {
            var current = context
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext
            }
            return current
        }
    }
}
