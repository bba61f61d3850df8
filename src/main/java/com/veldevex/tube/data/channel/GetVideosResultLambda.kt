/*
 * Fetches one page of a channel's uploads by reading its uploads playlist. It first tries a
 * playlist id derived straight from the channel id, and if that fails it resolves the channel info
 * to get the playlist URL. Both attempts run inside the repository's rate-limiter retry wrapper,
 * with the fetch priority raised for the length of the call. The caller's keptForCache list and
 * resolvedChannelName reference act as extra outputs shared with the caller.
 */
package com.veldevex.tube.data.channel

import android.util.Log

import com.veldevex.tube.data.extractor.NewPipePriorityContext
import com.veldevex.tube.data.extractor.Priority

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import org.schabi.newpipe.extractor.stream.StreamInfoItem

/**
 * resolvedChannelName is written only when the fallback path reaches getChannelInfo. keptForCache
 * is passed to every page fetch and is cleared between the two attempts.
 */
internal class GetVideosResultLambda(
        private val channelId: String,
        private val repository: NewPipeChannelDetailRepository,
        private val keptForCache: MutableList<StreamInfoItem>,
        private val resolvedChannelName: Ref.ObjectRef<String>,
        private val page: Page?
) {

        companion object {
                private fun fetchUploadsPageInteractive(
                        repository: NewPipeChannelDetailRepository,
                        playlistUrl: String,
                        page: Page?,
                        keptForCache: MutableList<StreamInfoItem>
                ): ChannelPage<ChannelVideo> {
                        // The previous priority is saved so the finally block can restore it,
                        // which keeps the raised priority from outliving this fetch.
                        val prev = NewPipePriorityContext.current.get()
                        NewPipePriorityContext.current.set(Priority.VISIBLE_INTERACTIVE)
                        try {
                                return repository.fetchUploadsPlaylistPage(playlistUrl, page, keptForCache)
                        } finally {
                                NewPipePriorityContext.current.set(prev)
                        }
                }

                /**
                 * Sets the same priority as fetchUploadsPageInteractive; only the call site
                 * differs.
                 */
                private fun fetchUploadsPageVisible(
                        repository: NewPipeChannelDetailRepository,
                        playlistUrl: String,
                        page: Page?,
                        keptForCache: MutableList<StreamInfoItem>
                ): ChannelPage<ChannelVideo> {
                        val prev = NewPipePriorityContext.current.get()
                        NewPipePriorityContext.current.set(Priority.VISIBLE_INTERACTIVE)
                        try {
                                return repository.fetchUploadsPlaylistPage(playlistUrl, page, keptForCache)
                        } finally {
                                NewPipePriorityContext.current.set(prev)
                        }
                }
        }

        suspend operator fun invoke(): ChannelPage<ChannelVideo> {
                // Only ids starting with "UC" get a derived URL, so "UCabc" becomes a playlist
                // with list id "UUabc". Any other id leaves uploadsUrl null and goes straight to
                // the channel-info path.
                val uploadsUrl =
                        channelId
                                .takeIf { it.startsWith("UC") }
                                ?.let { id -> "https://www.youtube.com/playlist?list=UU${id.removePrefix("UC")}" }
                if (uploadsUrl != null) {
                        try {
                                return repository.retryNewPipeRateLimiterTimeout(
                                        "uploads playlist for $channelId"
                                ) { fetchUploadsPageInteractive(repository, uploadsUrl, page, keptForCache) }
                        } catch (e: CancellationException) {
                                // Cancellation is rethrown before the generic catch so that it
                                // never triggers the fallback.
                                throw e
                        } catch (e: Exception) {
                                Log.w(
                                        "ChannelDetailRepo",
                                        "UU fast-path failed for $channelId, falling back to channel-info path: ${e.message}"
                                )
                                // Drops anything the failed attempt may have added, so the
                                // fallback fills the list from empty.
                                keptForCache.clear()
                        }
                }

                try {
                        val resolved = repository.getChannelInfo(channelId, false)
                        resolvedChannelName.element = resolved.name ?: channelId
                        val playlistUrl = repository.uploadsPlaylistUrlFor(resolved)
                        // A URL equal to uploadsUrl has already failed on the fast path, so it is
                        // treated like a missing playlist rather than fetched again.
                        if (playlistUrl == null || playlistUrl == uploadsUrl) {
                                // The caller falls back to the channel-tab path on this error
                                throw IOException(
                                        "No uploads playlist for $channelId; caller uses channel-tab path"
                                )
                        }
                        return repository.retryNewPipeRateLimiterTimeout(
                                "uploads playlist for $channelId"
                        ) { fetchUploadsPageVisible(repository, playlistUrl, page, keptForCache) }
                } catch (e: CancellationException) {
                        // Cancellation is rethrown without logging, while other failures are
                        // logged and then rethrown unchanged.
                        throw e
                } catch (e: Exception) {
                        Log.e("ChannelDetailRepo", "Uploads playlist fetch failed for $channelId: ${e.message}")
                        throw e
                }
        }
}
