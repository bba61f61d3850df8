package androidx.datastore.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.CoroutineContext

/**
 * Function object whose behaviour is chosen by a. Each branch casts its two arguments to the types
 * it needs, so wrong argument types throw ClassCastException.
 */
class d_2(
    @JvmField val a: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (a) {
            2 -> {
                val b = first as Boolean
                b
            }
            3 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            4 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            // The adapter position of a list child, as the predictive prefetch reads it.
            5 -> (first as RecyclerView).getChildAdapterPosition(second as View)
            6 -> {
                val intValue = first as Int
                intValue + 1
            }
            7 -> {
                val s = first as String
                val element = second as CoroutineContext.Element
                // Joins elements with ", " and no leading separator, e.g. "" and X give "X", then
                // "X" and Y give "X, Y".
                if (s.isEmpty()) element.toString() else "$s, $element"
            }
            // Kinds 0, 1, 8-12 and the rest are library lambdas (DataStore, Okio storage, kotlin and
            // kotlinx.coroutines context folds, kotlinx.serialization); they are kept, out of the
            // build, in d_2Library.kt.
            else -> error("d_2 kind $a is a library lambda")
        }
    }
}
