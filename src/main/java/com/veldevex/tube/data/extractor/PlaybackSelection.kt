package com.veldevex.tube.data.extractor

/**
 * Data-only playback selection contract.
 *
 * Carries only track data and policy metadata.
 *
 * @property streamId Binds the selection to a specific video snapshot.
 * @property video Selected video track (may be null for audio-only).
 * @property audio Selected audio track — required for all selections.
 * @property resolved The resolved streams this selection was derived from.
 * @property userQualityCapHeight User's manual quality cap (null = no cap).
 * @property selectionOrigin How this selection was made.
 */
data class PlaybackSelection(
    val streamId: String,
    val video: VideoTrack?,
    val audio: AudioTrack,
    val resolved: ResolvedStreams,
    val userQualityCapHeight: Int? = null,
    val selectionOrigin: QualitySelectionOrigin = QualitySelectionOrigin.AUTO
) {
    /** Whether the user has set a manual quality cap. */
    val hasUserQualityCap: Boolean get() = userQualityCapHeight != null
}
