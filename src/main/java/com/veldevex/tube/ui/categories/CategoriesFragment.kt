/*
 * Shows the filtered category list and sends each tap one of two ways. Categories come from
 * contentService, are narrowed by filterManager, and go into a RecyclerView adapter. A category
 * with no subcategories is handed to u0_2 with its display name. Any other category opens the
 * subcategories screen with its id. The binding and the list load live only between onViewCreated
 * and onDestroyView.
 */
package com.veldevex.tube.ui.categories

import app.me.InjectedFragmentBase
import android.os.Bundle
import android.util.Log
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
import com.veldevex.tube.databinding.FragmentCategoriesBinding
import com.veldevex.tube.play.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CategoriesFragment : InjectedFragmentBase(20) {

    private var _binding: FragmentCategoriesBinding? = null

    @Inject
    lateinit var contentService: ContentService
    @Inject
    lateinit var filterManager: FilterManager

    private lateinit var adapter: CategoryAdapter

    private fun onCategoryClicked(category: Category) {
        if (!category.hasSubcategories) {
            // A category without subcategories is applied as the filter at once (u0_2 case 20).
            val name = category.localizedNames?.get(LabelFormatter.localeOf(requireContext()).language) ?: category.name
            // The view lifecycle scope cancels this work if the view is destroyed before it
            // finishes.
            viewLifecycleOwner.lifecycleScope.launch { u0_2(20, this@CategoriesFragment, category, name).invoke(this) }
            return
        }
        // Navigate to subcategories screen
        val action = CategoriesFragmentDirections
            .actionCategoriesToSubcategories(category.id)
        findNavController().navigate(action)
    }

    private fun onBackClicked() {
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("CategoriesFragment", "onCreate called")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("CategoriesFragment", "onViewCreated called")
        // Binds to the already created view instead of inflating a new one.
        val binding = FragmentCategoriesBinding.bind(view)
        _binding = binding

        // Setup toolbar
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked()
        }

        // Setup RecyclerView with adapter
        adapter = CategoryAdapter(::onCategoryClicked)
        _binding?.categoriesRecyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is required because, inside apply, a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@CategoriesFragment.adapter
        }

        // Load categories
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs again on every view creation, such as a return from the back stack, so the list
            // is refetched each time.
            val allCategories = contentService.getCategories()
            val filteredCategories = filterManager.filterCategories(allCategories)
            adapter.submitList(filteredCategories)
        }
    }

    override fun onDestroyView() {
        // The fragment can outlive its view on the back stack, so the binding is dropped to stop
        // holding the old views.
        _binding = null
        super.onDestroyView()
    }
}
