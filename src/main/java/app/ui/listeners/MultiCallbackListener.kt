package app.ui.listeners

import android.net.Uri
import android.view.MenuItem
import androidx.appcompat.widget.h3_2
import androidx.lifecycle.k1_2
import androidx.lifecycle.lifecycleScope
import app.channel.tabs.ChannelShortsTabFragment
import app.channel.tabs.ChannelTabFragment
import app.report.ReportSheets
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.data.report.ReportTargetType
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import com.veldevex.tube.ui.detail.PlaylistDetailFragment
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.search.SearchBar
import kotlinx.coroutines.launch
import s0.b_2
import s2.h_2
import w0.c_2
import x1.t0_2
import x1.u0_2

/**
 * One listener type serves several callbacks. kind picks the branch that runs and the type target
 * is cast to, so a mismatched target fails the cast.
 */
class MultiCallbackListener : CallbackContract, OnSuccessListener<Any?>, h3_2, b_2, h_2 {
    val target: Any
    val kind: Int

    /**
     * Stores the tab array with kind 5. The fragment argument is not kept.
     */
    constructor(fragment: ChannelDetailFragment, tabs: Array<ChannelTab>) {
        target = tabs
        kind = 5
    }

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Keeps source with kind 9. extra is not stored.
     */
    constructor(source: u0_2, extra: t0_2) {
        target = source
        kind = 9
    }

    /**
     * Returns target whatever source is passed.
     */
    override fun provide(source: k1_2): Any? {
        return target
    }

    /**
     * kind 10 expects a ChannelTabFragment and any other kind a ChannelShortsTabFragment. State is
     * reset before the refresh is requested.
     */
    override fun h() {
        when (kind) {
            10 -> {
                val fragment = target as ChannelTabFragment
                fragment.reset()
                fragment.channelViewModel.refreshTab(fragment.tab)
            }

            else -> {
                val fragment = target as ChannelShortsTabFragment
                fragment.resetState()
                fragment.viewModel.refreshTab(ChannelTab.SHORTS)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            // kind 6 treats target as a ChannelDetailFragment, and every other kind as a
            // PlaylistDetailFragment.
            6 -> {
                val fragment = target as ChannelDetailFragment
                when (item.itemId) {
                    R.id.action_share -> {
                        val id = fragment.channelId
                        // A blank id shares nothing, but the item still counts as handled.
                        if (!id.isBlank()) {
                            val header = fragment.channelHeader

                            // The title comes from the header, then the observed title, then the
                            // id, skipping blanks. A blank header title and a null state give the
                            // id.
                            val title = header?.title?.takeIf { !it.isBlank() }
                                ?: fragment.titleState.value?.takeIf { !it.isBlank() }
                                ?: id

                            val imageUrl = header?.avatarUrl ?: header?.bannerUrl
                            val description = header?.summaryLine ?: header?.shortDescription ?: header?.fullDescription

                            // The deep link encodes the id itself, while appendPath below encodes
                            // it on its own.
                            val deepLink = "exampleapp://channel/" + Uri.encode(id)
                            val baseUrl = "https://app.example".trimEnd('/')
                            val shareLink = if (baseUrl.isBlank()) deepLink
                                else Uri.parse(baseUrl).buildUpon().appendPath("api").appendPath("channel").appendPath(id).build().toString()

                            // Runs in the view lifecycle scope, so the share is cancelled if the
                            // view is destroyed.
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                fragment.shareContent(title, imageUrl, description, shareLink)
                            }
                        }
                        return true
                    }
                    R.id.action_report -> {
                        val id = fragment.channelId
                        if (!id.isBlank()) {
                            val sheet = ReportSheets.createReportSheet(ReportTargetType.CHANNEL, id)
                            sheet.show(fragment.childFragmentManager, "ContentReportBottomSheet")
                        }
                        return true
                    }
                }
                // Unrecognised items are left to other handlers.
                return false
            }

            else -> {
                val fragment = target as PlaylistDetailFragment
                // This mirrors the channel branch using the playlist fields.
                if (item.itemId == R.id.action_share) {
                    val id = fragment.playlistId
                    if (!id.isBlank()) {
                        val header = fragment.playlistHeader

                        val title = header?.title?.takeIf { !it.isBlank() }
                            ?: fragment.playlistTitle.value?.takeIf { !it.isBlank() }
                            ?: id

                        val imageUrl = header?.thumbnailUrl ?: header?.bannerUrl
                        val description = header?.description

                        val deepLink = "exampleapp://playlist/" + Uri.encode(id)
                        val baseUrl = "https://app.example".trimEnd('/')
                        val shareLink = if (baseUrl.isBlank()) deepLink
                            else Uri.parse(baseUrl).buildUpon().appendPath("api").appendPath("playlist").appendPath(id).build().toString()

                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.shareContent(title, imageUrl, description, shareLink)
                        }
                    }
                    return true
                } else if (item.itemId == R.id.action_report) {
                    val id = fragment.playlistId
                    if (!id.isBlank()) {
                        val sheet = ReportSheets.createReportSheet(ReportTargetType.PLAYLIST, id)
                        sheet.show(fragment.childFragmentManager, "ContentReportBottomSheet")
                    }
                    return true
                }
                return false
            }
        }
    }

    /**
     * target must be c_2 for every kind, and the received value is passed on as is.
     */
    override fun onSuccess(o: Any?) {
        val callback = target as c_2
        when (kind) {
            2 -> {
                callback.invoke(o)
            }

            3 -> {
                callback.invoke(o)
            }

            1 -> {
                callback.invoke(o)
            }

            else -> {
                callback.invoke(o)
            }
        }
    }

    /**
     * Allows focus in touch mode only while touch exploration is on.
     */
    override fun onTouchExplorationStateChanged(z: Boolean) {
        val bar = target as SearchBar
        bar.setFocusableInTouchMode(z)
    }
}
