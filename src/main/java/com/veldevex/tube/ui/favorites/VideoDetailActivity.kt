/*
 * Relays a favorite video from the extras that open puts on the intent to MainActivity as a view
 * intent, then finishes whether or not an id was present. Title and thumbnail are copied across
 * unchanged and may be null.
 */
package com.veldevex.tube.ui.favorites

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veldevex.tube.ui.MainActivity

/**
 * Opens a favorite video: hands its id to [MainActivity] as the app's own video link, which the
 * shell graph routes to the player, and closes.
 */
class VideoDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra(EXTRA_ID)
        if (id != null) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://video/" + Uri.encode(id)), this, MainActivity::class.java)
                    .putExtra(EXTRA_TITLE, intent.getStringExtra(EXTRA_TITLE))
                    .putExtra(EXTRA_THUMB, intent.getStringExtra(EXTRA_THUMB)),
            )
        }
        finish()
    }

    companion object {
        private const val EXTRA_ID = "id"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_THUMB = "thumb"

        /**
         * Callers use this entry point; the extra keys stay private, so the extras come only from
         * here.
         */
        fun open(context: Context, id: String, title: String, thumb: String?) {
            context.startActivity(
                Intent(context, VideoDetailActivity::class.java)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_THUMB, thumb),
            )
        }
    }
}
