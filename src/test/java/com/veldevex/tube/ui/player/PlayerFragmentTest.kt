/*
 * Exercises the player screen through playerTest, which signs in, shows the main shell and binds
 * PlaybackService, using the player helpers to play from lists, pick from dialogs and send
 * touches. The tests cover quality, captions and audio language, double-tap seeking, fullscreen
 * across rotation, playlist queues with next and previous, and overlay colours in both themes.
 * Track formats come from format, and most checks wait on the player's media item and playback
 * state.
 */
package com.veldevex.tube.ui.player

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.media3.common.C
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.tapRow
import com.veldevex.tube.ui.texts
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The player screen, opened from the main shell's lists as a user does. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerFragmentTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aVideoShowsItsDescriptionAndTheQualityDialogSwitchesTheFormat() = playerTest {
        playFromVideos("How cells divide")
        waitFor { text(R.id.videoDescription) == "How cells divide (Cell Lab)" }
        // Views and duration as the screen formats them.
        assertEquals("1,000 views • 2:00", text(R.id.videoStats))
        shot("player-description")
        // The tallest quality up to 720p plays first.
        assertEquals(360, format(C.TRACK_TYPE_VIDEO, false)!!.height)

        tap(R.id.qualityButton)
        choose("240p")
        // Choosing 240p reloads the source at that height, for the same video.
        waitFor { format(C.TRACK_TYPE_VIDEO, false)?.height == 240 }
        // The media item stays the same; only the format changes.
        assertEquals("GPX6fkG_elv", player.currentMediaItem!!.mediaId)
        assertEquals("240p", playerScreen!!.viewModel.readyState()!!.selection.video!!.qualityLabel)
    }

    @Test
    fun theQualityDialogListsTheQualitiesTallestFirst() = playerTest {
        playFromVideos("How cells divide")
        tap(R.id.qualityButton)
        idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Keeps each label's text up to its first space and checks the order, tallest first.
        val labels = (0 until list.adapter.count).map { list.adapter.getItem(it).toString().substringBefore(" ") }
        assertEquals(listOf("360p", "240p", "144p"), labels)
    }

    @Test
    fun aReplayAtAutomaticQualityLiftsTheHeightLimitOfAnEarlierChoice() = playerTest {
        playFromVideos("How cells divide")
        tap(R.id.qualityButton)
        choose("240p")
        // The choice also caps the player's maxVideoHeight at 240.
        waitFor { player.trackSelectionParameters.maxVideoHeight == 240 }
        // Seeking to 100 ms before the end reaches completion without playing the video through.
        player.seekTo(player.duration - 100)
        waitFor { view<View>(R.id.completeButton).isShown }
        tap(R.id.completeButton)
        // The replay picks automatic quality, which takes the tallest, 360p, again.
        waitFor { playerScreen!!.viewModel.readyState()?.selection?.video?.qualityLabel == "360p" }
        idle()
        // Int.MAX_VALUE lifts the cap that the earlier 240p choice set.
        assertEquals(Int.MAX_VALUE, player.trackSelectionParameters.maxVideoHeight)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theFavouriteButtonDrawsOtherwiseOnceTapped() = playerTest {
        playFromVideos("How cells divide")
        val icon = view<View>(R.id.favoriteIcon)
        // The icon's pixels before the tap, compared with those after it.
        val before = pixels(icon)
        tap(R.id.favoriteButton)
        waitFor { icon.isSelected }
        shot("player-favorite")
        assertFalse(before.sameAs(pixels(icon)))
    }

    @Test
    fun captionsAndTheAudioLanguageSwitchTheTracks() = playerTest {
        playFromVideos("How cells divide")
        tap(R.id.subtitleButton)
        choose("Dutch")
        // The selected text track's language after choosing Dutch.
        waitFor { format(C.TRACK_TYPE_TEXT)?.language == "nl" }

        tap(R.id.audioLanguageButton)
        // The label is the display name of "es" in the JVM's default locale.
        choose(Locale("es").displayName)
        // Audio is read with selectedOnly false, since no audio track is selected under
        // Robolectric.
        waitFor { format(C.TRACK_TYPE_AUDIO, false)?.language == "es" }
        assertEquals("es", playerScreen!!.viewModel.readyState()!!.selection.audio.language)
    }

    @Test
    fun aDoubleTapOnTheSidesSeeksTenSeconds() = playerTest {
        playFromVideos("How cells divide")
        // Paused so the position moves only with the seeks.
        player.pause()
        val view = view<View>(R.id.playerView)
        // Down at 0, up at 50, down again at 150 and up at 200 ms, one touch point for both taps.
        fun doubleTap(x: Float) = touch(view, x, view.height / 2f, 0L to MotionEvent.ACTION_DOWN,
            50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)
        val start = player.currentPosition
        // At 90% of the width, the right side: forward 10,000 ms.
        doubleTap(view.width * 0.9f)
        assertEquals(start + 10_000, player.currentPosition)
        // At 10% of the width, the left side: back by the same 10,000 ms, to the start.
        doubleTap(view.width * 0.1f)
        assertEquals(start, player.currentPosition)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun fullscreenLastsThroughTheRotationAndLeavingItReturnsToPortrait() = playerTest {
        playFromVideos("How cells divide")
        player.pause()
        // Paused at 5,000 ms so the position after the rotation can be compared exactly.
        player.seekTo(5_000)
        tap(R.id.fullscreenButton)
        // Fullscreen asks for sensor landscape before any rotation happens.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        // Applies the landscape configuration as a rotation would.
        configurationChange("+land")
        assertTrue(playerScreen!!.isFullscreen)
        // In fullscreen neither the details nor the Videos tab shows.
        assertFalse(view<View>(R.id.playerScrollView).isShown || view<View>(R.id.videosFragment).isShown)
        assertEquals("GPX6fkG_elv", player.currentMediaItem!!.mediaId)
        assertEquals(5_000L, player.currentPosition)
        // The player and its controls, Exit included, fit the landscape window (shot once the zoom hint has gone).
        waitFor { activity.findViewById<View?>(com.google.android.material.R.id.snackbar_text) == null }
        shot("player-fullscreen-land")
        val window = activity.window.decorView
        for (id in listOf(R.id.playerView, R.id.fullscreenButton, androidx.media3.ui.R.id.exo_bottom_bar)) {
            val v = view<View>(id)
            val at = IntArray(2).also(v::getLocationInWindow)
            // Each view lies fully inside the decor view: left and top at least 0, right and
            // bottom no further than its width and height.
            assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + v.width <= window.width && at[1] + v.height <= window.height)
        }

        // press sends real down and up touches rather than calling performClick.
        press(R.id.fullscreenButton)
        assertFalse(playerScreen!!.isFullscreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // Rotates back to portrait, as the requested orientation asks.
        configurationChange("+port")
        // The details come back once the rotation has settled.
        waitFor { view<View>(R.id.playerScrollView).isShown }
        // Leaving fullscreen keeps the 5,000 ms position.
        assertEquals(5_000L, player.currentPosition)
    }

    /** Opens the seed's playlist [title] and plays it all from [first]; [second] shows when its items have loaded. */
    private fun AuthFlow.playAll(title: String, first: String, second: String) {
        tap(R.id.playlistsFragment)
        // runCatching retries until the playlist list has a row with the title.
        waitFor { runCatching { tapRow(R.id.recyclerView, title) }.isSuccess }
        // Play all waits for the list's items.
        waitFor { second in runCatching { texts(R.id.videosRecyclerView) }.getOrDefault(emptyList()) }
        tap(R.id.playAllButton)
        waitForPlaying(first)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun playAllQueuesThePlaylistAndNextAndPreviousMoveThroughIt() = playerTest {
        playAll("Best of Cell Lab", "How cells divide", "Why the sky is blue")
        // The second item shows in Up next once the queue is built.
        waitFor { texts(R.id.upNextList).contains("Why the sky is blue") }
        shot("player-up-next")

        press(androidx.media3.ui.R.id.exo_next)
        waitForPlaying("Why the sky is blue")
        // Next moves to the queue's second item.
        assertEquals("ATHENmeAjSR", player.currentMediaItem!!.mediaId)

        press(androidx.media3.ui.R.id.exo_prev)
        waitForPlaying("How cells divide")
        // Previous goes back to the first item.
        assertEquals("GPX6fkG_elv", player.currentMediaItem!!.mediaId)
    }

    @Test
    fun nextAndPreviousShowTheDescriptionOfTheItemTheyPlay() = playerTest {
        // The queue's items come without descriptions; previous plays "Phases of the moon" again from the history.
        playAll("Best of Star Notes", "The night sky", "Phases of the moon")
        // Waits for both the description's text and its card to show.
        fun description(title: String) = waitFor {
            text(R.id.videoDescription) == "$title (Star Notes)" && view<View>(R.id.descriptionCard).isShown
        }
        press(androidx.media3.ui.R.id.exo_next)
        waitForPlaying("Phases of the moon")
        description("Phases of the moon")
        press(androidx.media3.ui.R.id.exo_next)
        waitForPlaying("Planets up close")
        description("Planets up close")
        press(androidx.media3.ui.R.id.exo_prev)
        waitForPlaying("Phases of the moon")
        description("Phases of the moon")
    }

    @Test
    fun aVideoThatEndsPlaysTheNextTheQueuePagesOnAndAfterTheLastReplayShows() = playerTest {
        // The stand-in pages playlists two videos at a time.
        playAll("Best of Star Notes", "The night sky", "Phases of the moon")
        // Playing to the end moves on to the next item by itself.
        player.seekTo(player.duration - 100)
        waitForPlaying("Phases of the moon")

        press(androidx.media3.ui.R.id.exo_next)
        waitForPlaying("Planets up close")
        press(androidx.media3.ui.R.id.exo_next)
        // Past the queue's last item, next shows the empty Up next toast.
        assertEquals(activity.getString(R.string.player_up_next_empty), ShadowToast.getTextOfLatestToast())
        // The player stays on the last item.
        assertEquals("aNs3UTAiGDM", player.currentMediaItem!!.mediaId)
        player.seekTo(player.duration - 100)
        // The last video ending shows the replay button.
        waitFor { view<View>(R.id.completeButton).isShown }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theOverlayButtonsShowEachItsOwnColourOnThePlayerInTheLightAndTheDarkTheme() = playerTest {
        overlayReads("light")
        // Switches to the night qualifier; start runs the flow again and waits for the main shell
        // before the dark check.
        RuntimeEnvironment.setQualifiers("+night")
        start().waitFor { destination == R.id.mainShellFragment }
        overlayReads("dark")
    }

    /** Plays a video, writes player-[theme].png and checks that the four overlay buttons read apart on the player. */
    private fun AuthFlow.overlayReads(theme: String) {
        playFromVideos("How cells divide")
        waitFor { view<View>(R.id.playerOverlayControls).isShown }
        shot("player-$theme")
        // Pixels of the whole window, so each button is compared with what lies beneath it.
        val window = pixels()
        val buttons = listOf(R.id.audioLanguageButton, R.id.subtitleButton, R.id.qualityButton, R.id.fullscreenButton).map { view<View>(it) }
        val colours = buttons.map { ink(it) }
        // The four buttons draw four distinct colours.
        assertEquals(4, colours.toSet().size)
        for ((button, colour) in buttons.zip(colours)) {
            val at = IntArray(2).also(button::getLocationInWindow)
            // Samples the window one pixel in from the button's top-left corner, and asks for at
            // least 3:1 contrast with the button's colour.
            assertTrue(ColorUtils.calculateContrast(colour, window.getPixel(at[0] + 1, at[1] + 1)) >= 3.0)
        }
        // Fullscreen (the button selected, as the player marks it) shows another colour.
        val fullscreen = buttons.last()
        // Sets the selected state by hand, as the player does in fullscreen.
        fullscreen.isSelected = true
        assertNotEquals(colours.last(), ink(fullscreen))
        // Cleared again so the next theme's check starts unselected.
        fullscreen.isSelected = false
    }

    /** The colour that [v] draws most. */
    private fun AuthFlow.ink(v: View): Int {
        val bitmap = pixels(v)
        val pixels = IntArray(v.width * v.height).also { bitmap.getPixels(it, 0, v.width, 0, 0, v.width, v.height) }
        // Counts only fully opaque pixels and returns the most frequent, e.g. 48 × 48 = 2,304
        // pixels; maxBy throws if none is opaque.
        return pixels.filter { Color.alpha(it) == 255 }.groupingBy { it }.eachCount().maxBy { it.value }.key
    }
}
