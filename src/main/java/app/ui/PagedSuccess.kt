package app.ui

/**
 * Success state with paginated search results.
 */
data class PagedSuccess(
  val items: List<MediaItemHolder>,
  val hasMoreData: Boolean,
  val paginationError: String?,
  val isSearchActive: Boolean,
) : LoadResult<MediaItemHolder>() {
  /**
   * Prints as Success rather than the generated PagedSuccess name.
   */
  override fun toString(): String =
    "Success(items=$items, hasMoreData=$hasMoreData, paginationError=$paginationError, isSearchActive=$isSearchActive)"
}
