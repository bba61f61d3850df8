/*
 * Acts as one lifecycle observer whose kind, set by the constructor, decides what onStateChanged
 * does with primary and secondary. Kind 0 waits for an event where the loader's manager has not
 * saved state, then unregisters and places the holder if its view is attached. Kind 1 removes a
 * pending runnable from a Handler on destroy, and kind 3 runs a start action once on start. Kind 2
 * forwards each event to a DefaultLifecycleObserver and then to an optional event observer. Kinds
 * 1 and 3 come only from the general constructor.
 */
package app.pager

import android.os.Handler
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.b_2
import androidx.lifecycle.d_2
import androidx.lifecycle.x_2
import app.playlist.PlaylistLoader
import app.start.StartAction

class LifecycleObserverWrapper : LifecycleEventObserver {
    // Selects which behaviour onStateChanged runs for the wrapped objects.
    val kind: Int
    val primary: Any
    val secondary: Any?

    constructor(primary: Any, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The loader is the first argument but is stored as secondary.
     */
    constructor(secondary: PlaylistLoader, primary: ViewHolder) {
        kind = 0
        this.secondary = secondary
        this.primary = primary
    }

    constructor(primary: DefaultLifecycleObserver, secondary: LifecycleEventObserver?) {
        kind = 2
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The info for the callback's class is looked up once here and reused for every event.
     */
    constructor(primary: x_2) {
        kind = 4
        this.primary = primary
        secondary = lifecycleInfo(primary)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val holder = primary as ViewHolder
                val loader = secondary as PlaylistLoader
                // While state is saved, the observer stays registered and tries again on the next
                // event.
                if (!loader.manager.isStateSaved()) {
                    source.lifecycle.removeObserver(this)
                    // The holder is placed only if its view is still attached when this runs.
                    if ((holder.itemView as FrameLayout).isAttachedToWindow) {
                        loader.placeItem(holder)
                    }
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (primary as Handler).removeCallbacks(secondary as DispatchRunnable?)
                    // The observer unregisters itself after destroy, so the removal happens once.
                    source.lifecycle.removeObserver(this)
                }
            }
            2 -> {
                val lifecycle: DefaultLifecycleObserver = primary as DefaultLifecycleObserver
                when (event) {
                    Lifecycle.Event.ON_CREATE -> lifecycle.onCreate(source)
                    Lifecycle.Event.ON_START -> lifecycle.onStart(source)
                    Lifecycle.Event.ON_RESUME -> lifecycle.onResume(source)
                    Lifecycle.Event.ON_PAUSE -> lifecycle.onPause(source)
                    Lifecycle.Event.ON_STOP -> lifecycle.onStop(source)
                    Lifecycle.Event.ON_DESTROY -> lifecycle.onDestroy(source)
                    // ON_ANY is never delivered as an actual event, so reaching this branch
                    // throws.
                    Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                // The optional observer runs after the DefaultLifecycleObserver callback and
                // receives the same event.
                val anyObserver: LifecycleEventObserver? = secondary as LifecycleEventObserver?
                anyObserver?.onStateChanged(source, event)
            }
            3 -> {
                if (event == Lifecycle.Event.ON_START) {
                    (primary as Lifecycle).removeObserver(this)
                    (secondary as StartAction).perform()
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here and needs secondary to be the info built
                // in the x_2 constructor.
                val info = (secondary as b_2).a
                b_2.a(info[event] as List<*>?, source, event, primary)
                // also dispatch to the handlers registered for ON_ANY
                b_2.a(info[Lifecycle.Event.ON_ANY] as List<*>?, source, event, primary)
            }
        }
    }

}

/**
 * This reuses the cached entry for the callback's class when present, and otherwise defers to the
 * cache's two-argument call.
 */
private fun lifecycleInfo(callback: x_2): Any {
    val infoCache = d_2.c

    val klass = callback.javaClass
    val info: b_2? = infoCache.a[klass] as b_2?
    return if (info != null) info else infoCache.a(klass, null)
}
