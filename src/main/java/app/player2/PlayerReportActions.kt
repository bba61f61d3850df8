package app.player2

import android.widget.Toast
import app.report.ReportFragment
import com.veldevex.tube.data.report.ReportContentSubType
import com.veldevex.tube.data.report.ReportTargetType
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.player.PlayerFragment

/*
 * The player's report actions, called by PlayerMenuListener (R.id.action_report) and
 * PlayerActionListener (action 7, the report button).
 */

/** The overflow menu's report item: the current video, within its playlist or channel. */
internal fun openPlayerReport(fragment: PlayerFragment): Boolean {
    // Get current video info from state (reactive) or arguments (initial)
    val uiState = fragment.viewModel.uiState.value
    var streamId: String? = uiState.currentItem?.streamId ?: fragment.arguments?.getString("videoId")

    // A blank or missing id shows a toast and consumes the item without opening the
    // report sheet.
    if (streamId.isNullOrBlank()) {
        Toast.makeText(
            fragment.requireContext(),
            R.string.player_video_not_ready,
            Toast.LENGTH_SHORT,
        ).show()
        return true
    }

    val playlistId = fragment.arguments?.getString("playlistId")?.takeIf { it.isNotBlank() }
    val channelId = fragment.arguments?.getString("channelId")?.takeIf { it.isNotBlank() }
    // Playlist wins over channel when both arguments are set; blank values count as
    // absent.
    val targetType = when {
        playlistId != null -> ReportTargetType.PLAYLIST
        channelId != null -> ReportTargetType.CHANNEL
        else -> null
    }
    val targetId = playlistId ?: channelId
    // An unknown subtype name becomes null instead of throwing.
    val subType = fragment.arguments?.getString("contentSubType")?.let { name ->
        runCatching { ReportContentSubType.valueOf(name) }.getOrNull()
    }
    ReportFragment.newInstance(
        ReportTargetType.VIDEO,
        streamId,
        targetType,
        targetId,
        subType,
    ).show(fragment.parentFragmentManager, "ContentReportBottomSheet")
    return true
}

/** The report button: the current video alone. */
internal fun openPlayerReportButton(f: PlayerFragment) {
    val sid = f.viewModel.uiState.value.currentItem?.streamId
    // A missing or blank stream id opens no report sheet.
    if (!sid.isNullOrBlank()) {
        ReportFragment.newInstance(
            ReportTargetType.VIDEO,
            sid,
        ).show(f.childFragmentManager, "ContentReportBottomSheet")
    }
}
