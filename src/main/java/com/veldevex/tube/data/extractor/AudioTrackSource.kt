/*
 * Lists the two values an AudioTrack's source field can take.
 */
package com.veldevex.tube.data.extractor

enum class AudioTrackSource { VR_NATIVE, WEB_DUB }
