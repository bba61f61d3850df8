package app.home

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.databinding.ItemHomeChannelBinding
import com.veldevex.tube.databinding.ItemHomePlaylistBinding
import com.veldevex.tube.databinding.ItemHomeVideoBinding
import java.util.Locale

/** A video card of a home section; [onClick] opens it. */
class HomeVideoViewHolder(
    val binding: ItemHomeVideoBinding,
    val onClick: (ContentItem) -> Any?,
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context get() = binding.root.context

    companion object {
        /** 3725 s gives "1:02:05" and 125 s gives "2:05". */
        fun formatDuration(durationSeconds: Int): String {
            val hours = durationSeconds / 3600
            val minutes = durationSeconds % 3600 / 60
            val seconds = durationSeconds % 60
            return if (hours > 0) {
                String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.US, "%d:%02d", minutes, seconds)
            }
        }
    }
}

/** A playlist card of a home section; [onClick] opens it. */
class HomePlaylistViewHolder(
    val binding: ItemHomePlaylistBinding,
    val onClick: (ContentItem) -> Any?,
) : RecyclerView.ViewHolder(binding.root)

/** A channel card of a home section; [onClick] opens it. */
class HomeChannelViewHolder(
    val binding: ItemHomeChannelBinding,
    val onClick: (ContentItem) -> Any?,
) : RecyclerView.ViewHolder(binding.root)
