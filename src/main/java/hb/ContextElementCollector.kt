/*
 * A fold callback that stores each coroutine context element in the next array slot, advancing a
 * shared counter.
 */
package hb

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ContextElementCollector(
    private val elements: Array<CoroutineContext>,
    private val index: Ref.IntRef,
) : Function2<Unit, CoroutineContext.Element, Unit> {
    override fun invoke(
        unit: Unit,
        element: CoroutineContext.Element,
    ) {
        // Stores at the current index, then increments it, so the array must have room for every
        // folded element.
        elements[index.element++] = element
    }
}
