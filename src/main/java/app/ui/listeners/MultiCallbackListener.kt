/*
 * Handles swipe-to-refresh and toolbar menu clicks for channel and playlist screens by acting on
 * the fragment passed as target. onRefresh reloads a channel tab from scratch. onMenuItemClick
 * builds a share link or opens a report sheet for a channel or playlist id. shareContent turns a
 * title, description and link into the text of a system share chooser. Nothing is stored beyond
 * target and kind.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.channel.tabs.ChannelShortsTabFragment
import app.channel.tabs.ChannelTabFragment
import app.report.ReportFragment
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.data.report.ReportTargetType
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import com.veldevex.tube.ui.detail.PlaylistDetailFragment
import kotlinx.coroutines.launch

/**
 * One listener type serves several callbacks. kind picks the branch that runs and the type target
 * is cast to, so a mismatched target fails the cast. Its library parts (Firebase component
 * factory, Tasks success listener, SearchBar touch exploration) are kept, out of the build, in
 * MultiCallbackListenerLibrary.kt.
 */
class MultiCallbackListener : Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Held strongly, so the listener keeps its fragment alive for as long as the view that owns
     * the listener does.
     */
    val target: Any
    val kind: Int

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * kind 10 refreshes a ChannelTabFragment tab; any other kind assumes the shorts tab.
     */
    override fun onRefresh() {
        when (kind) {
            10 -> {
                val fragment = target as ChannelTabFragment<*>
                // Pagination is reset before the forced load, so the reload starts at the first
                // page.
                fragment.reset()
                fragment.channelViewModel.loadTab(fragment.tab, forceRefresh = true)
            }

            else -> {
                val fragment = target as ChannelShortsTabFragment
                fragment.resetPagination()
                fragment.viewModel.loadTab(ChannelTab.SHORTS, forceRefresh = true)
            }
        }
    }

    /**
     * kind 6 handles a channel screen and every other kind a playlist screen; share and report
     * return true even when the id is blank, so the click is consumed either way.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            6 -> {
                val fragment = target as ChannelDetailFragment
                when (item.itemId) {
                    R.id.action_share -> {
                        val id = fragment.channelId
                        if (!id.isBlank()) {
                            val header = fragment.channelHeader

                            // The title comes from the header, then the title argument, then the
                            // id, skipping blanks. A blank header title and no argument give the
                            // id.
                            val title = header?.title?.takeIf { !it.isBlank() }
                                ?: fragment.channelTitle?.takeIf { !it.isBlank() }
                                ?: id

                            // Takes the first non-null of summaryLine, shortDescription and
                            // fullDescription; a blank value still wins here and is dropped later
                            // in shareContent.
                            val description = header?.summaryLine ?: header?.shortDescription ?: header?.fullDescription

                            val deepLink = "exampleapp://channel/" + Uri.encode(id)
                            val baseUrl = "https://app.example".trimEnd('/')
                            val shareLink = if (baseUrl.isBlank()) deepLink
                                else Uri.parse(baseUrl).buildUpon().appendPath("api").appendPath("channel").appendPath(id).build().toString()

                            // Launched in the view lifecycle scope, so the share runs only while
                            // the fragment's view exists.
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                fragment.shareContent(title, description, shareLink)
                            }
                        }
                        return true
                    }
                    R.id.action_report -> {
                        val id = fragment.channelId
                        if (!id.isBlank()) {
                            // Shown on childFragmentManager, so the sheet belongs to this fragment
                            // and goes away with it.
                            val sheet = ReportFragment.newInstance(ReportTargetType.CHANNEL, id)
                            sheet.show(fragment.childFragmentManager, "ContentReportBottomSheet")
                        }
                        return true
                    }
                }
                // Other items return false and are left to other handlers.
                return false
            }

            else -> {
                val fragment = target as PlaylistDetailFragment
                if (item.itemId == R.id.action_share) {
                    val id = fragment.playlistId
                    if (!id.isBlank()) {
                        val header = fragment.playlistHeader

                        val title = header?.title?.takeIf { !it.isBlank() }
                            ?: fragment.playlistTitle?.takeIf { !it.isBlank() }
                            ?: id

                        // The playlist header carries no description.
                        val description: String? = null

                        val deepLink = "exampleapp://playlist/" + Uri.encode(id)
                        val baseUrl = "https://app.example".trimEnd('/')
                        // Same shape as the channel link, with "playlist" as the path segment.
                        val shareLink = if (baseUrl.isBlank()) deepLink
                            else Uri.parse(baseUrl).buildUpon().appendPath("api").appendPath("playlist").appendPath(id).build().toString()

                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.shareContent(title, description, shareLink)
                        }
                    }
                    return true
                } else if (item.itemId == R.id.action_report) {
                    val id = fragment.playlistId
                    if (!id.isBlank()) {
                        val sheet = ReportFragment.newInstance(ReportTargetType.PLAYLIST, id)
                        sheet.show(fragment.childFragmentManager, "ContentReportBottomSheet")
                    }
                    return true
                }
                return false
            }
        }
    }
}

/** Shares [title], [description] and [link] as text through the system share sheet. */
internal fun Fragment.shareContent(title: String, description: String?, link: String) {
    // A blank description becomes null and is dropped: title "T", description " " and link "L"
    // give "T\nL".
    val text = listOfNotNull(title, description?.takeIf { it.isNotBlank() }, link).joinToString("\n")
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, text)
    // The chooser uses the title as its heading, and EXTRA_SUBJECT carries it to apps that use a
    // subject.
    startActivity(Intent.createChooser(send, title))
}
