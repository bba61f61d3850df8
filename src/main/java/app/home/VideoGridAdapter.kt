/*
 * Binds videos into grid cells with a title, duration, views and age, thumbnail, a category chip
 * and a click listener. It also sets the grid's column count for the screen width. The bind casts
 * every holder to VideoGridViewHolder, the only holder onCreateViewHolder makes.
 */
package app.home

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.locale.LabelFormatter
import app.me.ClickHandler
import app.ui.VideosFragmentFunction
import app.util.MetaFormatter
import app.util.NumberFormatter
import app.util.ThumbnailLoader
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.databinding.ItemVideoGridBinding
import com.veldevex.tube.play.R
import com.google.android.material.chip.Chip
import java.util.Locale

class VideoGridAdapter(
    val onVideoClick: VideosFragmentFunction
) : ListAdapter<ContentItem.Video, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as VideoGridViewHolder).binding
        val item = getItem(position)
        val root = binding.root
        val chipGroup = binding.categoryChips
        val context = root.context
        val resources = context.resources

        binding.videoTitle.setText(item.title)

        val duration = binding.videoDuration
        val durationSeconds = item.durationSeconds
        // Splits the duration into clock parts, and hours appear only when nonzero. For 3725 s,
        // hours is 1, minutes is 125 / 60 = 2 and seconds is 5, shown as "1:02:05"; 125 s shows as
        // "2:05". Locale.US keeps ASCII digits whatever the device locale.
        val hours = durationSeconds / 3600
        val minutes = durationSeconds % 3600 / 60
        val seconds = durationSeconds % 60
        val format = if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
        duration.setText(format)

        val localeOf = LabelFormatter.localeOf(context)
        val viewCount = item.viewCount
        // A null viewCount leaves the views part empty instead of showing zero.
        val viewsText = if (viewCount != null) {
            val formatCount = NumberFormatter.format(viewCount, localeOf)
            // The plural quantity comes from NumberFormatter.pluralCount rather than the raw
            // count. It is capped at Int.MAX_VALUE because getQuantityString takes an Int
            // quantity.
            val pluralCount = NumberFormatter.pluralCount(viewCount)
            val quantityString = resources.getQuantityString(
                R.plurals.video_views,
                pluralCount.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                formatCount
            )
            quantityString ?: ""
        } else {
            ""
        }
        binding.videoMeta.setText(MetaFormatter.join(viewsText, MetaFormatter.ageText(resources, item.uploadedDaysAgo)))

        // The video id is passed along with the thumbnail URL.
        ThumbnailLoader.load(binding.videoThumbnail, item.thumbnailUrl, item.id)

        // Cleared first because a recycled cell still holds the previous video's chip.
        chipGroup.removeAllViews()
        val chip = Chip(root.context)
        chip.setText(item.category)
        chip.setClickable(false)
        chip.setChipBackgroundColor(ColorStateList.valueOf(root.context.getColor(R.color.surface_variant)))
        chip.setTextColor(root.context.getColor(R.color.primary_green))
        chipGroup.addView(chip)

        root.setOnClickListener(ClickHandler(holder, item, 25))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = ItemVideoGridBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        return VideoGridViewHolder(inflate, this.onVideoClick)
    }

    /**
     * Sets a grid's columns for a screen [smallestScreenWidthDp] wide: one per 240 dp, 2 to 4. A
     * single-column list is left as it is.
     */
    fun bindGridSpans(recyclerView: RecyclerView, smallestScreenWidthDp: Int) {
        val grid = recyclerView.layoutManager as? GridLayoutManager ?: return
        // For example, 720 dp gives 3 columns, 300 dp gives 1, which is raised to 2, and 1200 dp
        // gives 5, which is lowered to 4. spanCount is assigned only when it changes.
        val spans = (smallestScreenWidthDp / 240).coerceIn(2, 4)
        if (grid.spanCount != spans) grid.spanCount = spans
    }

    companion object {
        val diffCallback = VideoDiffCallback()
    }
}
