// Kinds 0, 1, 8-12 and the else branch of androidx.datastore.core.d_2, moved here unchanged from
// d_2.kt (a move keeps the lines); this file stays out of the build. They are library lambdas:
// DataStore's update-message completion, OkioStorage's connection cleanup, kotlin's
// CoroutineContext.plus fold (CombinedContext, hb.d_2), kotlinx.coroutines ThreadContext folds
// (v_2 = ThreadContextElement, y_2 = ThreadState) and kotlinx.serialization's serializer lookup.
package androidx.datastore.core

import android.view.View
import androidx.datastore.core.okio.OkioStorage
import androidx.recyclerview.widget.RecyclerView
import b7.a_2
import com.veldevex.tube.player.PredictivePrefetchController
import hc.v_2
import hc.y_2
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import nc.h_2
import o6.e_2
import app.shared.c_2
import uc.d0_2
import uc.s_2

/**
 * invoke runs the branch chosen by a, fixed when the object is built, and casts both arguments to
 * that kind's types, so a mismatch throws ClassCastException.
 */
class d_2Library(
    @JvmField val a: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (a) {
            0 -> DataStoreImpl.c(first as Message.Update<*>, second as Throwable?)
            1 -> OkioStorage.c(first as d0_2, second as s_2)
            8 -> {
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Adds the element while keeping a ContinuationInterceptor outermost
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) element else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        hb.d_2(element, removed)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            hb.d_2(interceptor, element)
                        } else {
                            hb.d_2(interceptor, hb.d_2(element, left))
                        }
                    }
                }
            }
            // Kind 9 counts v_2 elements from an accumulator of 0. The first one returns the
            // element itself. A later one reads that non-Int accumulator as 1 and returns 2, then
            // 3, and so on. Other elements pass the accumulator through.
            9 -> {
                val element = second as CoroutineContext.Element
                if (element is v_2) {
                    val count = first as? Int ?: 1
                    if (count == 0) element else count + 1
                } else first
            }
            10 -> {
                // Kind 10 keeps the first v_2 it meets; once found is non-null, later elements are
                // ignored.
                var found = first as v_2?
                if (found == null) {
                    found = second as? v_2
                }
                found
            }
            11 -> {
                val state = first as y_2
                val element = second as CoroutineContext.Element
                if (element is v_2) {
                    // b is written before d is incremented on the next line, so both arrays use
                    // the same slot for one element.
                    state.b[state.d] = element.b(state.a)
                    state.c[state.d++] = element
                }
                state
            }
            // The !! throws NullPointerException when a_2.W returns null. Kind 12 and the fallback
            // differ only in h_2's flag and in the fallback passing a non-null result to e_2.w.
            12 -> {
                val clazz = first as KClass<*>
                val list = second as List<*>
                val serializers = a_2.W(c_2.a, list, true)!!
                a_2.O(clazz, serializers, h_2(0, list))
            }
            else -> {
                val clazz = first as KClass<*>
                val list = second as List<*>
                val serializers = a_2.W(c_2.a, list, true)!!
                a_2.O(clazz, serializers, h_2(1, list))?.run { e_2.w(this) }
            }
        }
    }
}
