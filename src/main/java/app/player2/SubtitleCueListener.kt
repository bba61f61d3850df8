/*
 * On every cue update, replaces the subtitle view's cues with normalized copies.
 */
package app.player2

import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import com.veldevex.tube.databinding.FragmentPlayerBinding
import com.veldevex.tube.player.normalizeSubtitleCue

/**
 * Normalizes subtitle cues with the shared normalizeSubtitleCue before display.
 */
class SubtitleCueListener(
    private val binding: FragmentPlayerBinding?
) : Player.Listener {
    override fun onCues(cueGroup: CueGroup) {
        // A null binding drops the update, and an empty group clears the cues on screen.
        binding?.playerView?.subtitleView?.setCues(cueGroup.cues.map { it.normalizeSubtitleCue() })
    }
}
