/*
 * Pushes each favorites list from the view model into the recycler adapter and shows the empty
 * view for an empty list. The adapter must already be a MeAdapter, or the cast fails. The wrapper
 * ties this collection to the fragment's view lifecycle.
 */
package app.clicks

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.databinding.FragmentFavoritesBinding
import com.veldevex.tube.ui.favorites.FavoritesFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels a running render when a newer favorites list arrives, so only the latest
 * list finishes.
 */
suspend fun collectFavorites(
    fragment: FavoritesFragment,
    binding: FragmentFavoritesBinding,
) {
    fragment.viewModel.favorites.collectLatest {
        (binding.favoritesRecyclerView.adapter as MeAdapter).submitList(it)
        binding.emptyFavorites.isVisible = it.isEmpty()
    }
}

suspend fun collectFavoritesWhileDestroyed(
    fragment: FavoritesFragment,
    binding: FragmentFavoritesBinding,
) {
    // Collection runs while the view is at least STARTED and is cancelled below that; the call
    // returns only once the view lifecycle is destroyed.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectFavorites(fragment, binding)
    }
}
