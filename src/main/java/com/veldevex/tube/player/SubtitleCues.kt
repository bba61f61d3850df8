package com.veldevex.tube.player

import android.graphics.Color
import android.text.Layout
import androidx.media3.common.text.Cue
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView

/**
 * Places a cue centred at the bottom: its own position and size are dropped, and its bottom edge
 * sits at [lineFraction] of the view height ([Cue.DIMEN_UNSET] keeps the default bottom line).
 */
fun Cue.normalizeSubtitleCue(lineFraction: Float = Cue.DIMEN_UNSET): Cue {
    val builder = buildUpon()
        .setTextAlignment(Layout.Alignment.ALIGN_CENTER)
        .setPosition(0.5f)
        .setPositionAnchor(Cue.ANCHOR_TYPE_MIDDLE)
        .setSize(Cue.DIMEN_UNSET)
    return if (lineFraction == Cue.DIMEN_UNSET) {
        builder.setLine(Cue.DIMEN_UNSET, Cue.TYPE_UNSET).setLineAnchor(Cue.TYPE_UNSET).build()
    } else {
        builder.setLine(lineFraction, Cue.LINE_TYPE_FRACTION).setLineAnchor(Cue.ANCHOR_TYPE_END).build()
    }
}

/**
 * The line fraction that keeps cues [clearancePx] above the bottom of a view [viewHeightPx] tall;
 * unset while the view has no height.
 */
fun captionLineFractionForClearance(viewHeightPx: Int, clearancePx: Int): Float {
    if (viewHeightPx <= 0) return Cue.DIMEN_UNSET
    return (1f - clearancePx.toFloat() / viewHeightPx).coerceIn(0f, 1f)
}

/** White text on a translucent black box, slightly larger than the default size. */
fun applyCaptionStyle(subtitleView: SubtitleView) {
    subtitleView.setApplyEmbeddedStyles(false)
    subtitleView.setStyle(
        CaptionStyleCompat(
            Color.WHITE,
            Color.argb(160, 0, 0, 0),
            Color.TRANSPARENT,
            CaptionStyleCompat.EDGE_TYPE_NONE,
            Color.TRANSPARENT,
            null,
        ),
    )
    subtitleView.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * 1.1f)
}
