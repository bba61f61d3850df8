/*
 * Serves the YouTube import screen as a one-argument callback: kind 0 turns a candidate type into
 * its short group label from string resources, and any other kind flips one ID in the selection of
 * the current review state, doing nothing while the screen is outside review.
 */
package app.importflow

import com.veldevex.tube.data.youtube.CandidateType
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment

/**
 * Callback of the import screen: kind 0 gives the short label of a candidate type,
 * any other kind toggles the selection of a YouTube ID.
 */
class ImportFragmentCallback(
    val fragment: ImportFromYouTubeFragment,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Throws ClassCastException when the argument is not a CandidateType.
                val type = arg as CandidateType
                return when (type) {
                    CandidateType.CHANNEL -> fragment.getString(R.string.import_youtube_group_channels_short)
                    CandidateType.PLAYLIST -> fragment.getString(R.string.import_youtube_group_playlists_short)
                    CandidateType.VIDEO -> fragment.getString(R.string.import_youtube_group_videos_short)
                }
            }
            else -> {
                val id = arg as String
                val state = fragment.viewModel.state
                val review = state.value as? Review
                if (review != null) {
                    val selected = review.selected
                    // Toggles by membership: with selected {a, b}, id b gives {a} and id c gives
                    // {a, b, c}.
                    state.value = review.copy(selected = if (selected.contains(id)) selected - id else selected + id)
                }
                return Unit
            }
        }
    }
}
