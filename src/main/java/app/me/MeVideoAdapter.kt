/*
 * Binds MeFeedVideo items into video rows, with list diffing done by WeekSection.VIDEO_ITEM_DIFF.
 * Each bind builds a meta line from channel name, view count and upload age. It then loads the
 * thumbnail and a circle-cropped channel avatar and sets click listeners tagged 0 for the avatar
 * and 1 for the row. The item click, avatar resolver and channel click callbacks go to the view
 * holder. onVideoViewed stays here and is fired during binding.
 */
package app.me

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.clicks.RowClickCallback
import app.locale.LabelFormatter
import app.util.NumberFormatter
import app.util.ThumbnailLoader
import coil.load
import coil.transform.CircleCropTransformation
import com.veldevex.tube.data.me.MeFeedVideo
import com.veldevex.tube.databinding.ItemMeVideoBinding
import com.veldevex.tube.play.R

/** Renders Me feed videos. */
class MeVideoAdapter(
    val onItemClick: RowClickCallback,
    val channelLogoResolver: MeLambda,
    val onChannelClick: RowClickCallback,
    val onVideoViewed: RowClickCallback,
) : ListAdapter<MeFeedVideo, VideoViewHolder>(WeekSection.VIDEO_ITEM_DIFF) {

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same fixed view type, and onCreateViewHolder ignores it.
        return 503
    }

    override fun onBindViewHolder(
        holder: VideoViewHolder,
        position: Int,
    ) {
        val videoViewHolder = holder
        val video = getItem(position)
        with(videoViewHolder.binding) {
            title.text = video.title
            val context = root.context
            val locale = LabelFormatter.localeOf(context)
            // Negative counts are treated as unknown and not shown.
            val viewsLabel = video.viewCount
                ?.takeIf { it >= 0L }
                ?.let {
                    context.getString(
                        R.string.video_views_format,
                        NumberFormatter.format(it, locale),
                    )
                }
            // An upload time of 0 or less yields an empty age. Any other time becomes an
            // abbreviated relative span at minute resolution, measured against the current clock.
            val age = video.uploadedAt
                .takeIf { it > 0L }
                ?.let {
                    DateUtils.getRelativeTimeSpanString(
                        it,
                        System.currentTimeMillis(),
                        DateUtils.MINUTE_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_RELATIVE,
                    ).toString()
                }
                .orEmpty()
            // For a 30-character name, the first 23 characters are kept, trimmed and followed by
            // an ellipsis, giving at most 24 characters. A name of exactly 24 characters stays
            // whole.
            val channelName = if (video.channelName.length > 24) {
                video.channelName.substring(0, 23).trim() + "…"
            } else video.channelName
            // Only present parts are joined with " • ". With no view count and no age, the line is
            // the channel name alone.
            val meta = StringBuilder(channelName)
            if (!viewsLabel.isNullOrEmpty()) meta.append(" • ").append(viewsLabel)
            if (age.isNotEmpty()) meta.append(" • ").append(age)
            this.meta.text = meta.toString()
            ThumbnailLoader.load(
                holder = thumbnail,
                rawThumbnailUrl = video.thumbnailUrl,
                videoId = video.videoId,
                hasPlayOverlay = false,
            )

            // A null or blank avatar result falls back to the placeholder, still circle-cropped.
            val avatarUrl = videoViewHolder.getChannelAvatar.invoke(video.channelId) as String?
            if (!avatarUrl.isNullOrBlank()) {
                channelAvatar.load(avatarUrl) {
                    placeholder(R.drawable.thumbnail_placeholder)
                    error(R.drawable.thumbnail_placeholder)
                    transformations(CircleCropTransformation())
                }
            } else {
                channelAvatar.load(R.drawable.thumbnail_placeholder) {
                    transformations(CircleCropTransformation())
                }
            }

            // Listeners are replaced on every bind, so a recycled holder never keeps the previous
            // item's clicks.
            channelAvatar.setOnClickListener(
                VideoClickListener(
                    videoViewHolder,
                    video,
                    0,
                ),
            )
            root.setOnClickListener(
                VideoClickListener(
                    videoViewHolder,
                    video,
                    1,
                ),
            )
        }
        // This runs on every bind, so scrolling back to a row or rebinding it after a list update
        // reports the same video again. Blank ids are skipped.
        if (video.videoId.isNotBlank()) {
            onVideoViewed.invoke(video.videoId)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VideoViewHolder {
        return VideoViewHolder(
            ItemMeVideoBinding.inflate(LayoutInflater.from(parent.context), parent),
            onItemClick,
            channelLogoResolver,
            onChannelClick,
        )
    }
}
