package app.ui

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.locale.LabelFormatter
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.model.HomeSection
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.HomeFragment

/**
 * Home screen callbacks: 0 gives the video to prefetch for a section row's position, 1 opens a
 * card, any other kind opens "see all" of a section in the featured list.
 */
class HomeCallback(
    private val fragment: HomeFragment,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> fragment.sectionAdapter.currentList.getOrNull(value as Int)
                ?.items?.firstNotNullOfOrNull { (it as? ContentItem.Video)?.id }
            1 -> fragment.openContentItem(value as ContentItem)
            else -> {
                val section = value as HomeSection
                val lang = LabelFormatter.localeOf(fragment.requireContext()).language
                fragment.findNavController().navigate(
                    R.id.featuredListFragment,
                    bundleOf(
                        "categoryId" to section.categoryId,
                        "categoryName" to (section.localizedNames?.get(lang) ?: section.categoryName),
                    ),
                )
            }
        }
}
