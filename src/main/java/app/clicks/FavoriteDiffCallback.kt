/*
 * Compares FavoriteVideo rows for list diffing: the same videoId means the same row, and equal
 * objects mean unchanged content. An item of any other type fails the cast.
 */
package app.clicks

import androidx.recyclerview.widget.DiffUtil
import com.veldevex.tube.data.local.FavoriteVideo

/**
 * DiffUtil callback for FavoriteVideo.
 */
object FavoriteDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as FavoriteVideo).videoId == (newItem as FavoriteVideo).videoId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as FavoriteVideo) == (newItem as FavoriteVideo)
    }
}
