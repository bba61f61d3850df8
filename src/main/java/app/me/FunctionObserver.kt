/*
 * Wraps a one-argument function as a LiveData Observer that forwards every value to it, taking
 * equality and hash from the wrapped function, so two wrappers of one function compare equal.
 */
package app.me

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val callback: (Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = callback.hashCode()
}
