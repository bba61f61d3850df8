/*
 * Binds a list of playlists, each with a title, item count, thumbnail, a single category chip, a
 * content description and a click listener. Every holder it creates is a PlaylistViewHolder, which
 * the bind casts to.
 */
package app.home

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.me.ClickHandler
import app.util.ThumbnailKeys
import app.util.ThumbnailLoader
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.databinding.ItemPlaylistBinding
import com.veldevex.tube.play.R
import com.google.android.material.chip.Chip

class PlaylistAdapter(
    val onPlaylistClick: (ContentItem.Playlist) -> Any?
) : ListAdapter<ContentItem.Playlist, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as PlaylistViewHolder).binding
        val item = getItem(position)
        val playlistTitle = binding.title
        val chipGroup = binding.categoryChips
        val themeResId = binding.thumbnail
        playlistTitle.setText(item.title)
        val name = item.itemCount.toString() + " items"
        binding.meta.setText(name)
        val playlistRoot = binding.root
        playlistRoot.setContentDescription(
            playlistRoot.context.getString(R.string.a11y_playlist_item, item.title, item.itemCount)
        )
        // A non-null key from ThumbnailKeys.keyOf sends the URL and that key to
        // ThumbnailLoader.load. Otherwise the placeholder loader gets the URL alone.
        val fallbackResId = ThumbnailKeys.keyOf(item.thumbnailUrl)
        if (fallbackResId != null) {
            ThumbnailLoader.load(themeResId, item.thumbnailUrl, fallbackResId)
        } else {
            ThumbnailLoader.loadPlaceholder(themeResId, item.thumbnailUrl)
        }
        // Cleared first because a recycled row still holds the previous playlist's chip; without
        // this, each rebind would add one more.
        chipGroup.removeAllViews()
        val context = playlistRoot.context
        val chip = Chip(context)
        chip.setText(item.category)
        // The chip is not clickable, so it does not consume taps meant for the row.
        chip.setClickable(false)
        chip.setChipBackgroundColor(ColorStateList.valueOf(
            playlistRoot.context.getColor(R.color.surface_variant)
        ))
        chip.setTextColor(playlistRoot.context.getColor(R.color.primary_green))
        chipGroup.addView(chip)
        // Each bind replaces the row's listener, so a recycled row never keeps the previous
        // playlist's handler.
        playlistRoot.setOnClickListener(ClickHandler(holder, item, 24))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPlaylistBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        return PlaylistViewHolder(binding, this.onPlaylistClick)
    }

    companion object {
        val diffCallback = PlaylistDiffCallback()
    }
}
