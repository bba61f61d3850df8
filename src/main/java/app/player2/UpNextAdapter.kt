/*
 * Binds the player's up-next rows: each row shows an item's title, channel name, a
 * minutes-and-seconds duration and a thumbnail loaded by Coil, and tapping the row hands that item
 * to the click callback passed to the constructor.
 */
package app.player2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import coil.load
import com.veldevex.tube.databinding.ItemUpNextBinding
import com.veldevex.tube.play.R

/** The player's "Up next" rows: thumbnail, title, channel and duration; a tap plays the item. */
class UpNextAdapter(
    private val onItemClicked: (UpNextItem) -> Unit,
) : ListAdapter<UpNextItem, UpNextViewHolder>(StateDiffCallback) {

    /**
     * The row callback is given to the holder once here, and each bind then calls it with that
     * row's item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpNextViewHolder =
        UpNextViewHolder(ItemUpNextBinding.inflate(LayoutInflater.from(parent.context), parent), onItemClicked)

    override fun onBindViewHolder(holder: UpNextViewHolder, position: Int) {
        val item = getItem(position)
        val b = holder.binding
        b.title.text = item.title
        b.meta.text = item.channelName
        // The total seconds are split into whole minutes and leftover seconds for the string
        // resource, so 125 seconds becomes 2 and 5.
        b.duration.text = b.root.context.getString(
            R.string.player_duration_minutes_seconds,
            item.durationSeconds / 60,
            item.durationSeconds % 60,
        )
        // The same placeholder shows while the image loads and when loading fails.
        b.thumbnail.load(item.thumbnailUrl) {
            placeholder(R.drawable.thumbnail_placeholder)
            error(R.drawable.thumbnail_placeholder)
        }
        // The listener is set again on every bind, so a reused row always reports the item it
        // shows now.
        b.root.setOnClickListener { holder.onItemClicked(item) }
    }
}
