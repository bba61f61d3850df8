package app.me

import com.veldevex.tube.data.me.WeekContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 0 collects a week array into a list. The other kinds' branch, a copy of WorkManager's
 * WorkConstraintsTracker state combine, is kept out of the build in WeekContentLambdaLibrary.kt.
 */
class WeekContentLambda(
    val caseId: Int,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<Any?>, items: Array<*>) {
        when (caseId) {
            else -> {
                // The weeks are copied into a List before emitting; a week with nothing for the
                // filter (null) is left out.
                val list = items.filterIsInstance<WeekContent>()
                collector.emit(list)
            }
        }
    }
}
