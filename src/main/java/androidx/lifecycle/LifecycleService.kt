package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * A [Service] that is also a [LifecycleOwner].
 *
 * The service callbacks below dispatch the matching lifecycle events before calling
 * the super implementation.
 */
abstract class LifecycleService : Service(), LifecycleOwner {
    private val dispatcher = ServiceLifecycleDispatcher(this)

    /**
     * Each event is dispatched before super, so observers see it first.
     */
    override fun onCreate() {
        dispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        dispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onDestroy() {
        // Dispatches ON_STOP followed by ON_DESTROY.
        dispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    /**
     * Returning null lets no client bind unless a subclass overrides this; the dispatcher is still
     * notified.
     */
    override fun onBind(intent: Intent): IBinder? {
        dispatcher.onServicePreSuperOnBind()
        return null
    }

    override val lifecycle: Lifecycle
        get() = dispatcher.lifecycle
}
