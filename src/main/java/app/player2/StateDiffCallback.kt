package app.player2

import androidx.recyclerview.widget.DiffUtil

object StateDiffCallback : DiffUtil.ItemCallback<PlaybackItem>() {
        override fun areContentsTheSame(oldItem: PlaybackItem, newItem: PlaybackItem): Boolean = oldItem == newItem
        /**
         * Items match by id, and contents by full equality.
         */
        override fun areItemsTheSame(oldItem: PlaybackItem, newItem: PlaybackItem): Boolean = oldItem.id == newItem.id
    }
