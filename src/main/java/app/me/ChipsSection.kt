package app.me

import androidx.recyclerview.widget.DiffUtil

/** The Me screen's chip row; [adapter] lists the subscribed channels and saved playlists. */
class ChipsSection(val adapter: app.clicks.MeAdapter) {

    companion object {
        /** Payload that rebinds only a chip's checked state. */
        const val SELECTION_PAYLOAD = "selection"

        val DIFF_CALLBACK: DiffUtil.ItemCallback<Any> = FeedDiffCallback(0)
    }
}
