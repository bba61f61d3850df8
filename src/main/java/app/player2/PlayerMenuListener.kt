package app.player2

import android.app.PictureInPictureParams
import android.util.Rational
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import com.veldevex.tube.data.report.ReportContentSubType
import com.veldevex.tube.data.report.ReportTargetType
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.player.PlayerFragment

/**
 * Listener for the player overflow menu.
 */
class PlayerMenuListener(private val fragment: PlayerFragment) : r0.q_2 {
    /**
     * Returns true for every handled item, even when nothing could be done; unknown ids return
     * false.
     */
    override fun a(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_captions -> {
                fragment.showCaptionsDialog()
                true
            }
            R.id.action_enter_pip -> {
                val v = fragment.player
                // With no player the item is still consumed, but PiP is not entered.
                if (v != null) {
                    val videoFormat = v.getVideoFormat()
                    // A missing format or a non-positive width or height falls back to 16:9, so
                    // Rational never gets a zero denominator.
                    val aspectRatio = if (videoFormat != null && videoFormat.width > 0 && videoFormat.height > 0) {
                        Rational(videoFormat.width, videoFormat.height)
                    } else {
                        Rational(16, 9)
                    }
                    val pipParams = PictureInPictureParams.Builder()
                        .setAspectRatio(aspectRatio)
                        .build()
                    fragment.requireActivity().enterPictureInPictureMode(pipParams)
                }
                true
            }
            R.id.action_report -> {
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
                ContentReportBottomSheet.newInstance(
                    ReportTargetType.VIDEO,
                    streamId,
                    targetType,
                    targetId,
                    subType,
                ).show(fragment.parentFragmentManager, "ContentReportBottomSheet")
                true
            }
            else -> false
        }
    }

    override fun c(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.player_menu, menu)
    }
}
