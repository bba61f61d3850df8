/*
 * Records where the next playlist page resumes, and whether more pages remain or fetching failed.
 */
package app.player2

import com.veldevex.tube.data.channel.Page

data class PlaylistPagingState(
    val playlistId: String,
    val nextPage: Page?,
    val nextItemOffset: Int,
    val hasMore: Boolean,
    val pagingFailed: Boolean,
    val lastPageFetchMs: Long
)
