package app.util

import android.widget.ImageView
import androidx.core.content.ContextCompat
import coil.load
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.play.R

/**
 * Loads card thumbnails and avatars with Coil; a missing or failing image shows a placeholder.
 */
object ThumbnailLoader {

    /** Loads the picture of a card: a video's or playlist's thumbnail, a channel's avatar. */
    fun loadItem(imageView: ImageView, item: ContentItem) {
        when (item) {
            is ContentItem.Video -> load(imageView, item.thumbnailUrl, item.id)
            is ContentItem.Playlist -> load(imageView, item.thumbnailUrl, R.drawable.thumbnail_placeholder)
            is ContentItem.Channel -> load(imageView, item.avatarUrl, R.drawable.avatar_placeholder)
        }
    }

    /** Loads [url], showing [fallbackRes] while it loads and when it fails. */
    fun load(imageView: ImageView, url: String?, fallbackRes: Int) {
        imageView.load(url) {
            placeholder(fallbackRes)
            error(fallbackRes)
            fallback(fallbackRes)
        }
    }

    /**
     * Loads a video's thumbnail, cached under [videoId] so every screen showing the video shares
     * it; [hasPlayOverlay] draws the play icon over it.
     */
    fun load(holder: ImageView, rawThumbnailUrl: String?, videoId: String, hasPlayOverlay: Boolean = false) {
        holder.foreground =
            if (hasPlayOverlay) ContextCompat.getDrawable(holder.context, R.drawable.ic_play) else null
        holder.load(rawThumbnailUrl) {
            memoryCacheKey("thumbnail:$videoId")
            placeholder(R.drawable.thumbnail_placeholder)
            error(R.drawable.thumbnail_placeholder)
            fallback(R.drawable.thumbnail_placeholder)
        }
    }

    /** Shows the placeholder for a thumbnail that has no URL to load. */
    fun loadPlaceholder(imageView: ImageView, url: String?) {
        load(imageView, url, R.drawable.thumbnail_placeholder)
    }
}
