/*
 * Turns a click on the featured list screen into navigation. The kind fixed at construction
 * decides how the clicked value is read: as a content item that the fragment opens, or as a home
 * section whose category list is opened.
 */
package app.ui

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.locale.LabelFormatter
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.model.HomeSection
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.FeaturedListFragment

/**
 * Click handler for the featured list screen.
 */
class FeaturedListClickHandler(
    private val fragment: FeaturedListFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * `0` and `1` open the clicked [ContentItem]; anything else opens the list of the clicked [HomeSection].
     */
    override fun invoke(value: Any?) {
        // Kinds 0 and 1 take the same path, and a value of the wrong type fails the cast with an
        // exception.
        when (kind) {
            0 -> {
                val item = value as ContentItem
                fragment.openItem(item)
            }
            1 -> {
                val item = value as ContentItem
                fragment.openItem(item)
            }
            else -> {
                val section = value as HomeSection
                // A detached fragment has no context, so the click is dropped.
                val ctx = fragment.context ?: return
                if (!fragment.isAdded || fragment.view == null) return
                val lang = LabelFormatter.localeOf(ctx).language
                // Uses the entry for the locale's language code and falls back to categoryName
                // when the map is null or has no key, so "de" with only an "en" entry gives
                // categoryName.
                val name = section.localizedNames?.get(lang) ?: section.categoryName
                // Opens the same featured list destination, scoped by the section's category id
                // and its display name.
                fragment.findNavController().navigate(
                    R.id.featuredListFragment,
                    bundleOf(
                        "categoryId" to section.categoryId,
                        "categoryName" to name,
                    ),
                )
            }
        }
    }
}
