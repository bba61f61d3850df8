/*
 * Serves as a saved-state provider that merges an earlier restored bundle with per-key bundles
 * read from a lazily built map of handles. restoreState takes this class's entry from the registry
 * once, merges it into restoredState, sets restored, then forces the lazy map. saveState copies
 * restoredState, adds each non-empty handle bundle under its key, and clears restored so that the
 * next restoreState call runs again.
 */
package androidx.lifecycle

import android.os.Bundle

import androidx.navigation.fragment.g_2
import androidx.savedstate.SavedStateRegistry

import common.SharedFunctions
import support.Bundles

class SavedStateHandlesProvider(
    registry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner,
) : SavedStateRegistry.SavedStateProvider {
    @JvmField
    val registry: SavedStateRegistry

    @JvmField
    val handlesDelegate: Lazy<Any?>

    @JvmField
    var restored = false

    @JvmField
    var restoredState: Bundle? = null

    init {
        this.registry = registry
        // The handles map is built only on first access of value, by SwitchedInvoker with the
        // store owner and opcode 0.
        handlesDelegate = lazy(
            SwitchedInvoker(
                viewModelStoreOwner,
                0,
            ),
        )
    }

    override fun saveState(): Bundle {
        val result: Bundle = Bundles.of(*arrayOf<Pair<String, Any?>>())
        val previousState = restoredState
        if (previousState != null) {
            result.putAll(previousState)
        }
        val entrySet = (handlesDelegate.value as e1_2).a.entries
        for (e in entrySet) {
            val key = e.key as String
            val handle = e.value as y0_2
            val state = (handle.b.f as g_2).a()
            // Empty bundles are skipped, so a key with no state keeps whatever restoredState
            // already held for it, or is left out.
            if (!state.isEmpty()) {
                SharedFunctions.putBundle(result, key, state)
            }
        }
        // Clearing the flag lets the next restoreState call read the registry again.
        restored = false
        return result
    }

    fun restoreState() {
        if (restored) {
            return
        }
        // The registry hands out this key's bundle only once per restore; later calls get null.
        val savedState = registry.consumeRestoredStateForKey(
            CLASS_NAME,
        )
        val result: Bundle = Bundles.of(*arrayOf<Pair<String, Any?>>())
        val previousState = restoredState
        if (previousState != null) {
            result.putAll(previousState)
        }
        if (savedState != null) {
            // Registry entries are added after restoredState, so the registry's value wins on a
            // shared key.
            result.putAll(savedState)
        }
        restoredState = result
        restored = true
        // Reading value forces the lazy handles map to be built after restoring.
        val unused = (handlesDelegate.value as e1_2)
    }

    companion object {
        private const val CLASS_NAME =
            "androidx.lifecycle.internal.SavedStateHandlesProvider"
    }
}
