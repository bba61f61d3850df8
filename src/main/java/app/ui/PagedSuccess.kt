/*
 * LoadResult over ContentItem that holds the items together with their pagination and search
 * flags.
 */
package app.ui

import com.veldevex.tube.data.model.ContentItem

/**
 * Success state with paginated search results.
 */
data class PagedSuccess(
  val items: List<ContentItem>,
  val hasMoreData: Boolean,
  val paginationError: String?,
  val isSearchActive: Boolean,
) : LoadResult<ContentItem>() {
  /**
   * Reports the name Success rather than PagedSuccess, replacing the default data class output.
   */
  override fun toString(): String =
    "Success(items=$items, hasMoreData=$hasMoreData, paginationError=$paginationError, isSearchActive=$isSearchActive)"
}
