package com.veldevex.tube.ui.categories

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldevex.tube.play.R

/** Safe Args directions from the categories screen (main_shell_graph). */
class CategoriesFragmentDirections private constructor() {
    private data class ActionCategoriesToSubcategories(
        val categoryKey: String,
        val categoryTitle: String? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_categories_to_subcategories

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("categoryKey", categoryKey)
                putString("categoryTitle", categoryTitle)
            }
    }

    companion object {
        fun actionCategoriesToSubcategories(categoryKey: String, categoryTitle: String? = null): NavDirections =
            ActionCategoriesToSubcategories(categoryKey, categoryTitle)
    }
}
