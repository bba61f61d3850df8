/*
 * Runs one suspend body per call, chosen by the integer case, and casts the captured arguments to
 * the types that body needs. The bodies remove favorites, sign out and go to sign-in, authorize an
 * import, refresh the account and then sync, load categories into state, forward to another
 * suspend function, collect or emit flow values, fetch playlist items, and toggle a Shorts
 * favorite. Each case index must be paired with arguments of the right types, or a cast fails with
 * ClassCastException when the lambda is invoked. Cases 7, 8, 9 and 22 return the result of the
 * call they wrap, and the listed cases other than these return Unit.
 */
package app.clicks

import android.app.Activity
import android.util.Log
import androidx.navigation.Navigation
import androidx.navigation.navOptions
import app.importflow.Authorizing
import app.importflow.ImportViewModel
import com.veldevex.tube.VeldeVexApplication
import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.data.shorts.ShortsItem
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.me.MeFragment
import app.approvals.ui.SubmitContentViewModel
import app.di.AccountRefreshJob
import app.player2.PlayerViewModel
import app.player2.PlaylistPagingState
import app.auth.ProfileLoaded
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.player3.ShortsPlayerViewModel

/**
 * Runs one of several suspend lambda bodies, chosen by [caseIndex], over the
 * captured [firstArg] and [secondArg]. Some bodies also use the value the
 * lambda is invoked with (a scope, a collector or an emitted value). The library
 * bodies that stood here (cases 1, 3, 10, 13-15, 18, 19, 23-25) and the app cases 20, 21,
 * 26-28 (no caller; their targets are not in the tree) are kept, out of the build, in
 * DispatchingSuspendLambdaLibrary.kt.
 */
class DispatchingSuspendLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : suspend (Any?) -> Any? {

    /**
     * This constructor leaves firstArg null, so it only suits cases that read only secondArg and
     * the receiver, such as 2, 5, 6, 12 and 17.
     */
    constructor(caseIndex: Int, secondArg: Any?) : this(caseIndex, null, secondArg)

    /**
     * This constructor fixes the case at 11, which only reads the application.
     */
    constructor(application: VeldeVexApplication) : this(11, application, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = when (caseIndex) {
        0 -> run {
                val arg = firstArg as FavoritesViewModel
                val videoId = secondArg as String
                // The catch covers failures from the removal and from the Removed emit. It logs
                // them and emits an ErrorState, so the caller never sees the exception.
                try {
                    arg.repository.removeFavorite(videoId)
                    arg.events.emit(FavoriteEvent.Removed)
                } catch (e: Exception) {
                    Log.e("FavoritesViewModel", "Failed to remove favorite: $videoId", e)
                    arg.events.emit(ErrorState("Failed to remove favorite"))
                }
                Unit
            }
        2 -> run {
                val arg = secondArg as suspend CoroutineScope.() -> Unit
                // The receiver must be a CoroutineScope, because the stored block runs with that
                // scope as its receiver.
                arg(receiver as CoroutineScope)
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
                // Sign-out finishes first, and navigation is skipped if the scope was cancelled
                // while signOut suspended.
                if ((receiver as CoroutineScope).isActive) {
                    val hostActivity = arg.activity
                    // Navigation is only tried against a live activity, so a finishing or
                    // destroyed host is left alone.
                    if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                        val navController = try {
                            Navigation.findNavController(hostActivity, R.id.nav_host_fragment)
                        } catch (e: IllegalStateException) {
                            Log.w("MeFragment", "outer NavController unavailable during sign-out", e)
                            null
                        }
                        if (navController != null) {
                            val dest = navController.currentDestination?.id
                            // If sign-in is already the current destination, no duplicate entry is
                            // pushed.
                            if (dest != R.id.signInFragment) {
                                try {
                                    navController.navigate(
                                        R.id.signInFragment,
                                        null,
                                        navOptions {
                                            launchSingleTop = true
                                            // Popping up to nav_graph inclusively clears the whole
                                            // back stack, so Back cannot return to screens from
                                            // the signed-in session.
                                            popUpTo(R.id.nav_graph) { inclusive = true }
                                        }
                                    )
                                } catch (e: IllegalArgumentException) {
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
                // The state is set to Authorizing before authorize() suspends, so observers can
                // show progress until handleResult gets the outcome.
                arg.state.value = Authorizing
                arg.handleResult(arg.authManager.authorize())
                Unit
            }
        7 -> run {
                // The captured value is passed unchanged to the wrapped function, and that
                // function's result is returned.
                val arg = secondArg
                (firstArg as suspend (Any?) -> Any?)(arg)
            }
        8 -> run {
                // The ref's element is read when the lambda is invoked, not when it is built, so
                // an assignment made to the ref before invocation is the value that gets passed
                // on.
                val arg = (secondArg as Ref.ObjectRef<Any?>).element
                (firstArg as suspend (Any?) -> Any?)(arg)
            }
        9 -> run {
                val arg = secondArg
                (firstArg as suspend (Any?) -> Any?)(arg)
            }
        11 -> run {
                val arg = firstArg as VeldeVexApplication
                // The refresh is limited to 10 seconds. A timeout gives null, which, like any
                // state that is not ProfileLoaded, gives a null uid and skips the sync.
                val state = withTimeoutOrNull(10000L) { AccountRefreshJob(arg, 1).run() }
                val uid = (state as? ProfileLoaded)?.uid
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
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Log.e("SubmitContentViewModel", "Failed to fetch categories", e)
                    catFlow.value = emptyList()
                }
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
        22 -> run {
                // The playlist id, next page and item offset from the paging state choose the
                // request, and the repository's result is returned.
                val request = secondArg as PlaylistPagingState
                (firstArg as PlayerViewModel).playlistDetailRepository.getItems(
                    request.playlistId,
                    request.nextPage,
                    request.nextItemOffset
                )
            }
        else -> run {
                // The toggle is called with the item's id, title, channel name, thumbnail URL and
                // duration. Its result is discarded.
                val item = secondArg as ShortsItem
                (firstArg as ShortsPlayerViewModel).favoritesRepository.toggleFavorite(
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
