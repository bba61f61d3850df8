/*
 * Turns one upstream value into a whole inner flow and forwards it with emitAll, with caseId
 * choosing the branch. Branch 0 combines the Me screen's per-week feeds, and branch 1 runs a
 * suggestion search. Any other caseId watches whether a video is a favorite. Each branch casts arg
 * to its view model and value to its expected shape, so a mismatch throws ClassCastException.
 * parseYouTubeLink serves the search branch, turning a pasted link into a content type and id.
 */
package app.me

import app.player2.PlayerViewModel
import app.suggest.EmptyState
import app.suggest.SuggestResults
import app.suggest.SuggestViewModel
import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto
import java.net.URI
import com.veldevex.tube.data.me.ChipItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * caseId selects the branch, and arg must be the type that branch casts it to, or a
 * ClassCastException is thrown. Kind 2 is the player's favorite state; the paging branch that
 * stood here for the other kinds is kept out of the build in SearchFlowLambdaLibrary.kt.
 */
class SearchFlowLambda(
    val caseId: Int,
    val arg: Any?,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (caseId) {
            0 -> {
                val owner = arg as MeViewModel
                @Suppress("UNCHECKED_CAST")
                val data = value as Pair<List<Int>, ChipItem?>
                val weeks = data.first
                val query = data.second
                // When there are no weeks, the branch still emits a single empty list downstream.
                val merged: Flow<Any?> = if (weeks.isEmpty()) {
                    flowOf(emptyList<Any?>())
                } else {
                    // There is one flow per week, and every week is observed with the same
                    // selected chip.
                    val flow = weeks.map { week -> owner.feed.observeWeek(week, query) }
                    // combineTransform waits until every week flow has emitted once. From then on,
                    // each new emission hands the latest array to WeekContentLambda, which emits
                    // only the WeekContent entries as a list.
                    combineTransform(flow) { WeekContentLambda(0).invoke(this, it) }
                }
                collector.emitAll(merged)
            }
            1 -> {
                val viewModel = arg as SuggestViewModel
                val query = value as String
                // A query that is empty or only whitespace yields a single EmptyState instead of a
                // search.
                val results: Flow<Any?> = if (query.isBlank()) {
                    flowOf(EmptyState.INSTANCE)
                } else {
                    // A pasted YouTube link searches for the linked item; anything else is searched as typed
                    val link = parseYouTubeLink(query.trim()) ?: Pair(YouTubeContentTypeDto.ALL, query)
                    val contentType = link.first
                    val searchText = link.second
                    // The active filter is read once, when this value arrives. It falls back to
                    // ALL unless the UI is showing SuggestResults.
                    val currentType = (viewModel.uiState.value as? SuggestResults)?.activeFilter
                        ?: YouTubeContentTypeDto.ALL
                    // Wrapping the call in flow defers viewModel.search until emitAll collects it.
                    flow<Any?> { emitAll(viewModel.search(searchText, contentType, currentType)) }
                }
                collector.emitAll(results)
            }
            else -> {
                val viewModel = arg as PlayerViewModel
                val videoId = value as String?
                val favorite: Flow<Any?> = if (videoId != null) {
                    viewModel.favoritesRepository.isFavorite(videoId)
                } else {
                    // Without a video id, the branch reports false rather than observing the
                    // repository.
                    flowOf(false)
                }
                collector.emitAll(favorite)
            }
        }
    }

    companion object {
        /** Returns the content type and id named by a YouTube link, or null when the text is not one. */
        fun parseYouTubeLink(text: String): Pair<YouTubeContentTypeDto, String>? {
            if (!text.startsWith("http://") && !text.startsWith("https://")) return null
            return try {
                val uri = URI(text)
                val host = uri.host ?: return null
                when {
                    host == "youtu.be" -> {
                        // The whole path after the leading slashes becomes the id, so
                        // "youtu.be/a/b" gives "a/b", and "youtu.be/" gives null.
                        val id = uri.path?.trimStart('/')?.takeIf { !it.isBlank() }
                        if (id != null) Pair(YouTubeContentTypeDto.VIDEO, id) else null
                    }
                    host == "youtube.com" || host == "youtube-nocookie.com" ||
                        host.endsWith(".youtube.com") || host.endsWith(".youtube-nocookie.com") -> {
                        val params = SuggestViewModel.parseQueryParams(uri.rawQuery)
                        val segments = uri.path?.split("/")?.filter { !it.isBlank() } ?: emptyList()
                        val videoId = params["v"]
                        val playlistId = params["list"]
                        val channelIndex = segments.indexOf("channel")
                        val channelId = if (channelIndex >= 0 && channelIndex + 1 < segments.size) {
                            segments[channelIndex + 1]
                        } else {
                            null
                        }
                        val shortsIndex = segments.indexOf("shorts")
                        val shortId = if (shortsIndex >= 0 && shortsIndex + 1 < segments.size) {
                            segments[shortsIndex + 1]
                        } else {
                            null
                        }
                        val handle = segments.firstOrNull { it.startsWith("@") }
                        when {
                            // The checks run in a fixed priority order. "watch?v=X&list=Y" yields
                            // VIDEO "X", and "/@name/videos" yields CHANNEL "@name" with the at
                            // sign kept.
                            videoId != null -> Pair(YouTubeContentTypeDto.VIDEO, videoId)
                            playlistId != null -> Pair(YouTubeContentTypeDto.PLAYLIST, playlistId)
                            channelId != null -> Pair(YouTubeContentTypeDto.CHANNEL, channelId)
                            shortId != null -> Pair(YouTubeContentTypeDto.VIDEO, shortId)
                            handle != null -> Pair(YouTubeContentTypeDto.CHANNEL, handle)
                            else -> null
                        }
                    }
                    else -> null
                }
            } catch (e: Exception) {
                // Malformed text such as a URI syntax error, or any exception from query parsing,
                // gives null, so the caller searches the text as typed.
                null
            }
        }
    }
}
