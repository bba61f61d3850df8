/*
 * Diffs Up Next items. Items with the same id are the same item, and full equality means their
 * contents are unchanged.
 */
package app.player2

import androidx.recyclerview.widget.DiffUtil

object StateDiffCallback : DiffUtil.ItemCallback<UpNextItem>() {
        override fun areContentsTheSame(oldItem: UpNextItem, newItem: UpNextItem): Boolean = oldItem == newItem
        override fun areItemsTheSame(oldItem: UpNextItem, newItem: UpNextItem): Boolean = oldItem.id == newItem.id
    }
