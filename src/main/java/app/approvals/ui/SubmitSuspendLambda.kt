/*
 * Runs one of three coroutine bodies, chosen by the kind tag that each constructor sets. The same
 * seven generic slots are filled in a different order per constructor, and invoke casts them back
 * to match. Kind 0 submits a parsed link through the view model's repository and writes the
 * loading flag and result state back into that view model. Kind 1 emits a loading state, then a
 * state built from the search result, into the FlowCollector passed as receiver. Any other kind
 * serialises a SubmitRequest to JSON on the IO dispatcher and returns the string. Kinds 0 and 1
 * return Unit.
 */
package app.approvals.ui

import app.suggest.EmptyState
import app.suggest.LoadingState
import app.suggest.RateLimited
import app.suggest.SuggestError
import app.suggest.SuggestResults
import app.suggest.SuggestState
import app.suggest.SuggestViewModel
import com.veldevex.tube.data.approvals.RateLimitError
import com.veldevex.tube.data.search.SearchResult
import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto
import com.veldevex.tube.play.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies selected by [kind]:
 * 0 submits a parsed link through the submit view model and publishes the outcome,
 * 1 emits search suggestion states to a flow collector,
 * anything else builds a submit request body on the IO dispatcher and returns it.
 */
class SubmitSuspendLambda private constructor(
    private val kind: Int,
    private val query: String,
    private val input: Any?,
    private val source: Any?,
    private val extra1: Any?,
    private val extra2: Any?,
    private val extra3: Any?,
) {

    /**
     * The category goes into the query slot and is later submitted as a one-element list.
     */
    constructor(
        parsed: ParsedYouTubeUrl,
        viewModel: SubmitContentViewModel,
        category: String,
        extra1: String?,
        extra2: String?,
        extra3: String?,
    ) : this(0, category, parsed, viewModel, extra1, extra2, extra3)

    constructor(
        viewModel: SuggestViewModel,
        query: String,
        contentType: YouTubeContentTypeDto,
        filter: YouTubeContentTypeDto,
    ) : this(1, query, null, null, viewModel, contentType, filter)

    /**
     * Slot layout: youtubeId in query, type in input, contextHint in source, then category,
     * rationale and submitterNote in extra1 to extra3, matching the reads in invoke's last branch.
     */
    constructor(
        youtubeId: String,
        category: String,
        rationale: String,
        submitterNote: String,
        type: String,
        contextHint: String,
    ) : this(2, youtubeId, type, contextHint, category, rationale, submitterNote)

    /**
     * The receiver is used only by kind 1. Every kind other than 0 and 1 takes the JSON branch.
     */
    suspend operator fun invoke(receiver: Any?): Any? { return when (kind) { 0 -> {
        val parsed = input as ParsedYouTubeUrl
        val vm = source as SubmitContentViewModel
        val result = when (parsed.type) {
            YouTubeUrlType.CHANNEL -> vm.repository.submitChannel(parsed.youtubeId, listOf(query), extra1 as String?, extra2 as String?, extra3 as String?)
            YouTubeUrlType.PLAYLIST -> vm.repository.submitPlaylist(parsed.youtubeId, listOf(query), extra1 as String?, extra2 as String?, extra3 as String?)
            YouTubeUrlType.VIDEO -> vm.repository.submitVideo(parsed.youtubeId, listOf(query), extra1 as String?, extra2 as String?, extra3 as String?)
        }
        // The loading flag is cleared whatever the outcome, before the result is published.
        vm._loading.value = false
        // Errors are checked in order. A RateLimitError carries its retry delay, then a message
        // containing "Already exists" maps to a conflict, and anything else becomes an ErrorState
        // with the message, or "submit failed" when there is none.
        val error = result.exceptionOrNull()
        if (error == null) {
            vm._submitResult.value = SubmitSuccess
        } else {
            vm._submitResult.value = when {
                error is RateLimitError -> SubmitRateLimited(error.retryAfterSeconds)
                error.message?.contains("Already exists") == true -> SubmitConflict
                else -> ErrorState(error.message ?: "submit failed")
            }
        }
        Unit
    }; 1 -> {
        val kind = extra2 as YouTubeContentTypeDto
        val filter = extra3 as YouTubeContentTypeDto
        @Suppress("UNCHECKED_CAST")
        val collector = receiver as FlowCollector<SuggestState>
        val vm = extra1 as SuggestViewModel
        // The loading state is emitted before the suspending search, so collectors see it for as
        // long as the request runs.
        collector.emit(LoadingState.INSTANCE)
        val result = vm.repository.search(query, kind, null)
        // A successful but empty page becomes EmptyState. Otherwise the full page fills both items
        // and allItems, with the ALL filter active. Each failure kind maps to its own error or
        // rate-limit state.
        var newState: SuggestState = when (result) {
            is SearchResult.Success -> if (result.page.items.isEmpty()) EmptyState.INSTANCE else SuggestResults(items = result.page.items, allItems = result.page.items, activeFilter = YouTubeContentTypeDto.ALL, nextPageToken = result.page.nextPageToken, searchType = kind, query = query, loadingMore = false)
            SearchResult.Forbidden -> SuggestError(R.string.suggest_error_not_allowed, null)
            is SearchResult.RateLimited -> RateLimited(result.retryAfterSec)
            SearchResult.NetworkError -> SuggestError(R.string.suggest_error_network, null)
            is SearchResult.Unknown -> SuggestError(R.string.suggest_error_server, result.code.toString())
        }
        // A search over all kinds keeps the previously selected filter applied.
        if (newState is SuggestResults && filter != YouTubeContentTypeDto.ALL && kind == YouTubeContentTypeDto.ALL) {
            // Only when searching across all kinds with a specific filter already selected, items
            // are narrowed from allItems and the filter is recorded, while allItems keeps the full
            // page.
            newState = newState.copy(items = SuggestViewModel.filterByContentType(newState.allItems, filter), activeFilter = filter)
        }
        collector.emit(newState)
        Unit
    }; else -> {
        // A new Moshi instance with the reflection-based Kotlin adapter is built on each call.
        // curatorEditedPayload is always null, and the JSON string becomes invoke's return value.
        withContext(Dispatchers.IO) {
            val requestBody = SubmitRequest(youtubeId = query, type = input as String, category = extra1 as String, rationale = extra2 as String, submitterNote = extra3 as String?, contextHint = source as String?, curatorEditedPayload = null)
            val jsonString = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SubmitRequest::class.java).toJson(requestBody)
            jsonString
        }
    } } }
}
