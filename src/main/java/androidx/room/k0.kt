/*
 * Runs one of several coroutine tasks picked by the kind code in a: kind 1 starts playback of an
 * up-next item, kind 2 toggles a channel subscription and restores the subscribe button, and any
 * other kind loads a playlist header into its view model. The constructors set which of d and e
 * holds the view model, fragment or item for that kind, and c holds the boolean each task
 * forwards. The playlist task writes progress to headerState in order: loading, then unavailable,
 * success or error.
 */
package androidx.room

import android.util.Log
import com.veldevex.tube.data.channel.ChannelHeader
import com.veldevex.tube.data.source.AvailabilityCheckType
import com.veldevex.tube.data.subscriptions.SubscribeResult
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import com.google.android.material.snackbar.Snackbar
import app.playlist.ContentUnavailableState
import app.playlist.ErrorState
import app.playlist.LoadingState
import app.playlist.PlaylistDetailViewModel
import app.playlist.PlaylistHeaderEmitter
import app.playlist.PlaylistSuccess
import app.playlist.subscribeOrUnsubscribe
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.player2.PlayerViewModel
import app.player2.UpNextItem

/**
 * Several suspend blocks sharing one class; [a] picks the block that runs. Block 0 (Room's
 * invalidation refresh) stands in k0Library.kt, out of the build.
 */
class k0 private constructor(
    val a: Int,
    val c: Boolean,
    val d: Any?,
    val e: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Reorders its arguments into the fields, so k0(vm, item, true, 1) sets a = 1, d = vm, e =
     * item, c = true.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, kind: Int) : this(kind, flag, first, second)

    /**
     * Fixes the kind at 3 and puts the view model in e, where the else branch reads it; d stays
     * null.
     */
    constructor(viewModel: PlaylistDetailViewModel, flag: Boolean) : this(3, flag, null, viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        when (a) {
            1 -> {
                (d as PlayerViewModel).playItem(e as UpNextItem, c)
            }
            2 -> {
                val header = e as ChannelHeader
                val fragment = d as ChannelDetailFragment
                try {
                    // The toggle runs on the IO dispatcher, and its result comes back on the
                    // caller's context before the snackbar is shown.
                    val result = withContext(Dispatchers.IO) { subscribeOrUnsubscribe(c, fragment, header) }
                    if (result is SubscribeResult.LimitReached) {
                        // With a null binding the cap message is skipped, but the result is still
                        // consumed.
                        val root = fragment.binding?.root
                        if (root != null) {
                            Snackbar.make(
                                root,
                                root.resources.getText(R.string.me_subscription_cap_reached),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                } catch (t: Throwable) {
                    // Any Throwable from the toggle or the snackbar, cancellation included, ends
                    // here and is logged rather than rethrown.
                    Log.e("ChannelDetailFragment", "Failed to toggle subscription for " + header.id, t)
                } finally {
                    // The button is re-enabled whether the toggle worked or not
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.subscribeButton.isEnabled = true
                    }
                }
            }
            else -> {
                val viewModel = e as PlaylistDetailViewModel
                val headerFlow = viewModel.headerState
                val playlistId = viewModel.playlistId
                // Starts true, so a failed availability check still lets the header load go ahead.
                var available = true
                try {
                    Log.d("PlaylistDetailVM", "Loading header for playlist: $playlistId")
                    headerFlow.value = LoadingState
                    try {
                        available = viewModel.contentService.verifyAvailable(AvailabilityCheckType.PLAYLIST, playlistId)
                    } catch (ex: Exception) {
                        // Cancellation is rethrown so it is not logged as a failed check.
                        if (ex is CancellationException) throw ex
                        Log.w("PlaylistDetailVM", "Availability check failed for $playlistId; proceeding with NewPipe", ex)
                    }
                    if (!available) {
                        Log.i(
                            "PlaylistDetailVM",
                            "Playlist $playlistId is unavailable per backend; emitting ContentUnavailable"
                        )
                        headerFlow.value = ContentUnavailableState
                        // Leaves invoke early, so neither the repository fetch nor loadInitial
                        // runs.
                        return
                    }
                    val header = viewModel.repository.getHeader(
                        viewModel.playlistId,
                        c,
                        viewModel.title,
                        viewModel.useCache
                    )
                    headerFlow.value = PlaylistSuccess(header)
                    Log.d("PlaylistDetailVM", "Header loaded: " + header.title)
                    val channelId = header.channelId
                    // The channel emitter is skipped only when both channelId and parentChannelUrl
                    // are null or blank; for example, a null channelId with a non-blank
                    // parentChannelUrl still reaches the launch.
                    if (channelId == null || channelId.isBlank()) {
                        val parentChannelUrl = header.parentChannelUrl
                        if (parentChannelUrl == null || parentChannelUrl.isBlank()) {
                            viewModel.loadInitial()
                            return
                        }
                    }
                    // Cancels any earlier emitter so each view model has only one running.
                    viewModel.channelJob?.cancel(null)
                    // Launched in the passed scope, so it runs alongside loadInitial and invoke
                    // does not wait for it.
                    viewModel.channelJob = scope.launch { PlaylistHeaderEmitter(viewModel, header, 0).emit() }
                    viewModel.loadInitial()
                } catch (ex: Exception) {
                    // Cancellation passes through; any other failure from the fetch becomes an
                    // ErrorState carrying the exception message.
                    if (ex is CancellationException) throw ex
                    val message = "Failed to load playlist: " + ex.message
                    headerFlow.value = ErrorState(message)
                    Log.e("PlaylistDetailVM", message, ex)
                }
            }
        }
    }
}
