/*
 * Runs one of several suspend bodies chosen by an integer case, each taking its inputs from three
 * untyped constructor arguments that it casts to the types it needs. The bodies drive screens and
 * view models: authorizing an import from a consent result, deleting a submission, filling blank
 * player metadata, publishing or capping a playback selection, switching a short's dubbed audio
 * and applying a category filter. Most bodies await one suspending call, then write the outcome
 * back to their owner's state, events or UI, and every body returns Unit. Because the casts happen
 * inside each case, a wrong argument type fails only when that case runs.
 */
package androidx.lifecycle

import app.importflow.Authorizing
import app.importflow.ImportViewModel
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.data.approvals.AlreadyReviewedError
import com.veldevex.tube.data.extractor.PlaybackSelection
import com.veldevex.tube.data.extractor.QualitySelectionOrigin
import com.veldevex.tube.data.extractor.ResolvedStreams
import com.veldevex.tube.data.extractor.VideoMetadata
import com.veldevex.tube.data.extractor.VideoTrack
import com.veldevex.tube.data.model.Category
import com.veldevex.tube.play.R
import com.veldevex.tube.player.ExtractionRateLimiter
import com.veldevex.tube.ui.categories.CategoriesFragment
import com.veldevex.tube.ui.categories.SubcategoriesFragment
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import app.player2.AudioTrackSwapReady
import app.player2.FavoriteToggleCoroutine
import app.player2.PlaybackReadyState
import app.player2.PlayerViewModel
import app.player2.QualityChangedEvent
import app.player2.UpNextItem
import app.approvals.ui.MySubmissionsViewModel
import app.approvals.ui.SubmissionEvent

/**
 * The three arguments mean different things per case: cases 3 and 13 read their view model from
 * argSecond and leave argFirst unread, while the other cases take their owner object from
 * argFirst.
 */
class u0_2(
    private val caseId: Int,
    private val argFirst: Any?,
    private val argSecond: Any?,
    private val argThird: Any?,
) : suspend (Any?) -> Any? {

    // The case id selects one of the coroutine bodies below; the receiver is the scope,
    // collector or value the body is started with.
    override suspend fun invoke(receiver: Any?): Any? =
        when (caseId) {
            3 -> authorizeFromConsent()
            8 -> deleteSubmission()
            13 -> fillMissingMetadata()
            14 -> playSelection()
            15 -> emitSelection()
            16 -> applyQualityCap()
            // Cases 18, 20 and 21 cast at the call site and pass typed parameters; the other
            // bodies do their own casts.
            18 -> resolveDubAudio(argFirst as ShortsPlayerFragment, argSecond as String, argThird as String)
            20 -> applyCategoryFilter(argFirst as CategoriesFragment, argSecond as Category, argThird as String)
            21 -> applySubcategoryFilter(argFirst as SubcategoriesFragment, argSecond as Category, argThird as String)
            // Cases 0-2, 4-7, 9-12, 17, 19 and 22-26 and the rest are library coroutine bodies
            // (lifecycle, Room, concurrent-futures, WorkManager, kotlinx.coroutines flow internals,
            // Coil); they are kept, out of the build, in u0_2Library.kt.
            else -> error("u0_2 case $caseId is a library coroutine body")
        }

    /**
     * The import state is set to Authorizing before the suspending authorization call, so
     * observers see it while that call runs; the consent Intent may be null and is passed on
     * unchanged, and the outcome goes to handleResult.
     */
    private suspend fun authorizeFromConsent(): Any? {
        val viewModel = argSecond as ImportViewModel
        viewModel.state.value = Authorizing
        val result = viewModel.authManager.authorizeFromConsentResult(argThird as Intent?)
        viewModel.handleResult(result)
        return Unit
    }

    private suspend fun deleteSubmission(): Any? {
        val viewModel = argFirst as MySubmissionsViewModel
        val events = viewModel.events
        val result = viewModel.repository.deleteSubmission(argSecond as String, argThird as String)
        // A successful Result sends DeleteSuccess and reloads; an AlreadyReviewedError sends
        // AlreadyReviewed and also reloads, while any other failure sends ActionFailed and leaves
        // the list as it is.
        val error = result.exceptionOrNull()
        if (error == null) {
            events.trySend(SubmissionEvent.DeleteSuccess)
            viewModel.reload()
        } else {
            val event = if (error is AlreadyReviewedError) SubmissionEvent.AlreadyReviewed else SubmissionEvent.ActionFailed
            events.trySend(event)
            if (event == SubmissionEvent.AlreadyReviewed) {
                viewModel.reload()
            }
        }
        return Unit
    }

    private suspend fun fillMissingMetadata(): Any? {
        val viewModel = argSecond as PlayerViewModel
        val requestedItem = argThird as UpNextItem
        // The fetch is bounded to 20 seconds; a timeout, any exception from
        // FavoriteToggleCoroutine or a result of another type all become null through runCatching,
        // and null metadata changes nothing.
        val metadata =
            runCatching {
                withTimeout(20000L) { FavoriteToggleCoroutine(viewModel, requestedItem, 0)() } as VideoMetadata?
            }.getOrNull()
        if (metadata != null) {
            val current = viewModel.currentItem
            // The fetch can finish after playback has moved on, so the result is applied only
            // while the current item still has the requested streamId.
            if (current != null && current.streamId == requestedItem.streamId) {
                var title = current.title
                var channelName = current.channelName
                val description = current.description
                val viewCount = current.viewCount
                // the fetched title only replaces a blank or generic one
                val titleIsPlaceholder =
                    title.isBlank() ||
                        title.equals("Video", ignoreCase = true) ||
                        (channelName.isBlank() && (description == null || description.isBlank()) && viewCount == null)
                // Example: a title of "video" is a placeholder through the case-insensitive match,
                // and so is any title when the channel name is blank, the description is null or
                // blank and viewCount is null. A null or blank fetched title never replaces it.
                if (titleIsPlaceholder) {
                    metadata.title?.takeIf { !it.isBlank() }?.let { title = it }
                }
                // The channel name is filled only when blank; a null fetched name leaves it blank.
                if (channelName.isBlank()) {
                    metadata.channelName?.let { channelName = it }
                }
                var durationSeconds = current.durationSeconds
                // A duration of zero or less is treated as unknown and takes the fetched value, or
                // 0 when that is null.
                if (durationSeconds <= 0) {
                    durationSeconds = metadata.durationSeconds ?: 0
                }
                // Thumbnail, description and view count keep existing non-null values and fall
                // back to the fetched ones.
                val updated =
                    current.copy(
                        title = title,
                        channelName = channelName,
                        durationSeconds = durationSeconds,
                        thumbnailUrl = current.thumbnailUrl ?: metadata.thumbnailUrl,
                        description = description ?: metadata.description,
                        viewCount = viewCount ?: metadata.viewCount,
                    )
                // When the merged item equals the current one, both the write and
                // notifyQueueChanged are skipped.
                if (updated != current) {
                    viewModel.currentItem = updated
                    viewModel.notifyQueueChanged()
                }
            }
        }
        return Unit
    }

    private suspend fun playSelection(): Any? {
        val viewModel = argFirst as PlayerViewModel
        // Only the streamId comes from the resolved streams; the selection in argThird is stored
        // as given, and copy keeps every other UI state field.
        val streamId = (argSecond as ResolvedStreams).streamId
        viewModel.mutableUiState.value =
            viewModel.mutableUiState.value.copy(streamState = PlaybackReadyState(streamId, argThird as PlaybackSelection))
        return Unit
    }

    private suspend fun emitSelection(): Any? {
        val viewModel = argFirst as PlayerViewModel
        val stream = argSecond as PlaybackReadyState
        // Unlike playSelection, this leaves UI state untouched and emits an AudioTrackSwapReady
        // event for the ready stream's id.
        viewModel.events.emit(AudioTrackSwapReady(stream.streamId, argThird as PlaybackSelection))
        return Unit
    }

    private suspend fun applyQualityCap(): Any? {
        // The 300 ms wait comes before any state is read, so the ready state checked below is the
        // one current after the wait; cancelling the job during the wait ends the body with no
        // change.
        delay(300L)
        val viewModel = argFirst as PlayerViewModel
        val track = argSecond as VideoTrack
        val expectedStreamId = argThird as String?
        val fallbackLabel = "Unknown"
        val uiState = viewModel.mutableUiState
        val stream = viewModel.readyState()
        // With no ready state there is no stream to cap, and the request is dropped.
        if (stream != null) {
            val selection = stream.selection
            val streamId = stream.streamId
            // A null expectedStreamId skips this check; otherwise a cap requested for one stream
            // is never applied to another.
            if (expectedStreamId != null && streamId != expectedStreamId) {
                Log.d(
                    "PlayerViewModel",
                    "applyQualityCapInternal: streamId changed ($expectedStreamId -> $streamId), discarding quality change",
                )
            } else {
                val resolved = selection.resolved
                // Expiry is acted on only for selections without HLS or DASH URLs. The cap is
                // parked in pendingQualityCap before refreshStream is called and cleared again if
                // refreshStream returns false, so a blocked refresh leaves no stale cap behind.
                if (resolved.hlsUrl == null && resolved.dashUrl == null && resolved.areUrlsExpired()) {
                    Log.w("PlayerViewModel", "setUserQualityCap: URLs expired, storing pending cap and forcing refresh")
                    viewModel.pendingQualityCap = track
                    if (!viewModel.refreshStream(ExtractionRateLimiter.RequestKind.MANUAL)) {
                        viewModel.pendingQualityCap = null
                        Log.w("PlayerViewModel", "setUserQualityCap: Refresh blocked, quality cap not applied")
                    }
                } else {
                    val height = track.height
                    // Example: with tracks of 1080, 720 and 480 and a cap of 720, 720 is picked; a
                    // cap of 360 matches none, so the lowest, 480, is used. A track without a
                    // height counts as 0 when filtering and sorting but as Int.MAX_VALUE when
                    // finding the lowest.
                    if (height != null && height > 0) {
                        // highest track within the cap, else the lowest one available, else the requested track
                        val capped =
                            resolved.videoTracks
                                .filter { (it.height ?: 0) <= height }
                                .sortedWith(compareBy<VideoTrack> { it.height ?: 0 }.reversed())
                                .firstOrNull()
                                ?: resolved.videoTracks.minByOrNull { it.height ?: Int.MAX_VALUE }
                                ?: track
                        // The chosen track is stored with the cap height and MANUAL origin,
                        // keeping the current audio and resolved streams; the event reports the
                        // requested track's label, or Unknown when it has none.
                        val newSelection =
                            PlaybackSelection(
                                stream.streamId,
                                capped,
                                selection.audio,
                                resolved,
                                height,
                                QualitySelectionOrigin.MANUAL,
                            )
                        uiState.value = uiState.value.copy(streamState = PlaybackReadyState(streamId, newSelection))
                        viewModel.emitEvent(QualityChangedEvent(track.qualityLabel ?: fallbackLabel))
                    } else {
                        // A missing or non-positive height cannot serve as a cap, so the requested
                        // track is selected directly and the stored cap is null.
                        Log.w("PlayerViewModel", "setUserQualityCap: track has no valid height, using track directly")
                        val newSelection =
                            PlaybackSelection(
                                stream.streamId,
                                track,
                                selection.audio,
                                resolved,
                                null,
                                QualitySelectionOrigin.MANUAL,
                            )
                        uiState.value = uiState.value.copy(streamState = PlaybackReadyState(streamId, newSelection))
                        viewModel.emitEvent(QualityChangedEvent(track.qualityLabel ?: fallbackLabel))
                    }
                }
            }
        }
        return Unit
    }

    private suspend fun resolveDubAudio(
        captureFragment: ShortsPlayerFragment,
        capturedId: String,
        capturedLang: String,
    ): Any? {
        val track = captureFragment.dubAudioResolver.resolveDubAudio(capturedId, capturedLang)
        // A null track and a track with an empty URL both fall through to the error toast; once a
        // usable track arrives the body returns whether or not it gets applied.
        if (track != null && track.url.isNotEmpty()) {
            // apply only if this language is still the one requested for the video
            if (captureFragment.dubLanguageStates[capturedId] == capturedLang) {
                // The video id is mapped to the applied language, its mpdRegistry entries are
                // removed through unregisterBoth before the switch, and a null playerController
                // skips the switch.
                captureFragment.resolvedStreamsByKey[capturedId] = capturedLang
                captureFragment.mpdRegistry.unregisterBoth(capturedId)
                captureFragment.playerController?.switchAudioTrack(capturedId, track)
            }
            return Unit
        }
        Toast.makeText(captureFragment.requireContext(), R.string.player_stream_error, Toast.LENGTH_SHORT).show()
        return Unit
    }

    private suspend fun applyCategoryFilter(
        captureFragment: CategoriesFragment,
        captureCategory: Category,
        capturedLanguage: String,
    ): Any? {
        try {
            // setCategoryAndAwait suspends until the filter is set; any Exception thrown here or
            // by the toast and navigation steps is logged and shown as the error toast instead.
            captureFragment.filterManager.setCategoryAndAwait(captureCategory.id, capturedLanguage)
            // A null context means the fragment is detached, so neither the toast nor navigation
            // happens.
            val ctx = captureFragment.context ?: return Unit
            Toast
                .makeText(
                    ctx,
                    ctx.getString(R.string.category_filter_applied, capturedLanguage),
                    Toast.LENGTH_SHORT,
                ).show()
            // the view may already be gone when the filter update completes
            if (captureFragment.isAdded && captureFragment.view != null) {
                // On success the screen is left by a single step up.
                captureFragment.findNavController().navigateUp()
            }
        } catch (e: Exception) {
            Log.e("CategoriesFragment", "Failed to set category filter", e)
            captureFragment.context?.let { ctx ->
                Toast.makeText(ctx, ctx.getString(R.string.category_filter_error), Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }

    private suspend fun applySubcategoryFilter(
        captureFragment: SubcategoriesFragment,
        captureCategory: Category,
        capturedLanguage: String,
    ): Any? {
        try {
            // Same flow as the categories body, differing only in where navigation goes
            // afterwards.
            captureFragment.filterManager.setCategoryAndAwait(captureCategory.id, capturedLanguage)
            val ctx = captureFragment.context ?: return Unit
            Toast
                .makeText(
                    ctx,
                    ctx.getString(R.string.category_filter_applied, capturedLanguage),
                    Toast.LENGTH_SHORT,
                ).show()
            // the view may already be gone when the filter update completes
            if (captureFragment.isAdded && captureFragment.view != null) {
                // popBackStack with inclusive set to true removes categoriesFragment along with
                // everything above it, leaving both category screens at once.
                captureFragment.findNavController().popBackStack(R.id.categoriesFragment, true)
            }
        } catch (e: Exception) {
            Log.e("SubcategoriesFragment", "Failed to apply category filter", e)
            captureFragment.context?.let { ctx ->
                Toast.makeText(ctx, ctx.getString(R.string.category_filter_error), Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }

}
