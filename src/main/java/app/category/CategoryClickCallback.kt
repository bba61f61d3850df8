/*
 * View holder keeping a category row's binding and the click handler the adapter gives it.
 */
package app.category

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.data.model.Category
import com.veldevex.tube.databinding.ItemCategoryBinding

class CategoryClickCallback(
    val binding: ItemCategoryBinding,
    val onCategoryClick: (Category) -> Unit
) : RecyclerView.ViewHolder(binding.root)
