package com.veldevex.tube.ui.categories

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldevex.tube.play.R

/** Safe Args directions from the subcategories screen (main_shell_graph). */
class SubcategoriesFragmentDirections private constructor() {
    private data class ActionSubcategoriesToChannelsByCategory(
        val categoryKey: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_subcategories_to_channelsByCategory

        override val arguments: Bundle
            get() = Bundle().apply { putString("categoryKey", categoryKey) }
    }

    companion object {
        fun actionSubcategoriesToChannelsByCategory(categoryKey: String?): NavDirections =
            ActionSubcategoriesToChannelsByCategory(categoryKey)
    }
}
