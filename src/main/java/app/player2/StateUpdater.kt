package app.player2

/**
 * hasNext holds when the queue is non-empty or hasMore is set. hasPrevious comes from history.
 */
public class StateUpdater(private val viewModel: PlayerViewModel, private val hasMore: Boolean) : (PlayerUiState) -> PlayerUiState {
    override fun invoke(oldState: PlayerUiState): PlayerUiState {
        val f = viewModel
        val currentItem = f.pendingItem
        val queue = f.queue
        return oldState.copy(
            currentItem = currentItem?.let(f::toUpNextItem),
            upNext = queue.map(f::toUpNextItem),
            currentDownload = PlayerViewModel.findDownload(f.pendingItem, f.downloadRecords),
            hasNext = queue.isNotEmpty() || hasMore,
            hasPrevious = f.history.isNotEmpty(),
        )
    }
}
