/*
 * Routes Android UI callbacks to fragment and view-model code, choosing the behaviour from the
 * handler's constructor values. Activity results either start import work in a coroutine or finish
 * Google sign-in by passing a Firebase credential to the view model. The chip group, swipe refresh
 * and toolbar callbacks each act on a single fragment type. Every method casts the target when it
 * runs, so an instance is only usable with the target type its kind and callback expect.
 */
package app.clicks

import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.u0_2
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthError
import app.auth2.SignInScreenViewModel
import app.importflow.ImportViewModel
import app.suggest.SuggestResults
import app.suggest.SuggestViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.material.chip.ChipGroup
import com.google.firebase.auth.GoogleAuthProvider
import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.ChannelsFragmentNew
import com.veldevex.tube.ui.PlaylistsFragmentNew
import com.veldevex.tube.ui.VideosFragmentNew
import com.veldevex.tube.ui.auth.SignInFragment
import com.veldevex.tube.ui.favorites.FavoritesFragment
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment
import kotlinx.coroutines.launch

/**
 * Shared callback object: each callback casts [target] to the type it serves,
 * and [kind] selects the behaviour where one callback serves several targets.
 * The library callbacks that stood in this class are kept, out of the build, in
 * MultiTargetHandlerLibrary.kt.
 */
class MultiTargetHandler(val target: Any, val kind: Int) : ActivityResultCallback<ActivityResult>,
    ChipGroup.OnCheckedStateChangeListener, SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {

    override fun onActivityResult(o: ActivityResult) {
        when (kind) {
            // Kind 10 hands the returned intent, which may be null, to the import view model in a
            // coroutine on that view model's scope, so the work ends when the view model is
            // cleared.
            10 -> {
                val fragment = target as ImportFromYouTubeFragment
                val result = o
                val viewModel: ImportViewModel = fragment.viewModel
                val data = result.data
                viewModel.viewModelScope.launch { u0_2(3, null, viewModel, data).invoke(this) }
                return
            }
            else -> {
                // Every kind other than 10 treats the result as a Google sign-in reply.
                val fragment = target as SignInFragment
                val result = o
                // Any result code other than -1 (Activity.RESULT_OK), such as the user cancelling,
                // only clears the loading state and reports no error.
                if (result.resultCode != -1) {
                    fragment.viewModel.setLoading(false)
                } else {
                    try {
                        // getResult throws ApiException when the sign-in task failed, which the
                        // first catch handles; any other exception goes to the second catch, and
                        // both give the same error state.
                        val token: String? = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                            .getResult(ApiException::class.java).idToken
                        // A null or blank ID token cannot build a credential, so it is treated as
                        // a failed sign-in.
                        if (token != null && !token.isBlank()) {
                            val credential = GoogleAuthProvider.getCredential(token, null)
                            val viewModel: SignInScreenViewModel = fragment.viewModel
                            viewModel.signIn(credential)
                        } else {
                            fragment.viewModel.setError(AuthError.GOOGLE_SIGN_IN_FAILED)
                        }
                    } catch (e: ApiException) {
                        Log.w("SignInFragment", "Google sign-in returned ApiException: " + e.statusCode)
                        fragment.viewModel.setError(AuthError.GOOGLE_SIGN_IN_FAILED)
                    } catch (e: Exception) {
                        Log.w("SignInFragment", "Google sign-in failed", e)
                        fragment.viewModel.setError(AuthError.GOOGLE_SIGN_IN_FAILED)
                    }
                }
                return
            }
        }
    }

    override fun onCheckedChanged(group: ChipGroup, list: List<Int>) {
        val fragment = target as SuggestContentFragment
        // Only the first checked chip is used; an empty list gives null, and the nested checks
        // then fall through to ALL.
        val checkedId = list.firstOrNull()
        val type: YouTubeContentTypeDto
        // For example, if the playlist chip is checked, the all and channel checks fail, the
        // playlist check passes, and the type becomes PLAYLIST; an unknown chip id also gives ALL.
        if (checkedId == null || checkedId != R.id.chipAll) {
            if (checkedId == null || checkedId != R.id.chipChannel) {
                if (checkedId == null || checkedId != R.id.chipPlaylist) {
                    if (checkedId == null || checkedId != R.id.chipVideo) {
                        type = YouTubeContentTypeDto.ALL
                    } else {
                        type = YouTubeContentTypeDto.VIDEO
                    }
                } else {
                    type = YouTubeContentTypeDto.PLAYLIST
                }
            } else {
                type = YouTubeContentTypeDto.CHANNEL
            }
        } else {
            type = YouTubeContentTypeDto.ALL
        }
        val viewModel: SuggestViewModel = fragment.viewModel
        val stateHolder = viewModel.mutableState
        val value = stateHolder.value
        // Before the state holds results, the filter change is dropped and no state is emitted.
        val current: SuggestResults? = if (value is SuggestResults) value else null
        if (current == null) {
            return
        }
        // Filtering always starts from allItems rather than the shown items, so switching filters
        // never narrows an already-filtered list, and copy keeps every other field of the current
        // results.
        stateHolder.value = current.copy(items = SuggestViewModel.filterByContentType(current.allItems, type), activeFilter = type)
    }

    override fun onRefresh() {
        when (kind) {
            // Kind 22 refreshes channels, 23 playlists, and every other kind videos.
            22 -> {
                val fragment = target as ChannelsFragmentNew
                // The load-more listener is reset before the view model reloads.
                fragment.searchController.reset()
                fragment.viewModel.refresh()
                return
            }
            23 -> {
                val fragment = target as PlaylistsFragmentNew
                fragment.searchController.reset()
                fragment.viewModel.refresh()
                return
            }
            else -> {
                val fragment = target as VideosFragmentNew
                fragment.searchController.reset()
                fragment.viewModel.refresh()
                return
            }
        }
    }

    /**
     * The target is cast to ExoPlayer before the flag is read, so it must be a player even when
     * detaching.
     */
    fun bindPlayer(view: PlayerView, attached: Boolean) {
        val player = target as ExoPlayer
        if (attached) {
            view.player = player
            return
        }
        // Clearing the view's player detaches the view from playback but leaves the player itself
        // running.
        view.player = null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as FavoritesFragment
        // Clear-all is only confirmed here; the positive button's DialogClickListener does the
        // clearing, and the cancel button has no listener, so it just closes the dialog.
        if (item.itemId == R.id.action_clear_all) {
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(R.string.favorites_clear_all_title)
            builder.setMessage(R.string.favorites_clear_all_message)
            builder.setPositiveButton(R.string.favorites_clear_all_confirm, DialogClickListener(fragment, 0))
                .setNegativeButton(android.R.string.cancel, null).show()
            return true
        }
        // Returning false leaves every other menu item for other handlers to process.
        return false
    }
}
