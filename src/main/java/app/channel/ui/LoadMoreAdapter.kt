/*
 * Keeps a footer adapter that holds zero or one item. Callers push a state through setState, which
 * turns the change in visibility into an insert, remove or change notification at position 0.
 * onBindViewHolder then toggles the footer views to match the stored state. The two click lambdas
 * pass unchanged into each LoadMoreViewHolder.
 */
package app.channel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.databinding.ItemListFooterBinding
import com.veldevex.tube.play.R
import paging.LoadMoreState

/**
 * Adapter for a single list footer that shows the load-more button, a loading indicator
 * or an error row with retry, depending on the current [LoadMoreState]. It has no item
 * while the state is [LoadMoreIdleState].
 */
class LoadMoreAdapter(
    private val loadMoreClick: () -> Unit,
    private val retryClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts idle, so a new adapter reports zero items until setState receives a non-idle state.
     */
    private var state: LoadMoreState = LoadMoreIdleState

    fun setState(newState: LoadMoreState) {
        // A state equal to the current one sends no notification, so repeated calls with the same
        // state cause no rebind.
        if (newState == state) {
            return
        }
        val wasHidden = state == LoadMoreIdleState
        val isHidden = newState == LoadMoreIdleState
        // Assigned before notifying so that getItemCount already reports the new count when
        // RecyclerView reacts to the notification.
        state = newState
        // For example, Available to Loading gives notifyItemChanged(0), Idle to Error gives
        // notifyItemInserted(0) and Loading to Idle gives notifyItemRemoved(0); idle to idle never
        // gets here because of the early return.
        when {
            !wasHidden && isHidden -> notifyItemRemoved(0)
            wasHidden && !isHidden -> notifyItemInserted(0)
            !wasHidden && !isHidden -> notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int = if (state == LoadMoreIdleState) 0 else 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemListFooterBinding.inflate(LayoutInflater.from(parent.context), parent)
        return LoadMoreViewHolder(binding, loadMoreClick, retryClick)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Copied into a local because the mutable property cannot be smart-cast, and the
        // ErrorState branch needs currentState.message.
        val currentState = state
        val binding = (holder as LoadMoreViewHolder).binding
        when (currentState) {
            LoadMoreAvailableState -> {
                binding.loadMoreButton.isVisible = true
                binding.loadingIndicator.isVisible = false
                binding.errorContainer.isVisible = false
            }

            LoadMoreLoadingState -> {
                binding.loadMoreButton.isVisible = false
                binding.loadingIndicator.isVisible = true
                binding.errorContainer.isVisible = false
            }

            is ErrorState -> {
                binding.loadMoreButton.isVisible = false
                binding.loadingIndicator.isVisible = false
                binding.errorContainer.isVisible = true
                val message = currentState.message
                // A null or blank message falls back to the generic string resource, so the error
                // row never shows empty text.
                if (message.isNullOrBlank()) {
                    binding.errorText.setText(R.string.load_more_error)
                } else {
                    binding.errorText.text = message
                }
            }

            LoadMoreIdleState -> {
                // Hides every footer view
                binding.loadMoreButton.isVisible = false
                binding.loadingIndicator.isVisible = false
                binding.errorContainer.isVisible = false
            }
        }
    }
}
