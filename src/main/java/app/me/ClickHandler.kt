/*
 * Handles taps for many list items and screens through one OnClickListener whose integer kind
 * selects a branch. Each branch casts target and payload to the types that branch expects. Most
 * branches pass the payload to a callback held by the target. A few do the work in place: opening
 * a downloaded file in another app, clearing a search field and its pending work, or moving
 * through onboarding pages. Types are only checked when the click happens, so a kind built with
 * the wrong pair throws ClassCastException on tap. Any kind without its own branch, such as 4, a
 * negative or one above 28, falls to the live-stream branch.
 */
package app.me

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import app.approvals.ui.SubmissionViewHolder
import app.channel.ui.ChannelLiveViewHolder
import app.download.impl.DownloadEntry
import app.home.ChannelClickCallback2
import app.home.ChannelClickCallback3
import app.home.HomeChannelViewHolder
import app.home.HomePlaylistViewHolder
import app.home.HomeSectionAdapter
import app.home.HomeVideoViewHolder
import app.home.PlaylistClickCallback2
import app.home.PlaylistViewHolder
import app.home.VideoClickCallback2
import app.home.VideoGridViewHolder
import app.player2.UpNextItem
import app.player2.UpNextViewHolder
import app.suggest.SuggestResultsAdapter
import app.ui.ChannelViewHolder
import app.ui.PlaylistClickCallback
import app.ui.VideoClickCallback
import app.ui.holders.OnboardingPages

import com.veldevex.tube.data.approvals.dto.PendingApprovalDto
import com.veldevex.tube.data.channel.ChannelLiveStream
import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.data.me.ChipItem
import com.veldevex.tube.data.me.MeFeedVideo
import com.veldevex.tube.data.model.Category
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.model.HomeSection
import com.veldevex.tube.data.search.dto.SearchHitDto
import com.veldevex.tube.databinding.FragmentOnboardingBinding
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.ChannelsFragmentNew
import com.veldevex.tube.ui.OnboardingFragment
import com.veldevex.tube.ui.PlaylistsFragmentNew
import com.veldevex.tube.ui.VideosFragmentNew
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import com.veldevex.tube.ui.detail.PlaylistDetailFragment
import com.veldevex.tube.ui.me.MeFragment
import com.veldevex.tube.ui.player.PlayerFragment
import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.launch
import app.category.CategoryClickCallback

import java.io.File

/**
 * Click listener shared by several screens. [kind] selects the action; [target] and [payload] are
 * the two values that action works on. Kind 4, a library listener, is kept out of the build in
 * ClickHandlerLibrary.kt.
 */
class ClickHandler(
  val target: Any,
  val payload: Any,
  val kind: Int,
) : View.OnClickListener {
  /**
   * The clicked view is passed on only by kind 5; every other branch ignores it and uses only
   * target and payload.
   */
  override fun onClick(v: View) {
    when (kind) {
      0 -> (target as MeChipViewHolder).onClick.invoke(payload as ChipItem)
      1 -> (target as FavoriteVideoViewHolder).onClick.invoke(payload as FavoriteVideo)
      2 -> {
        val fragment = target as MeFragment
        val video = payload as FavoriteVideo
        // Runs onFavoriteClicked in the fragment's view lifecycle scope, so the coroutine is
        // cancelled when that view is destroyed; reading viewLifecycleOwner throws if the fragment
        // has no view at tap time.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
          fragment.onFavoriteClicked(video)
        }
      }
      3 -> (target as ShortViewHolder).onClick.invoke(payload as MeFeedVideo)
      5 -> (target as SubmissionViewHolder).onOverflowClick.invoke(v, payload as PendingApprovalDto)
      6 -> (target as SuggestResultsAdapter).navController.invoke(payload as SearchHitDto)
      7 -> {
        val viewModel = target as PlayerFragment
        val holder = payload as DownloadEntry
        // requireContext throws IllegalStateException if the fragment is not attached; every toast
        // and the FileProvider lookup below use this context.
        val context = viewModel.requireContext()
        val filePath = holder.filePath
        // An entry with no path stops here with a toast, and no file check or intent follows.
        if (filePath == null) {
          Log.e("PlayerFragment", "No filePath in entry")
          Toast
            .makeText(context, R.string.downloads_no_file, Toast.LENGTH_SHORT)
            .show()
        } else {
          // The file is checked on disk because an entry can still hold a path whose file is gone;
          // the toast then names only the file, not the full path.
          val file = File(filePath)
          if (!file.exists()) {
            Log.e("PlayerFragment", "File does not exist: $filePath")
            Toast
              .makeText(
                context,
                viewModel.getString(R.string.downloads_file_not_found, file.name),
                Toast.LENGTH_SHORT,
              ).show()
          } else {
            // The authority is built as the package name plus ".fileprovider" and must match a
            // provider declared in the manifest whose paths include this file; otherwise
            // getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val type = if (holder.request.isAudioOnly) "audio/*" else "video/*"
            val intent =
              Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, type)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // FLAG_ACTIVITY_NEW_TASK lets the viewer open in its own task rather than in this
                // app's task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              }
            // Grant permission to all apps that can handle this intent
            val resInfoList = context.packageManager.queryIntentActivities(intent, 0)
            // The read grant is given to each resolved package by name, in addition to the flag
            // set on the intent.
            for (resolveInfo in resInfoList) {
              val packageName = resolveInfo.activityInfo.packageName
              context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // With no matching activity, startActivity would throw ActivityNotFoundException, so
            // an empty list shows the no-player toast instead.
            if (resInfoList.isNotEmpty()) {
              try {
                viewModel.startActivity(intent)
              } catch (e: Exception) {
                Log.e("PlayerFragment", "Failed to start activity", e)
                // localizedMessage can be null, so the generic error string is used in its place
                // before being put into the open-error message.
                val safeMessage = e.localizedMessage ?: viewModel.getString(R.string.error_unknown)
                Toast
                  .makeText(
                    context,
                    viewModel.getString(R.string.downloads_open_error, safeMessage),
                    Toast.LENGTH_LONG,
                  ).show()
              }
            } else {
              Log.e("PlayerFragment", "No apps found to handle video")
              Toast
                .makeText(
                  context,
                  R.string.downloads_no_player,
                  Toast.LENGTH_SHORT,
                ).show()
            }
          }
        }
      }
      8 -> (target as UpNextViewHolder).onItemClicked.invoke(payload as UpNextItem)
      9 -> {
        val entry = target as ChannelsFragmentNew
        val view = payload as TextInputEditText
        // Pending callbacks on mainHandler are dropped first, so none can run against the old
        // text after the query is cleared.
        entry.mainHandler.removeCallbacksAndMessages(null)
        // text is nullable on an EditText, so clear is skipped when there is no text.
        view.text?.clear()
        // The controller is reset before the query is set to empty, so the empty query goes
        // through a fresh controller.
        entry.searchController.reset()
        entry.viewModel.setSearchQuery("")
      }
      10 -> {
        val snapshot = target as FragmentOnboardingBinding
        val view = payload as OnboardingFragment
        val viewPager = snapshot.viewPager
        val current = viewPager.currentItem
        // Example with three pages: on pages 0 and 1 a tap moves forward one page; on page 2, the
        // last, it finishes onboarding.
        if (current < OnboardingPages.pages.size - 1) {
          viewPager.currentItem = current + 1
        } else {
          // finishOnboarding runs in the view lifecycle scope, so it stops if the view is
          // destroyed while it runs.
          view.viewLifecycleOwner.lifecycleScope.launch { view.finishOnboarding() }
        }
      }
      11 -> {
        val event = target as PlaylistsFragmentNew
        val view = payload as TextInputEditText
        // Same clearing sequence as kind 9: drop pending handler work, clear the field, reset the
        // controller, set an empty query.
        event.mainHandler.removeCallbacksAndMessages(null)
        view.text?.clear()
        event.searchController.reset()
        event.viewModel.setSearchQuery("")
      }
      12 -> (target as ChannelViewHolder).onItemClick.invoke(payload as ContentItem.Channel)
      13 ->
        (target as PlaylistClickCallback).onClick.invoke(
          payload as ContentItem.Playlist,
        )
      14 -> (target as VideoClickCallback).onClick.invoke(payload as ContentItem.Video)
      15 -> {
        val element = target as VideosFragmentNew
        val str = payload as TextInputEditText
        // Same clearing sequence as kinds 9 and 11, applied to the videos list fragment.
        element.mainHandler.removeCallbacksAndMessages(null)
        str.text?.clear()
        element.searchController.reset()
        element.viewModel.setSearchQuery("")
      }
      16 -> (target as ChannelClickCallback2).onClick.invoke(payload as ContentItem.Channel)
      17 -> (target as ChannelClickCallback3).onClick.invoke(payload as ContentItem.Channel)
      18 ->
        (target as PlaylistClickCallback2).onClick.invoke(
          payload as ContentItem.Playlist,
        )
      19 -> (target as VideoClickCallback2).onClick.invoke(payload as ContentItem.Video)
      20 -> (target as HomeChannelViewHolder).onClick.invoke(payload as ContentItem.Channel)
      21 -> (target as HomePlaylistViewHolder).onClick.invoke(payload as ContentItem.Playlist)
      22 -> (target as HomeVideoViewHolder).onClick.invoke(payload as ContentItem.Video)
      23 -> (target as HomeSectionAdapter).onSectionClick.invoke(payload as HomeSection)
      24 -> (target as PlaylistViewHolder).onPlaylistClick.invoke(payload as ContentItem.Playlist)
      25 -> (target as VideoGridViewHolder).onVideoClick.invoke(payload as ContentItem.Video)
      26 -> {
        // Here the roles are swapped: target is the clicked category and payload is the callback,
        // unlike the forwarding branches above.
        val descriptor = target as Category
        val viewModel = payload as CategoryClickCallback
        Log.d("CategoryAdapter", "Category clicked: ${descriptor.name}")
        viewModel.onCategoryClick.invoke(descriptor)
      }
      27 -> {
        val element = target as ChannelDetailFragment
        val str = payload as TextInputEditText
        // The detail fragments use searchHandler and have no search controller to reset, so their
        // sequence is one step shorter.
        element.searchHandler.removeCallbacksAndMessages(null)
        str.text?.clear()
        element.viewModel.setSearchQuery("")
      }
      28 -> {
        val element = target as PlaylistDetailFragment
        val str = payload as TextInputEditText
        element.searchHandler.removeCallbacksAndMessages(null)
        str.text?.clear()
        // Playlist detail clears its list through setFilterText rather than setSearchQuery.
        element.viewModel.setFilterText("")
      }
      else -> (target as ChannelLiveViewHolder).onStreamClick.invoke(payload as ChannelLiveStream)
    }
  }
}
