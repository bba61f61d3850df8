/*
 * Shows categories in a RecyclerView list. Each row shows the name in the device language when one
 * is given, and a chevron only for categories that have subcategories. A row tap passes its
 * category to categoryClick through the view holder.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.locale.LabelFormatter
import app.me.FeedDiffCallback
import com.veldevex.tube.data.model.Category
import com.veldevex.tube.databinding.ItemCategoryBinding

class CategoryAdapter(
    private val categoryClick: (Category) -> Unit
) : ListAdapter<Category, CategoryClickCallback>(diffCallback) {

    override fun onBindViewHolder(holder: CategoryClickCallback, position: Int) {
        val category = getItem(position)
        with(holder.binding) {
            val context = root.context
            val lang = LabelFormatter.localeOf(context).language
            // Looks up the name by language code only, such as "de", and falls back to name when
            // the map or that entry is missing.
            categoryName.text = category.localizedNames?.get(lang) ?: category.name

            // The icon is hidden on every row, whatever the category.
            categoryIcon.visibility = View.GONE
            chevron.visibility = if (category.hasSubcategories) View.VISIBLE else View.GONE

            // The listener is set again on each bind, so a recycled row reports its current
            // category.
            root.setOnClickListener { holder.onCategoryClick(category) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryClickCallback {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CategoryClickCallback(binding, categoryClick)
    }

    companion object {
        val diffCallback = FeedDiffCallback<Category>(8)
    }
}
