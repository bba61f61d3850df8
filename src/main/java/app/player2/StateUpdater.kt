/*
 * Builds the next player state from the view model's current item, a copy of its queue, its
 * history and its downloads. hasNext also holds when the queue is empty but hasMore is set.
 */
package app.player2

public class StateUpdater(private val viewModel: PlayerViewModel, private val hasMore: Boolean) : (PlayerState) -> PlayerState {
    override fun invoke(oldState: PlayerState): PlayerState {
        val f = viewModel
        val currentItem = f.currentItem
        val queue = f.upNext
        return oldState.copy(
            currentItem = currentItem,
            upNext = queue.toList(),
            currentDownload = PlayerViewModel.resolveDownload(currentItem, f.downloads),
            hasNext = queue.isNotEmpty() || hasMore,
            hasPrevious = f.history.isNotEmpty(),
        )
    }
}
