package app.suggest

import com.veldevex.tube.data.search.dto.SearchHitDto
import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto

/** Search results state: the filtered [items], every loaded hit in [allItems], and the cursor for loading more. */
data class SuggestResults(
    val items: List<SearchHitDto>,
    val allItems: List<SearchHitDto>,
    val activeFilter: YouTubeContentTypeDto,
    val nextPageToken: String?,
    val searchType: YouTubeContentTypeDto,
    val query: String,
    val loadingMore: Boolean,
) : SuggestState() {
    /**
     * Both lists print in full, so output grows with every page; items is allItems filtered by
     * activeFilter.
     */
    override fun toString(): String =
        "Results(items=$items, allItems=$allItems, activeFilter=$activeFilter, nextPageToken=$nextPageToken, " +
            "searchType=$searchType, query=$query, loadingMore=$loadingMore)"
}
