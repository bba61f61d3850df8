/*
 * Shows the user's saved favorite videos in a vertical list, with a placeholder when there are
 * none. The view model's favorites stream feeds the adapter while the view is at least started.
 * Tapping a row opens that video's detail screen. Tapping remove sends a Remove intent to the view
 * model, and the list changes only when the stream emits again.
 */
package com.veldevex.tube.ui.favorites

import app.me.InjectedFragmentBase
import app.clicks.FavoritesIntent
import app.clicks.FavoritesViewModel
import app.clicks.MeAdapter
import app.clicks.MultiTargetHandler

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.databinding.FragmentFavoritesBinding
import com.veldevex.tube.play.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoritesFragment : InjectedFragmentBase(23) {

    val viewModel: FavoritesViewModel by viewModels()

    /**
     * Created once per fragment, so it outlives each view it is attached to. Both callbacks cast
     * the item to FavoriteVideo and throw for any other type.
     */
    private val adapter = MeAdapter(
        { onFavoriteClicked(it as FavoriteVideo) },
        { onRemoveClicked(it as FavoriteVideo) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentFavoritesBinding.bind(view)

        with(binding) {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // Clear all asks first; other menu clicks stay unconsumed.
            toolbar.setOnMenuItemClickListener(MultiTargetHandler(this@FavoritesFragment, 0))
            favoritesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            favoritesRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            favoritesRecyclerView.adapter = adapter
        }

        // Observe favorites list
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so no updates are applied while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.favorites.collect { favorites ->
                    adapter.submitList(favorites)
                    // For example, removing the last favorite produces an empty list, which shows
                    // the placeholder and hides nothing else.
                    binding.emptyFavorites.visibility =
                        if (favorites.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detaching here releases the destroyed RecyclerView from the adapter, which lives longer
        // than the view.
        view?.findViewById<RecyclerView>(R.id.favoritesRecyclerView)?.adapter = null
        super.onDestroyView()
    }

    private fun onFavoriteClicked(video: FavoriteVideo) {
        VideoDetailActivity.open(
            requireContext(),
            id = video.videoId,
            title = video.title,
            thumb = video.thumbnailUrl,
        )
    }

    /**
     * Only the video id is sent. The row stays until favorites emits a new list.
     */
    private fun onRemoveClicked(video: FavoriteVideo) {
        viewModel.onIntent(FavoritesIntent.Remove(video.videoId))
    }
}
