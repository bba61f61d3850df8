/*
 * Labels what an audio track is, such as original or dubbed.
 */
package com.veldevex.tube.data.extractor

enum class AudioTrackKind { ORIGINAL, DUBBED, DESCRIPTIVE, DUBBED_AUTO, UNKNOWN }
