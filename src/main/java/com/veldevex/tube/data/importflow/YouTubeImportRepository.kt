/*
 * Runs an import in two phases: it sends the candidates to the backend in batches of BATCH_SIZE
 * and keeps those the backend answered for, then writes each kept candidate through the
 * subscription or favorites repository. progress is updated after each batch and each write, so a
 * screen can follow RESOLVING, WRITING and DONE.
 */
package com.veldevex.tube.data.importflow

import app.auth.AccountRepository
import com.veldevex.tube.data.local.FavoritesRepository
import com.veldevex.tube.data.subscriptions.SubscriptionRepository
import com.veldevex.tube.data.youtube.CandidateType
import com.veldevex.tube.data.youtube.ImportCandidate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException

/**
 * Imports YouTube subscriptions, playlists and liked videos into the signed-in account. The
 * backend checks each candidate against the registry: approved ones are added as they are,
 * pending ones are added to wait for review (AWAITING), refused ones and those already in the
 * library are skipped. A 429 stops the checking; the candidates not yet checked are skipped.
 */
class YouTubeImportRepository(
    private val importApi: ImportApi,
    private val subscriptionRepository: SubscriptionRepository,
    private val favoritesRepository: FavoritesRepository,
    private val accountRepository: AccountRepository,
) {
    /**
     * Starts as DONE with 0 of 0, so a screen that observes before any import sees no work in
     * progress.
     */
    private val _progress = MutableStateFlow(ImportProgress(ImportProgress.Phase.DONE, 0, 0))
    val progress: StateFlow<ImportProgress> = _progress.asStateFlow()

    suspend fun import(candidates: List<ImportCandidate>): ImportSummary {
        val uid = accountRepository.activeId.value ?: throw IllegalStateException("Sign in to import")
        val checked = ArrayList<Pair<ImportCandidate, ImportResultDto>>()
        var rateLimited = false
        _progress.value = ImportProgress(ImportProgress.Phase.RESOLVING, 0, candidates.size)
        // With 120 candidates the batches hold 50, 50 and 20; if the second batch gets 429 the
        // loop stops and only the first batch's results are kept.
        for (batch in candidates.chunked(BATCH_SIZE)) {
            val response = importApi.resolve(ImportRequestDto(batch.map { ImportItemDto(it.youtubeId, it.type.name, it.title, it.thumbnailUrl) }))
            if (response.code() == 429) {
                rateLimited = true
                break
            }
            // Any other failure, or a success with no body, throws HttpException and ends the
            // import with nothing written.
            val results = response.body()?.results?.takeIf { response.isSuccessful } ?: throw HttpException(response)
            // Results are matched to candidates by type and id together, so a candidate the
            // backend leaves out of its answer is never checked and ends up counted as skipped.
            val byId = results.associateBy { it.type to it.youtubeId }
            batch.forEach { candidate -> byId[candidate.type.name to candidate.youtubeId]?.let { checked += candidate to it } }
            _progress.value = ImportProgress(ImportProgress.Phase.RESOLVING, checked.size, candidates.size)
        }
        var added = 0
        var sentForReview = 0
        // One timestamp is shared by every row written in this import.
        val now = System.currentTimeMillis()
        checked.forEachIndexed { index, (candidate, result) ->
            val status = when (result.status) {
                "APPROVED" -> "APPROVED"
                "PENDING" -> "AWAITING"
                else -> null
            }
            // A status other than APPROVED or PENDING writes nothing, and write returns false for
            // an item already in the library; neither case is counted here.
            if (status != null && write(uid, candidate, result, status, now)) {
                if (status == "APPROVED") added++ else sentForReview++
            }
            _progress.value = ImportProgress(ImportProgress.Phase.WRITING, index + 1, checked.size)
        }
        _progress.value = ImportProgress(ImportProgress.Phase.DONE, checked.size, checked.size)
        // Skipped is everything not added or sent for review: refused, already present,
        // unanswered, or left unchecked after a 429.
        return ImportSummary(added, sentForReview, candidates.size - added - sentForReview, rateLimited)
    }

    /** Adds the candidate to the library; false when it is there already. */
    private suspend fun write(uid: String, candidate: ImportCandidate, result: ImportResultDto, status: String, now: Long): Boolean {
        val id = candidate.youtubeId
        when (candidate.type) {
            CandidateType.CHANNEL -> {
                if (subscriptionRepository.channelExistsAny(uid, id)) return false
                subscriptionRepository.addImportedChannel(uid, id, "https://www.youtube.com/channel/$id", candidate.title,
                    candidate.thumbnailUrl, status, SOURCE, now)
            }
            CandidateType.PLAYLIST -> {
                if (subscriptionRepository.playlistExistsAny(uid, id)) return false
                subscriptionRepository.addImportedPlaylist(uid, id, "https://www.youtube.com/playlist?list=$id", candidate.title,
                    candidate.thumbnailUrl, status, SOURCE, now)
            }
            CandidateType.VIDEO -> {
                // A video takes its channel name and duration from the backend's result, falling
                // back to an empty name and 0 seconds.
                if (favoritesRepository.favoriteExistsAny(uid, id)) return false
                favoritesRepository.addImportedFavorite(uid, id, candidate.title, result.channelName.orEmpty(),
                    candidate.thumbnailUrl, result.durationSeconds ?: 0, status, SOURCE, now)
            }
        }
        return true
    }

    private companion object {
        const val BATCH_SIZE = 50
        const val SOURCE = "youtube_import"
    }
}
