/*
 * Binds one playlist video row and turns a duration in seconds into an h:mm:ss or m:ss label.
 */
package app.channel.ui

import androidx.recyclerview.widget.RecyclerView
import app.importflow.LambdaDispatcher
import com.veldevex.tube.databinding.ItemPlaylistVideoBinding
import java.util.Locale

/** A playlist row; [listener] gets the tapped item and its position. */
class PlaylistVideoViewHolder(
    val binding: ItemPlaylistVideoBinding,
    val listener: LambdaDispatcher,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** 3725 gives "1:02:05" and 125 gives "2:05". */
        fun formatDuration(totalSeconds: Int): String {
            val hours = totalSeconds / 3600
            // Taking the remainder by 3600 first drops whole hours, so minutes stay within 0 to
            // 59.
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            // Locale.US keeps ASCII digits on any device. Hours are never padded, and minutes get
            // two digits only after an hour.
            return if (hours > 0) "%d:%02d:%02d".format(Locale.US, hours, minutes, seconds)
            else "%d:%02d".format(Locale.US, minutes, seconds)
        }
    }
}
