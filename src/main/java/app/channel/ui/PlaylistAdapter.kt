/*
 * Binds channel playlists into list rows: a title, a video-count line with an optional uploader, a
 * thumbnail loaded through Coil and an accessibility description. The adapter casts each holder to
 * PlaylistViewHolder, which onCreateViewHolder supplies, and the row click reports the bound
 * playlist.
 */
package app.channel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.channel.tabs.PlaylistsTabLambda
import app.me.FeedDiffCallback
import com.veldevex.tube.data.channel.ChannelPlaylist
import com.veldevex.tube.databinding.ItemPlaylistBinding
import coil.load
import com.veldevex.tube.play.R

/** Adapter for channel playlists. */
internal class PlaylistAdapter(
    private val onPlaylistClick: PlaylistsTabLambda,
) : ListAdapter<ChannelPlaylist, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = FeedDiffCallback<ChannelPlaylist>(10)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PlaylistViewHolder(
            binding = ItemPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent),
            onPlaylistClick = onPlaylistClick,
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PlaylistViewHolder
        val playlist = getItem(position)
        val b = vh.binding
        val r = vh.itemView

        b.title.text = playlist.title

        // A missing item count is shown as zero videos, and the same value picks the plural form
        // and fills the label.
        val itemCount = playlist.itemCount ?: 0L
        val videosLabel = r.context.resources.getQuantityString(R.plurals.video_count, itemCount.toInt(), itemCount.toInt())
        // The uploader name is appended after a bullet separator only when it is non-blank. For
        // example, 12 videos by a named uploader gives the video label, then " • ", then the name.
        b.meta.text = if (playlist.uploaderName.isNullOrBlank()) videosLabel else "$videosLabel \u2022 ${playlist.uploaderName}"

        // Load the thumbnail with a placeholder for both loading and error states
        b.thumbnail.load(playlist.thumbnailUrl) {
            placeholder(R.drawable.thumbnail_placeholder)
            error(R.drawable.thumbnail_placeholder)
            crossfade(true)
        }

        // The description receives the count as the Long value, not the Int used for the plural
        // label.
        r.contentDescription = r.context.getString(R.string.a11y_playlist_item, playlist.title, itemCount)

        r.setOnClickListener { vh.onPlaylistClick(playlist) }
    }
}
