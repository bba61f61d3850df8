package app.clicks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.databinding.FragmentFavoritesBinding
import com.veldevex.tube.ui.favorites.FavoritesFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels a running collectFavoriteItems call when a newer favorites list arrives,
 * so only the latest list finishes.
 */
suspend fun collectFavorites(
    fragment: FavoritesFragment,
    binding: FragmentFavoritesBinding,
) {
    fragment.viewModel.favorites.collectLatest {
        collectFavoriteItems(fragment, binding)
    }
}

suspend fun collectFavoritesWhileDestroyed(
    fragment: FavoritesFragment,
    binding: FragmentFavoritesBinding,
) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
        collectFavorites(fragment, binding)
    }
}
