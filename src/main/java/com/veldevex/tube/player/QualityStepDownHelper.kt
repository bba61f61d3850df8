package com.veldevex.tube.player

import com.veldevex.tube.data.extractor.VideoTrack

/**
 * Pure quality-ladder step-down helper for PlayerActivity quality selection.
 */
object QualityStepDownHelper {

    /**
     * Finds the next lower-quality video track in the available ladder.
     *
     * Rules:
     * 1. If current is video-only, prefer a muxed track at the same height with a different URL.
     * 2. If current has a bitrate, prefer the highest-bitrate lower variant at the same height
     *    of the same video-only/muxed kind.
     * 3. Otherwise step down to the tallest height below current, preferring muxed tracks,
     *    then higher bitrate.
     */
    fun findNextLowerQualityTrack(
        current: VideoTrack?,
        available: List<VideoTrack>
    ): VideoTrack? {
        if (current == null || available.isEmpty()) return null

        // A missing height counts as 0, so such a current matches only other height-less tracks,
        // and step 3 finds nothing below it.
        val currentHeight = current.height ?: 0
        // Zero or negative bitrates count as unknown, which skips step 2.
        val currentBitrate = current.bitrate?.takeIf { it > 0 }
        val currentUrl = current.url

        // Step 1: Prefer muxed track at same height when current is video-only.
        if (current.isVideoOnly) {
            // Takes the first match in list order, not the highest bitrate.
            val muxedAtSameHeight = available.find { track ->
                !track.isVideoOnly && 
                (track.height ?: 0) == currentHeight &&
                track.url != currentUrl
            }
            if (muxedAtSameHeight != null) return muxedAtSameHeight
        }

        // Step 2: If current has a bitrate, find lower-bitrate variant at same height.
        if (currentBitrate != null) {
            // Excluding the current URL keeps the current track from being returned. E.g. current
            // 720p at 2000 with 720p variants at 1500 and 1000 yields 1500.
            val lowerBitrateSameHeight = available
                .filter { (it.height ?: 0) == currentHeight && it.url != currentUrl }
                .filter { track -> 
                    val bitrate = track.bitrate?.takeIf { it > 0 }
                    bitrate != null && bitrate < currentBitrate
                }
                .filter { track ->
                    // Only consider the same video-only/muxed kind as current
                    track.isVideoOnly == current.isVideoOnly
                }
                .maxByOrNull { it.bitrate ?: 0 }
            if (lowerBitrateSameHeight != null) return lowerBitrateSameHeight
        }

        // Step 3: Find the immediately smaller height strictly below current.
        return available
            .filter { (it.height ?: 0) < currentHeight }
            .sortedWith(
                compareByDescending<VideoTrack> { it.height ?: 0 }
                    .thenBy { it.isVideoOnly }  // prefer muxed (false < true)
                    .thenByDescending { it.bitrate ?: 0 }  // higher bitrate first
            )
            .firstOrNull()
    }
}
