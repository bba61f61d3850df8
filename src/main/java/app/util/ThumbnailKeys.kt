package app.util

import com.veldevex.tube.play.R

/**
 * Fallback image of a thumbnail URL.
 */
object ThumbnailKeys {

    /** The drawable shown while [url] loads or when it fails; null when there is no URL to load. */
    fun keyOf(url: String?): Int? = if (url.isNullOrBlank()) null else R.drawable.thumbnail_placeholder
}
