/*
 * A coroutine context with no elements. Lookups return null, folds return the initial value,
 * adding yields the other context unchanged, and removing a key yields itself.
 */
package hb

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

/**
 * An empty coroutine context.
 */
object EmptyCoroutineContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    /**
     * Deserialization resolves to the single object, so identity checks still hold afterward.
     */
    private fun readResolve(): Any = EmptyCoroutineContext

    override fun <E : Element> get(key: Key<E>): E? = null

    override fun <R> fold(
        initial: R,
        operation: (R, Element) -> R,
    ): R = initial

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun minusKey(key: Key<*>): CoroutineContext = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
