/*
 * Compares an old and a new list snapshot for DiffUtil in one of two modes chosen by the public
 * constructors: Me screen items (type 0) or import rows (type 1). Identity is decided per item
 * kind by a stable id, and content is compared with equals.
 */
package app.me

import androidx.recyclerview.widget.DiffUtil
import app.importflow.Candidate
import app.importflow.Header
import app.importflow.ImportRow

/**
 * DiffUtil callback for Me screen items ([type] 0) or import rows ([type] 1).
 */
class MeDiffCallback private constructor(
    val type: Int,
    val oldItems: List<Any>,
    val newItems: List<Any>
) : DiffUtil.Callback() {

    constructor(oldItems: List<Any>, newItems: List<Any>) : this(0, oldItems, newItems)
    /**
     * Takes the new list first and passes the lists on in old, new order, so in mode 1 newItems
     * holds an ArrayList, which the casts below rely on.
     */
    constructor(newItems: ArrayList<ImportRow>, oldItems: List<ImportRow>) : this(1, oldItems, newItems)

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int {
        return if (type == 0) newItems.size else (newItems as ArrayList<*>).size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (type == 0) {
            // DiffUtil asks this only for pairs that areItemsTheSame accepted; unequal contents
            // cause that row to be rebound.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
        return oldItems[oldItemPosition] == (newItems as ArrayList<*>)[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (type == 0) {
            // Items match only when they are the same kind with the same id; any two headers
            // match, so a header whose count changed is updated in place rather than removed and
            // inserted again.
            return when (val oldItem = oldItems[oldItemPosition]) {
                is AwaitingHeaderItem -> newItems[newItemPosition] is AwaitingHeaderItem
                is ChannelRow -> newItems[newItemPosition] is ChannelRow &&
                    oldItem.channel.channelId == (newItems[newItemPosition] as ChannelRow).channel.channelId
                is PlaylistRow -> newItems[newItemPosition] is PlaylistRow &&
                    oldItem.playlist.playlistId == (newItems[newItemPosition] as PlaylistRow).playlist.playlistId
                is VideoRow -> newItems[newItemPosition] is VideoRow &&
                    oldItem.video.videoId == (newItems[newItemPosition] as VideoRow).video.videoId
                else -> false
            }
        }
        val oldItem = oldItems[oldItemPosition] as ImportRow
        val newItem = (newItems as ArrayList<*>)[newItemPosition] as ImportRow
        return when {
            // Import headers match by their type field and candidates by youtubeId; a header never
            // matches a candidate.
            oldItem is Header && newItem is Header -> oldItem.type == newItem.type
            oldItem is Candidate && newItem is Candidate -> oldItem.candidate.youtubeId == newItem.candidate.youtubeId
            else -> false
        }
    }
}
