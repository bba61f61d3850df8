package app.util

import android.widget.ImageView
import coil.load
import com.veldevex.tube.play.R

/** Loads list thumbnails, with the placeholder while loading and on error. */
object ThumbnailLoader {
    @Suppress("UNUSED_PARAMETER")
    fun load(view: ImageView, url: String?, id: String) {
        view.load(url) {
            placeholder(R.drawable.thumbnail_placeholder)
            error(R.drawable.thumbnail_placeholder)
        }
    }
}
