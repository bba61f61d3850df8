/*
 * Keeps the view model's hasVideoTrack flag in line with the video size the player reports.
 */
package app.player2

import androidx.media3.common.Player
import androidx.media3.common.VideoSize

class VideoSizeListener(private val viewModel: PlayerViewModel) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val state = viewModel.mutableUiState.value
        // Any size other than VideoSize.UNKNOWN, such as 1280x720, sets the flag true. The rest of
        // the state is copied unchanged.
        viewModel.mutableUiState.value = state.copy(hasVideoTrack = !videoSize.equals(VideoSize.UNKNOWN))
    }
}
