/*
 * Performs favorite-related work for one Up Next item, with the constructor's kind choosing the
 * branch: kind 0 looks up the item's metadata and any other kind toggles its favorite status. The
 * toggle branch catches failures itself and reports them through the view model's logger and event
 * stream.
 */
package app.player2

import android.util.Log

/**
 * Favorite-related work for an [UpNextItem]: kind 0 fetches its metadata,
 * any other kind toggles its favorite status.
 */
class FavoriteToggleCoroutine(private val viewModel: PlayerViewModel, private val item: UpNextItem, private val kind: Int) {

    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
            // Fetches metadata for a one-element list and picks this item's entry from the
            // returned map, so the result is null when the map has no entry for the id.
            viewModel.extractorClient.fetchVideoMetadata(listOf(item.streamId))[item.streamId]
            }
            else -> {
                try {
                val isFavorite = viewModel.favoritesRepository.toggleFavorite(
                    videoId = item.streamId,
                    title = item.title,
                    channelName = item.channelName,
                    thumbnailUrl = item.thumbnailUrl,
                    durationSeconds = item.durationSeconds
                )
                // The toggle's result is only logged here; the toggle branch returns Unit whether
                // the toggle succeeded or failed.
                Log.d("PlayerViewModel", "Toggled favorite for " + item.streamId + ": " + isFavorite)
            } catch (e: Exception) {
                // A failed toggle is logged, passed to the error logger and emitted as a
                // FavoriteToggleFailed event, and is not rethrown.
                Log.e("PlayerViewModel", "Failed to toggle favorite for " + item.streamId, e)
                viewModel.errorLogger.onException(item.streamId, e)
                viewModel.events.tryEmit(FavoriteToggleFailed(item.streamId))
            }
            Unit
            }
        }
    }
}
