package app.clicks

import android.app.Activity
import android.util.Log
import androidx.navigation.Navigation
import androidx.navigation.navOptions
import androidx.room.RoomDatabase
import app.importflow.Authorizing
import app.importflow.ImportViewModel
import com.veldevex.tube.VeldeVexApplication
import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.data.shorts.ShortsItem
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.me.MeFragment
import com.veldevex.tube.ui.player.PlayerFragment
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import app.approvals.ui.SubmitContentViewModel
import app.player2.PlaybackContext
import app.player2.PlaybackStatus
import app.player2.PlayerViewModel
import app.player2.PlaylistPagingState
import app.player2.QueueAdvanced
import app.auth.AuthRepository
import app.auth.ProfileLoaded
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.player3.ShortsViewModel

/**
 * Runs one of several suspend lambda bodies, chosen by [caseIndex], over the
 * captured [firstArg] and [secondArg]. Some bodies also use the value the
 * lambda is invoked with (a scope, a collector or an emitted value).
 */
class DispatchingSuspendLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : suspend (Any?) -> Any? {

    /**
     * firstArg is left null, so only bodies that read just secondArg and the receiver may be built
     * this way.
     */
    constructor(caseIndex: Int, secondArg: Any?) : this(caseIndex, null, secondArg)

    /**
     * Always selects case 18, with the database as firstArg and the block as secondArg.
     */
    constructor(database: RoomDatabase, block: Function1<*, *>) : this(18, database, block)

    /**
     * Always selects case 11; secondArg stays null and is never read there.
     */
    constructor(application: VeldeVexApplication) : this(11, application, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = when (caseIndex) {
        0 -> run {
                val arg = firstArg as FavoritesViewModel
                val videoId = secondArg as String
                try {
                    arg.repository.removeFavorite(videoId)
                    arg.events.emit(FavoriteEvent.Removed)
                } catch (e: Exception) {
                    // A failed removal is logged and reported as an Error event instead of being
                    // thrown.
                    Log.e("FavoritesViewModel", "Failed to remove favorite: $videoId", e)
                    arg.events.emit(ErrorState("Failed to remove favorite"))
                }
                Unit
            }
        1 -> run {
                val arg = secondArg
                val observer = androidx.lifecycle.j_2(receiver as ProducerScope<Any?>)
                try {
                    withContext(Dispatchers.Main.immediate, androidx.lifecycle.k_2(arg, observer, null, 0))
                    // Suspends until the producer is cancelled and never returns normally, so the
                    // finally block below is the only way out.
                    awaitCancellation()
                } finally {
                    // Cleanup must run even though the producer is being cancelled
                    withContext(
                        Dispatchers.Main.immediate + NonCancellable,
                        androidx.lifecycle.k_2(arg, observer, null, 1)
                    )
                }
            }
        2 -> run {
                val arg = secondArg as suspend CoroutineScope.() -> Unit
                arg(receiver as CoroutineScope)
                Unit
            }
        3 -> run {
                val arg = secondArg as () -> Unit
                try {
                    androidx.room.m1_2.b(firstArg as androidx.room.m1_2)
                } finally {
                    // The callback runs even when the call above throws.
                    arg()
                }
                Unit
            }
        4 -> run {
                val arg = firstArg as MeFragment
                arg.favoritesRepository.removeFavorite((secondArg as FavoriteVideo).videoId)
                Unit
            }
        5 -> run {
                val arg = secondArg as MeFragment
                arg.authRepository.signOut()
                // signOut suspends, so the scope is checked again before touching the fragment's
                // activity.
                if ((receiver as CoroutineScope).isActive) {
                    val hostActivity = arg.activity
                    // No navigation is attempted once the host activity is finishing or destroyed.
                    if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                        val navController = try {
                            Navigation.findNavController(hostActivity, R.id.nav_host_fragment)
                        } catch (e: IllegalStateException) {
                            Log.w("MeFragment", "outer NavController unavailable during sign-out", e)
                            null
                        }
                        if (navController != null) {
                            val dest = navController.currentDestination?.id
                            // Skips the navigate when sign-in is already shown, so it is not
                            // stacked twice.
                            if (dest != R.id.signInFragment) {
                                try {
                                    navController.navigate(
                                        R.id.signInFragment,
                                        null,
                                        navOptions(androidx.navigation.internal.c_2(8))
                                    )
                                } catch (e: IllegalArgumentException) {
                                    // A concurrent navigation can leave the sign-in route
                                    // unreachable from the current destination; that is only
                                    // logged.
                                    Log.w("MeFragment", "destination changed before navigate() \u2014 already navigating", e)
                                }
                            }
                        }
                    }
                }
                Unit
            }
        6 -> run {
                val arg = secondArg as ImportViewModel
                // The state is set before authorize() suspends, so observers see Authorizing for
                // the whole wait.
                arg.state.value = Authorizing
                arg.handleResult(arg.authManager.authorize())
                Unit
            }
        7 -> run {
                val arg = secondArg
                (firstArg as suspend (Any?) -> Any?)(arg)
            }
        8 -> run {
                // The element is read when the lambda runs, not when it is built, so any later
                // reassignment is picked up.
                val arg = (secondArg as Ref.ObjectRef<Any?>).element
                (firstArg as suspend (Any?) -> Any?)(arg)
            }
        9 -> run {
                val arg = secondArg
                (firstArg as suspend (Any?) -> Any?)(arg)
            }
        10 -> run {
                val stream = secondArg as ec.z_2<Any?>
                val outcome = runCatching { stream.g(Unit) }
                ec.o_2(if (outcome.isFailure) ec.m_2(outcome.exceptionOrNull()) else Unit)
            }
        11 -> run {
                val arg = firstArg as VeldeVexApplication
                // Waits at most 10000 ms; on timeout the state is null and the sync is skipped.
                val state = withTimeoutOrNull(10000L, f4.b_2(arg, null, 1))
                val uid = (state as? ProfileLoaded)?.uid
                // A null or empty uid means no signed-in profile, so nothing is synced.
                if (!uid.isNullOrEmpty()) {
                    // Pull the user's remote data, then push local changes
                    arg.syncManager.pullAll(uid)
                    arg.syncManager.pushDirty(uid)
                }
                Unit
            }
        12 -> run {
                val arg = secondArg as SubmitContentViewModel
                val catFlow = arg._categories
                try {
                    catFlow.value = arg.contentService.fetchCategories()
                } catch (_: Throwable) {
                    catFlow.value = emptyList()
                }
                Unit
            }
        13 -> run {
                val collector = c5.f_2(receiver, 7)
                (secondArg as Flow<Any?>).collect(collector)
                Unit
            }
        14 -> run {
                (secondArg as gc.e_2<*>).c(receiver as ProducerScope<Any?>)
                Unit
            }
        15 -> run {
                (secondArg as gc.g_2<*, *>).h(receiver as FlowCollector<Any?>)
                Unit
            }
        16 -> run {
                (firstArg as Flow<Any?>).collect(secondArg as FlowCollector<Any?>)
                Unit
            }
        17 -> run {
                (secondArg as FlowCollector<Any?>).emit(receiver)
                Unit
            }
        18 -> run {
                (firstArg as RoomDatabase).useConnection(false, h2.f_2(firstArg, null, secondArg, 1))
            }
        19 -> run {
                // If this coroutine is cancelled during the 1000 ms wait, nothing is logged or
                // sent.
                delay(1000L)
                d3.x_2.e().a(
                    h3.i.a,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (secondArg as ProducerScope<Any?>).trySend(h3.b_2(7))
                Unit
            }
        20 -> run {
                val arg = firstArg as PlayerFragment
                // collectLatest cancels the previous block whenever a newer stream state arrives.
                arg.viewModel.streamState.collectLatest(i(secondArg, arg, null, 1))
            }
        21 -> run {
                val arg = firstArg as PlayerViewModel
                val upNext = arg.upNext
                // loadMoreUpNext() always runs first, and the list is checked only afterwards, so
                // items it adds count.
                if (arg.loadMoreUpNext() && upNext.isNotEmpty()) {
                    val next = upNext.removeAt(0)
                    arg.currentItem = next
                    // The retry count belongs to the new item and starts again at 0.
                    arg.retryCount = 0
                    arg.resetPlayback()
                    // The event is posted before playback of the new item starts.
                    arg.postEvent(QueueAdvanced(next, secondArg as PlaybackContext))
                    arg.playItem(next, false)
                } else {
                    Log.w("PlayerViewModel", "advanceToNext: async fetch failed or empty")
                    arg.resetPlayback()
                    val uiState = arg.uiState
                    // With nothing left to play, the status becomes ENDED and the current item is
                    // not replaced.
                    uiState.value = uiState.value.copy(status = PlaybackStatus.ENDED)
                }
                Unit
            }
        22 -> run {
                val request = secondArg as PlaylistPagingState
                (firstArg as PlayerViewModel).playlistDetailRepository.getItems(
                    request.playlistId,
                    request.page,
                    request.pageSize
                )
            }
        23 -> run {
                val producer = receiver as ProducerScope<Any?>
                val controller = secondArg as i3.b_2<Any?>
                val listener = i3.a_2(controller, producer)
                val tracker = controller.a
                // Adding the listener, initialising the state and delivering it all happen under
                // one lock.
                synchronized(tracker.c) {
                    // add() returns false for a listener already present, and then nothing is
                    // delivered.
                    if (tracker.d.add(listener)) {
                        // The first listener starts tracking and fixes the initial state
                        if (tracker.d.size == 1) {
                            tracker.e = tracker.a()
                            d3.x_2.e().a(j3.f_2.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                            tracker.c()
                        }
                        // Each newly added listener receives the current state at once.
                        listener.a(tracker.e)
                    }
                }
                // Suspends until the channel is closed or cancelled, then runs the callback built
                // from the controller and listener.
                producer.awaitClose(androidx.datastore.migrations.a_2(controller, listener, 6))
                Unit
            }
        24 -> run {
                (firstArg as SharedFlow<Any?>).collect(i4.c_2(secondArg, 0))
            }
        25 -> run {
                val arg = firstArg as k2.b_2
                val layoutFlow = fc.l_2(androidx.lifecycle.t0_2(arg.a, secondArg as Activity, null))
                fc.w0_2.k(androidx.room.n_2(layoutFlow, arg, 7)).collect(c5.f_2(arg, 11))
                Unit
            }
        26 -> run {
                val arg = firstArg as AuthRepository
                arg.userState.collect(b5.j0_2(c5.f_2(secondArg, 12), 3))
            }
        27 -> run {
                val arg = secondArg as String
                val fragment = firstArg as ShortsPlayerFragment
                val inFlight = fragment.dubLookupsInFlight
                try {
                    val tracks = fragment.dubAudioEnumerator.enumerate(arg)
                    // Only keep videos that offer a choice of audio tracks
                    if (tracks.size >= 2) {
                        fragment.dubTracksByVideo[arg] = tracks
                        val cache = fragment.streamCache
                        // Streams are applied only if they are already cached; otherwise nothing
                        // is resolved here.
                        if (cache != null) {
                            val streams = cache.cached(arg)
                            if (streams != null) {
                                fragment.applyResolvedStreams(streams, arg)
                            }
                        }
                    }
                } finally {
                    // Runs on success and on failure, so the video is never left marked as in
                    // flight.
                    inFlight.remove(arg)
                }
                Unit
            }
        28 -> run {
                val fragment = firstArg as ShortsPlayerFragment
                fragment.viewModel.events.collect(androidx.room.m_2(secondArg, fragment, 7))
            }
        else -> run {
                val item = secondArg as ShortsItem
                (firstArg as ShortsViewModel).favoritesRepository.toggleFavorite(
                    item.id,
                    item.title,
                    item.channelName,
                    item.thumbnailUrl,
                    item.durationSeconds
                )
                Unit
            }
    }
}
