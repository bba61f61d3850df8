package com.veldevex.tube.ui.player

import android.content.ComponentName
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Format
import androidx.media3.common.Player
import com.veldevex.tube.play.R
import com.veldevex.tube.player.PlaybackService
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.shellHost
import com.veldevex.tube.ui.tapRow
import com.veldevex.tube.ui.toShell
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog

/**
 * Runs [test] signed in on the main shell, with PlaybackService bound for the player screen as the
 * system would bind it; the activity and the service end with the test.
 */
internal fun playerTest(test: AuthFlow.() -> Unit) = runBlocking {
    val service = bindPlaybackService()
    try {
        AuthFlow().use { flow ->
            flow.toShell()
            flow.test()
        }
    } finally {
        service.destroy()
    }
}

/** Creates PlaybackService and hands it to whoever binds it, as the system would; the caller destroys it. */
internal fun bindPlaybackService(): ServiceController<PlaybackService> {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(PlaybackService::class.java).create()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), service.get().onBind(Intent()))
    return service
}

/** The player screen the shell shows, if it shows one. */
internal val AuthFlow.playerScreen get() = shellHost.childFragmentManager.primaryNavigationFragment as? PlayerFragment

internal val AuthFlow.player get() = playerScreen!!.player!!

/** Opens the Videos tab, taps [title] and waits until the player is ready to play it. */
internal fun AuthFlow.playFromVideos(title: String) {
    tap(R.id.videosFragment)
    waitFor { playerScreen == null && activity.findViewById<View?>(R.id.recyclerView)?.isShown == true }
    waitFor { runCatching { tapRow(R.id.recyclerView, title) }.isSuccess }
    waitForPlaying(title)
}

/** Waits until the player is ready with the item titled [title]. */
internal fun AuthFlow.waitForPlaying(title: String) = waitFor {
    val item = playerScreen?.viewModel?.uiState?.value?.currentItem
    val player = playerScreen?.player
    item?.title == title && player?.currentMediaItem?.mediaId == item.streamId && player.playbackState == Player.STATE_READY
}

/**
 * The format of the player's selected track of [type]; with [selectedOnly] false, else the first
 * one the source offers. Robolectric has no video or audio decoders, so the player offers those
 * tracks but selects none: their formats are read from the source.
 */
internal fun AuthFlow.format(type: Int, selectedOnly: Boolean = true): Format? = player.currentTracks.groups
    .filter { it.type == type }.let { groups ->
        groups.firstNotNullOfOrNull { g -> (0 until g.length).firstOrNull(g::isTrackSelected)?.let(g::getTrackFormat) }
            ?: if (selectedOnly) null else groups.firstOrNull()?.getTrackFormat(0)
    }

/** Picks the row of the dialog on screen whose label starts with [label]. */
internal fun AuthFlow.choose(label: String) {
    idle()
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().startsWith(label) }
    list.performItemClick(list.getChildAt(index - list.firstVisiblePosition), index, list.adapter.getItemId(index))
    idle()
}

/** Touches [view] at ([x], [y]) with [steps], each a time (ms after the first) and an action. */
internal fun AuthFlow.touch(view: View, x: Float, y: Float, vararg steps: Pair<Long, Int>) {
    val t = SystemClock.uptimeMillis()
    for ((at, action) in steps) view.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x, y, 0))
    idle()
}

/** A tap in the middle of the view [id]. */
internal fun AuthFlow.press(id: Int) = view<View>(id).let {
    touch(it, it.width / 2f, it.height / 2f, 0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP)
}
