/*
 * Sends the table names passed to a, as an array with b.f, to b.g's V, skipping when b.e is true
 * or b.g is null.
 */
package androidx.room

import android.os.RemoteException
import android.util.Log

/**
 * Observer that forwards table invalidations to the invalidation service.
 */
class p_2(
    @JvmField val b: r_2,
    tables: Array<String>,
) : i(tables) {
    override fun a(tables: Set<String>) {
        if (b.e.get()) {
            return
        }
        try {
            val service = b.g
            if (service != null) {
                service.V(tables.toTypedArray(), b.f)
            }
        } catch (e: RemoteException) {
            // A RemoteException is logged, not rethrown, so it never reaches the caller.
            Log.w("ROOM", "Cannot broadcast invalidation", e)
        }
    }
}
