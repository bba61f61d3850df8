package com.veldevex.tube.ui.me.suggest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.databinding.FragmentSuggestContentBinding
import com.veldevex.tube.play.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.suggest.SuggestResultsAdapter
import suggest.SuggestState
import app.suggest.SuggestViewModel

@AndroidEntryPoint
class SuggestContentFragment : Fragment(R.layout.fragment_suggest_content) {
    private val viewModel: SuggestViewModel by viewModels()

    private var binding: FragmentSuggestContentBinding? = null
    private val adapter by lazy { SuggestResultsAdapter() }
    private var query: String? = null
    private var scrollPosition: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSuggestContentBinding.bind(view)
        binding?.toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }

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
                    // Runs on every scroll step; with no layout manager the item count is 0.
                    viewModel.maybeLoadMore(recyclerView.layoutManager?.itemCount ?: 0)
                }
            },
        )

        binding!!.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Kept so a chip change reruns the last typed text; null until the user types.
                    query = text?.toString()
                    // With no chip checked, or once the binding is gone, the type is sent as
                    // View.NO_ID.
                    viewModel.search(query, binding?.typeChips?.checkedChipId ?: View.NO_ID)
                }

                override fun afterTextChanged(editable: Editable?) = Unit
            },
        )

        binding!!.typeChips.setOnCheckedStateChangeListener { _, checked ->
            viewModel.search(query, checked.firstOrNull() ?: View.NO_ID)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                when {
                    state is SuggestState.Loading && state.isRefresh -> {
                        // The pixel offset is read before the list is hidden, so the following
                        // Success can scroll back to it.
                        scrollPosition = binding?.results?.computeVerticalScrollOffset() ?: 0
                        binding?.progress?.visibility = View.VISIBLE
                        binding?.empty?.visibility = View.GONE
                        binding?.results?.visibility = View.GONE
                    }
                    state is SuggestState.Success -> {
                        binding?.progress?.visibility = View.GONE
                        adapter.submitList(state.results)
                        binding?.results?.visibility = View.VISIBLE

                        // While more pages load, the list is only replaced; the empty state and
                        // the scroll restore wait for a finished load.
                        if (!state.isLoadingMore) {
                            binding?.empty?.visibility = if (state.results.isEmpty() || state.total == 0) View.VISIBLE else View.GONE
                            // Only an offset of 2 pixels or more is restored; 0 and 1 give -1 and
                            // skip the scroll. For example, a saved offset of 240 scrolls the list
                            // down by 240 pixels.
                            val anchor = if (maxOf(scrollPosition - 1, 0) > 0) scrollPosition else -1
                            if (anchor >= 0) {
                                binding?.results?.scrollBy(0, anchor)
                            }
                            // Cleared so a later Success does not scroll by the same offset again.
                            scrollPosition = 0
                        }
                    }
                    else -> {
                        binding?.progress?.visibility = View.GONE
                        adapter.submitList(emptyList())
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
