/*
 * Binds each home section row: a shortened localized title, an optional icon, a see-all control
 * and a nested HomeContentAdapter filled with the section's items. Item widths flow from this
 * adapter through holder.adapter into each holder's inner adapter before its list is submitted;
 * onCreateViewHolder passes this adapter into every holder.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.locale.LabelFormatter
import app.me.ClickHandler
import app.me.FeedDiffCallback
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.model.HomeSection
import com.veldevex.tube.databinding.ItemHomeSectionBinding
import com.veldevex.tube.play.R

class HomeSectionAdapter(
    val onItemClick: (ContentItem) -> Any?,
    val onSectionClick: (HomeSection) -> Any?
) : ListAdapter<HomeSection, HomeSectionViewHolder>(diffCallback) {

    // Pre-computed pixel widths
    var itemWidth = 0
    var channelWidth = 0

    override fun onBindViewHolder(holder: HomeSectionViewHolder, position: Int) {
        val section = getItem(position)
        val parent = holder.adapter
        val scrollAdapter = holder.contentAdapter
        val itemHomeSectionBinding = holder.binding
        val root = itemHomeSectionBinding.root
        val sectionSeeAll = itemHomeSectionBinding.sectionSeeAll
        val sectionIcon = itemHomeSectionBinding.sectionIcon

        val context = root.context
        val language = LabelFormatter.localeOf(context).language
        // Looks up localizedNames by the language code of LabelFormatter's locale. A missing map
        // or a missing entry falls back to categoryName.
        val title = section.localizedNames?.get(language) ?: section.categoryName
        // Titles longer than 18 characters keep their first 18, with trailing spaces dropped, plus
        // "…". For example, a 25-character title shows as at most 19 characters.
        itemHomeSectionBinding.sectionTitle.setText(
            if (title.length <= 18) title else title.take(18).trimEnd() + "…"
        )

        val icon = section.icon
        // Both branches set visibility because holders are recycled and may still show the
        // previous section's icon.
        if (icon == null || icon.isBlank()) {
            sectionIcon.setVisibility(View.GONE)
        } else {
            sectionIcon.setText(icon)
            sectionIcon.setVisibility(View.VISIBLE)
        }

        // Propagate pre-computed pixel widths to the inner adapter before it binds any views
        if (scrollAdapter.itemWidth != parent.itemWidth) {
            scrollAdapter.itemWidth = parent.itemWidth
            // Only rows already bound need the payload. With an empty inner list there is nothing
            // to resize, and new rows pick up the widths in their full bind.
            if (scrollAdapter.itemCount > 0)
                scrollAdapter.notifyItemRangeChanged(0, scrollAdapter.itemCount, HomeContentAdapter.PAYLOAD_WIDTH)
        }
        if (scrollAdapter.channelWidth != parent.channelWidth) {
            scrollAdapter.channelWidth = parent.channelWidth
            if (scrollAdapter.itemCount > 0)
                scrollAdapter.notifyItemRangeChanged(0, scrollAdapter.itemCount, HomeContentAdapter.PAYLOAD_WIDTH)
        }
        scrollAdapter.submitList(section.items)
        sectionSeeAll.setOnClickListener(ClickHandler(parent, section, 23))
        // The see-all description uses the full title, not the shortened one.
        sectionSeeAll.setContentDescription(context.getString(R.string.home_see_all_category, title))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): HomeSectionViewHolder {
        val itemHomeSectionBinding = ItemHomeSectionBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup
        )
        return HomeSectionViewHolder(this, itemHomeSectionBinding)
    }

    companion object {
        val diffCallback = FeedDiffCallback<HomeSection>(7)
    }
}
