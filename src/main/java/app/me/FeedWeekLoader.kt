package app.me

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FeedWeekLoader(private val vm: MeViewModel) {
    suspend fun loadNextWeek() {
        val feed = vm.feed
        val expandedIds = vm.expandedIds
        vm._isRefreshing.value = true
        try {
            // One past the last expanded index, or 0 when nothing is expanded yet; e.g. expanded
            // [0, 4] gives 5.
            val nextIndex = (expandedIds.value.lastOrNull() ?: -1) + 1
            // Cap on how far back the feed may go.
            if (nextIndex > 5000) {
                vm._isLoadingMore.value = true
                return
            }
            val activeFilter = vm.selectedFilter.value
            var feedResult = feed.findNextNonEmptyWeekIndex(nextIndex, query = activeFilter)
            // Only start a background fill when none is active.
            if (feedResult != null) {
                val job = vm.syncJob
                if (job == null || !job.isActive) {
                    vm.syncJob = vm.viewModelScope.launch {
                        vm.feed.fillWeekIfNeeded(nextIndex)
                    }
                }
            }
            // Fill the cache until a non-empty week shows up, giving up after
            // 30 attempts or as soon as a fill adds no rows.
            var attempt = 0
            while (feedResult == null && attempt < 30) {
                val before = feed.countCachedRowsForFilter(activeFilter)
                feed.fillWeekIfNeeded(nextIndex)
                val after = feed.countCachedRowsForFilter(activeFilter)
                if (after == before) break
                feedResult = feed.findNextNonEmptyWeekIndex(nextIndex, query = activeFilter)
                attempt++
            }
            if (feedResult != null) {
                // first() reads only the week's current value instead of collecting the flow, so
                // this call can finish.
                val week = feed.observeWeek(feedResult, query = activeFilter).first()
                if (week != null) {
                    // Appending keeps feedResult last, which the next call reads to compute its
                    // starting index.
                    expandedIds.value = expandedIds.value + feedResult
                } else {
                    vm._isLoadingMore.value = false
                }
            } else {
                vm._isLoadingMore.value = true
            }
        } finally {
            // Runs on the early return at the cap and on exceptions too, so the refresh flag never
            // stays set.
            vm._isRefreshing.value = false
        }
    }

}
