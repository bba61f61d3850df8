/*
 * A search screen for suggesting content. Text typed in the search box and the selected type chip
 * are both passed to SuggestViewModel.search, and render turns each SuggestState into a spinner, a
 * result list or an empty view. Every scroll event reports the list's item count to the view
 * model. Tapping a result opens SubmitContentSheet with a YouTube link built from the hit. The
 * binding exists only between onViewCreated and onDestroyView, so later view access uses safe
 * calls.
 */
package com.veldevex.tube.ui.me.suggest

import app.me.InjectedFragmentBase
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.approvals.ui.SubmitContentSheet
import com.veldevex.tube.data.search.dto.SearchHitDto
import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto
import com.veldevex.tube.databinding.FragmentSuggestContentBinding
import com.veldevex.tube.play.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.suggest.SuggestResultsAdapter
import app.suggest.LoadingState
import app.suggest.SuggestResults
import app.suggest.SuggestState
import app.suggest.collectSuggestState
import app.suggest.SuggestViewModel

@AndroidEntryPoint
class SuggestContentFragment : InjectedFragmentBase(25) {
    val viewModel: SuggestViewModel by viewModels()

    var binding: FragmentSuggestContentBinding? = null
    /**
     * The adapter is created lazily once per fragment instance and outlives view recreation, so
     * onDestroyView detaches it from the old RecyclerView.
     */
    val adapter by lazy { SuggestResultsAdapter(::openSuggestResult) }
    private var query: String? = null
    /**
     * A pixel offset saved when a LoadingState arrives, then consumed and reset by restoreScroll.
     */
    private var scrollPosition: Int = 0
    var emptyRetryCount = 0
    var lastMessageKey: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSuggestContentBinding.bind(view)
        binding?.toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }

        // A value above 1 gives a grid with that many columns; 1 or less gives a single-column
        // linear list.
        val cols = resources.getInteger(R.integer.suggest_grid_columns)
        binding!!.results.layoutManager = if (cols > 1) {
            GridLayoutManager(requireContext(), cols)
        } else {
            LinearLayoutManager(requireContext())
        }
        binding!!.results.adapter = adapter
        binding!!.results.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This runs on every scroll callback with the layout manager's total item
                    // count, or 0 if no layout manager is set.
                    viewModel.maybeLoadMore(recyclerView.layoutManager?.itemCount ?: 0)
                }
            },
        )

        binding!!.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // The text is kept in a field so the chip listener can repeat the search with
                    // the current query.
                    query = text?.toString()
                    // checkedChipId is View.NO_ID when no type chip is selected.
                    viewModel.search(query, binding?.typeChips?.checkedChipId ?: View.NO_ID)
                }

                override fun afterTextChanged(editable: Editable?) = Unit
            },
        )

        // Only the first checked chip is used, and NO_ID when the selection is cleared.
        binding!!.typeChips.setOnCheckedStateChangeListener { _, checked ->
            viewModel.search(query, checked.firstOrNull() ?: View.NO_ID)
        }

        // The collection is tied to the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectSuggestState(this@SuggestContentFragment) }
    }

    fun render(state: SuggestState) {
        when {
            state is LoadingState -> {
                // The pixel offset is read before the list is hidden, so the following
                // results can scroll back to it.
                scrollPosition = binding?.results?.computeVerticalScrollOffset() ?: 0
                binding?.loading?.visibility = View.VISIBLE
                binding?.emptyState?.visibility = View.GONE
                binding?.results?.visibility = View.GONE
            }
            state is SuggestResults -> {
                binding?.loading?.visibility = View.GONE
                adapter.submitList(state.items)
                binding?.results?.visibility = View.VISIBLE

                // While another page is loading in, the empty view and scroll position are left
                // untouched, so appended items don't make the list jump.
                if (!state.loadingMore) {
                    binding?.emptyState?.visibility = if (state.items.isEmpty()) View.VISIBLE else View.GONE
                    restoreScroll()
                }
            }
            else -> {
                // Any other state empties the list but leaves emptyState's visibility as it was.
                binding?.loading?.visibility = View.GONE
                adapter.submitList(emptyList())
            }
        }
    }

    /** Scrolls the list back to the offset saved when the last search started. */
    fun restoreScroll() {
        // Offsets of 0 or 1 are skipped: a saved 1 gives maxOf(0, 0) = 0, so the anchor is -1 and
        // there is no scroll. A saved 240 scrolls down by 240 pixels.
        val anchor = if (maxOf(scrollPosition - 1, 0) > 0) scrollPosition else -1
        if (anchor >= 0) {
            binding?.results?.scrollBy(0, anchor)
        }
        // The offset is reset so a later result without a new LoadingState does not scroll again.
        scrollPosition = 0
    }

    /** Opens the submit sheet prefilled with the YouTube link, name and thumbnail of [hit]. */
    fun openSuggestResult(hit: SearchHitDto) {
        // contentType is compared with the enum constant names as strings. Any other type falls
        // back to a video watch link.
        val url = when (hit.contentType) {
            YouTubeContentTypeDto.CHANNEL.name -> "https://www.youtube.com/channel/" + hit.youtubeId
            YouTubeContentTypeDto.PLAYLIST.name -> "https://www.youtube.com/playlist?list=" + hit.youtubeId
            else -> "https://www.youtube.com/watch?v=" + hit.youtubeId
        }
        SubmitContentSheet().apply {
            arguments = bundleOf("prefill_url" to url, "prefill_name" to hit.name, "prefill_thumb" to hit.thumbnailUrl)
        }.show(childFragmentManager, "SubmitContentSheet")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached while the binding is still available, then the binding is
        // dropped.
        binding?.results?.adapter = null
        binding = null
    }
}
