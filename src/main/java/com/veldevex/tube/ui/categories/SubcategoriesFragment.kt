/*
 * Lists the children of one parent category, named by the categoryKey argument. The full category
 * list is fetched and filtered by filterManager. It is then cut down to entries whose parentId
 * equals that key and shown in a RecyclerView. The toolbar shows categoryTitle, and a tapped
 * subcategory is handed to u0_2 with its display name. The binding is valid only between
 * onViewCreated and onDestroyView.
 */
package com.veldevex.tube.ui.categories

import app.me.InjectedFragmentBase
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.u0_2
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.CategoryAdapter
import app.locale.LabelFormatter
import com.veldevex.tube.data.filters.FilterManager
import com.veldevex.tube.data.model.Category
import com.veldevex.tube.data.source.ContentService
import com.veldevex.tube.databinding.FragmentSubcategoriesBinding
import com.veldevex.tube.play.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubcategoriesFragment : InjectedFragmentBase(21) {

    private var _binding: FragmentSubcategoriesBinding? = null

    @Inject
    lateinit var contentService: ContentService
    @Inject
    lateinit var filterManager: FilterManager

    private lateinit var adapter: CategoryAdapter

    private val categoryKey: String by lazy {
        // With no argument, the key becomes "unknown", so the list is empty unless some category's
        // parentId is that exact text.
        arguments?.getString("categoryKey") ?: "unknown"
    }

    private val categoryTitle: String by lazy {
        // Without a title argument, the key is capitalised. For example, "music" becomes "Music",
        // and a missing key yields "Unknown".
        arguments?.getString("categoryTitle") ?: categoryKey.replaceFirstChar { it.uppercase() }
    }

    private fun onSubcategoryClicked(category: Category) {
        // The subcategory becomes the filter, a message names it, and the list the categories
        // were opened from shows its content (u0_2 case 21).
        val name = category.localizedNames?.get(LabelFormatter.localeOf(requireContext()).language) ?: category.name
        viewLifecycleOwner.lifecycleScope.launch { u0_2(21, this@SubcategoriesFragment, category, name).invoke(this) }
    }

    private fun onBackClicked() {
        findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSubcategoriesBinding.bind(view)
        _binding = binding

        // Setup toolbar
        binding.toolbar.title = categoryTitle
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked()
        }

        // Setup RecyclerView with adapter
        adapter = CategoryAdapter(::onSubcategoryClicked)
        _binding?.subcategoriesRecyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SubcategoriesFragment.adapter
        }

        // Load subcategories for this parent
        viewLifecycleOwner.lifecycleScope.launch {
            // Every category is fetched and filtered, and this is repeated on each view creation.
            val allCategories = contentService.getCategories()
            val filteredCategories = filterManager.filterCategories(allCategories)
            // Filter to only children of this parent
            val subcategories = filteredCategories.filter { it.parentId == categoryKey }
            adapter.submitList(subcategories)
        }
    }

    override fun onDestroyView() {
        // Releases the old views while the fragment itself may stay on the back stack.
        _binding = null
        super.onDestroyView()
    }
}
