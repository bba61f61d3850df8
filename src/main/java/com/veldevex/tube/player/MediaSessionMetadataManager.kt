package com.veldevex.tube.player

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.media3.common.MediaMetadata
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What the media session (notification, lock screen) shows of the video playing: its title,
 * channel and artwork. The artwork bytes come from the playback service once it is bound; until
 * then the session loads the artwork from its URI itself.
 */
class MediaSessionMetadataManager(context: Context) {
    @Volatile
    private var artworkCallback: ((String) -> Bitmap?)? = null

    fun setArtworkCallback(callback: ((String) -> Bitmap?)?) {
        artworkCallback = callback
    }

    suspend fun buildMetadata(title: String?, channelName: String?, artworkUrl: String?): MediaMetadata {
        val builder = MediaMetadata.Builder()
            .setTitle(title)
            .setArtist(channelName)
            .setArtworkUri(artworkUrl?.let(Uri::parse))
        val callback = artworkCallback
        if (artworkUrl != null && callback != null) {
            val bytes = withContext(Dispatchers.IO) {
                runCatching { callback(artworkUrl) }.getOrNull()?.let { bitmap ->
                    ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
                }
            }
            if (bytes != null) builder.setArtworkData(bytes, MediaMetadata.PICTURE_TYPE_FRONT_COVER)
        }
        return builder.build()
    }
}
