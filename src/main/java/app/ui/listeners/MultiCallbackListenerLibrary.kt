// The library parts of app.ui.listeners.MultiCallbackListener, moved here unchanged from
// MultiCallbackListener.kt (a move keeps the lines); this file stays out of the build: Firebase's
// Component.of instance factory (CallbackContract.provide on a ComponentContainer, k1_2, with the
// kind-5 constructor that stores a ChannelTab array for it), the kind-9 constructor over x1.u0_2/
// x1.t0_2, a Play services Tasks OnSuccessListener forwarding to w0.c_2, and Material SearchBar's
// AccessibilityManagerCompat.TouchExplorationStateChangeListener.
package app.ui.listeners

import androidx.lifecycle.k1_2
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.search.SearchBar
import s0.b_2
import w0.c_2
import x1.t0_2
import x1.u0_2

class MultiCallbackListenerLibrary : CallbackContract, OnSuccessListener<Any?>, b_2 {
    val target: Any
    val kind: Int

    /**
     * Stores the tab array with kind 5. The fragment argument is not kept.
     */
    constructor(fragment: ChannelDetailFragment, tabs: Array<ChannelTab>) {
        target = tabs
        kind = 5
    }

    /**
     * Keeps source with kind 9. extra is not stored.
     */
    constructor(source: u0_2, extra: t0_2) {
        target = source
        kind = 9
    }

    /**
     * Returns target whatever source is passed.
     */
    override fun provide(source: k1_2): Any? {
        return target
    }

    /**
     * target must be c_2 for every kind, and the received value is passed on as is.
     */
    override fun onSuccess(o: Any?) {
        val callback = target as c_2
        when (kind) {
            2 -> {
                callback.invoke(o)
            }

            3 -> {
                callback.invoke(o)
            }

            1 -> {
                callback.invoke(o)
            }

            else -> {
                callback.invoke(o)
            }
        }
    }

    /**
     * Allows focus in touch mode only while touch exploration is on.
     */
    override fun onTouchExplorationStateChanged(z: Boolean) {
        val bar = target as SearchBar
        bar.setFocusableInTouchMode(z)
    }
}
