/*
 * Opens the report sheet for the Short the pager shows, or else the Short the fragment was opened
 * with, and names the channel as a second target when the fragment was given one. Every path
 * returns true, so the menu click always counts as handled.
 */
package app.player3

import android.widget.Toast
import app.report.ReportFragment
import com.veldevex.tube.data.report.ReportContentSubType
import com.veldevex.tube.data.report.ReportTargetType
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment

/** The kebab menu's report item of [ShortsResultListener]: onMenuItemClick hands R.id.action_report here. */
internal fun openShortsReport(b: ShortsPlayerFragment): Boolean {
    // With no view binding there is no pager to read, so the click is consumed and nothing opens.
    val binding = b.binding ?: return true
    val currentItem = b.playerViewModel.items.value.getOrNull(binding.shortsPager.currentItem)
    // A blank id counts as missing, which shows a toast instead of the sheet.
    val videoId = (currentItem?.id ?: b.arguments?.getString("initialShortId"))?.takeIf { !it.isBlank() } ?: run {
        Toast.makeText(b.requireContext(), R.string.player_video_not_ready, Toast.LENGTH_SHORT).show()
        return true
    }
    // A blank channel id becomes null, so both the channel target type and id are left out.
    val channelId = b.arguments?.getString("channelId")?.takeIf { !it.isBlank() }
    ReportFragment.newInstance(
        ReportTargetType.VIDEO, videoId,
        if (channelId != null) ReportTargetType.CHANNEL else null,
        channelId,
        ReportContentSubType.SHORT,
    ).show(b.parentFragmentManager, "ContentReportBottomSheet")
    return true
}
