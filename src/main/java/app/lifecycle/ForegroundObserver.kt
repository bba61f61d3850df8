package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A [DefaultLifecycleObserver] implementation that emits the foreground status of the application.
 */
class ForegroundObserver : DefaultLifecycleObserver {
    /**
     * Starts false, so nothing reads as foreground before the first onStart; follows start and
     * stop, not resume and pause.
     */
    val isForeground = MutableStateFlow(false)

    override fun onStart(owner: LifecycleOwner) {
        isForeground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isForeground.value = false
    }
}
