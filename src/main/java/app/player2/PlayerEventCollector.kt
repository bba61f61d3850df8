/*
 * Reacts to player events collected from a flow by acting on a PlayerFragment. Failures show short
 * toasts, and live refreshes go straight to the fragment's refresh handler. An audio track swap
 * takes one of three routes. A web-dubbed track gets a refresh plus a preferred-language hint. A
 * synthesized adaptive source gets only the language hint. Any other source is rebuilt with the
 * chosen audio as its only track and then refreshed. Because requireContext throws when the
 * fragment is detached, emit must run while the fragment is attached.
 */
package app.player2

import android.os.SystemClock
import android.widget.Toast
import com.veldevex.tube.data.extractor.AudioTrackSource
import com.veldevex.tube.play.R
import com.veldevex.tube.player.MediaSourceResult.AdaptiveType
import com.veldevex.tube.ui.player.PlayerFragment
import kotlinx.coroutines.flow.FlowCollector

class PlayerEventCollector(
    private val fragment: PlayerFragment,
) : FlowCollector<PlayerEvent> {
    override suspend fun emit(value: PlayerEvent) {
        when (value) {
            is FavoriteToggleFailed -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.player_favorite_toggle_error),
                    Toast.LENGTH_SHORT,
                ).show()
            }
            is FallbackState -> {
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.player_stream_error,
                    Toast.LENGTH_SHORT,
                ).show()
            }
            is AudioTrackSwapReady -> {
                // The registry entries for this stream are dropped before any route below
                // refreshes or re-tunes it.
                fragment.syntheticDashMpdRegistry.unregisterBoth(value.streamId)
                if (value.newSelection.audio.source == AudioTrackSource.WEB_DUB) {
                    // Sets a 20-second deadline on the monotonic clock; for example, a swap at
                    // 5,000 ms elapsed sets it to 25,000 ms.
                    fragment.audioSwapDeadline = SystemClock.elapsedRealtime() + 20_000L
                    PlayerFragment.handleLiveRefresh(fragment, LiveRefreshReady(value.streamId, value.newSelection))
                    // The language hint is applied only when both a language and a live player
                    // exist; otherwise the refresh stands alone.
                    value.newSelection.audio.language?.let { lang ->
                        fragment.player?.let { player ->
                            player.trackSelectionParameters = player.trackSelectionParameters
                                .buildUpon()
                                .setPreferredAudioLanguage(lang)
                                .build()
                        }
                    }
                } else if ((fragment.adaptiveType == AdaptiveType.SYNTH_ADAPTIVE ||
                    fragment.adaptiveType == AdaptiveType.SYNTHETIC_DASH) &&
                    value.newSelection.audio.language != null) {
                    // Synthesized sources keep their existing tracks, so only the preferred audio
                    // language changes and no refresh is issued.
                    value.newSelection.audio.language?.let { lang ->
                        fragment.player?.let { player ->
                            player.trackSelectionParameters = player.trackSelectionParameters
                                .buildUpon()
                                .setPreferredAudioLanguage(lang)
                                .build()
                        }
                    }
                } else {
                    // HLS streams are poisoned first because, as the message says, HLS ignores the
                    // per-rendition filter.
                    if (fragment.adaptiveType == AdaptiveType.HLS) {
                        fragment.hlsPoisonRegistry.poisonHls(
                            value.streamId,
                            "Audio language swap — HLS ignores per-rendition filter",
                        )
                    }
                    // Narrows the resolved audio list to the selected track; for example, a stream
                    // offering two languages is refreshed with one.
                    val rs = value.newSelection.resolved.copy(
                        audioTracks = listOf(value.newSelection.audio),
                    )
                    val migrated = value.newSelection.copy(resolved = rs)
                    PlayerFragment.handleLiveRefresh(
                        fragment,
                        LiveRefreshReady(value.streamId, migrated),
                    )
                }
            }
            is LiveRefreshReady -> {
                PlayerFragment.handleLiveRefresh(fragment, value)
            }
        }
    }
}
