/*
 * Pairs a language and its display name with one representative AudioTrack.
 */
package com.veldevex.tube.data.extractor

data class AudioLanguageOption(
    val language: String,
    val displayName: String,
    val trackKind: AudioTrackKind?,
    val isOriginal: Boolean,
    val representative: AudioTrack,
)
