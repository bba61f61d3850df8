package app.player3

import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import com.veldevex.tube.play.R
import com.veldevex.tube.player.captionLineFractionForClearance
import com.veldevex.tube.player.normalizeSubtitleCue

/**
 * Normalises each incoming cue with a line fraction derived from the caption bottom clearance
 * and hands the result to the player's subtitle view.
 */
class SubtitleListener(private val owner: PlayerBinder) : Player.Listener {
    override fun onCues(cueGroup: CueGroup) {
        // Cues are dropped while no subtitle view is attached.
        val subtitleView = owner.playerView?.subtitleView ?: return
        val clearance = subtitleView.resources.getDimensionPixelSize(R.dimen.shorts_caption_bottom_clearance)
        // Recomputed for every cue group from the current view height, so a resized view gets a
        // matching fraction.
        val lineFraction = captionLineFractionForClearance(subtitleView.height, clearance)
        val normalized = cueGroup.cues.map { it.normalizeSubtitleCue(lineFraction) }
        subtitleView.setCues(normalized)
    }
}
