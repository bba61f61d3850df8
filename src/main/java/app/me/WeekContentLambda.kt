package app.me

import app.network.ContentTypeHolder
import com.veldevex.tube.data.me.WeekContent
import kotlinx.coroutines.flow.FlowCollector

class WeekContentLambda(
    val caseId: Int,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<Any?>, items: Array<*>) {
        when (caseId) {
            0 -> {
                // The array is copied into a List before emitting.
                val list = (items as Array<WeekContent>).toList()
                collector.emit(list)
            }
            else -> {
                val holders = items as Array<ContentTypeHolder>
                // The first non-Default holder wins; an all-Default or empty array emits Default.
                val merged = holders.firstOrNull { it != ContentTypeHolder.Default } ?: ContentTypeHolder.Default
                collector.emit(merged)
            }
        }
    }
}
