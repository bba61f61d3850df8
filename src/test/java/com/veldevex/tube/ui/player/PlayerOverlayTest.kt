package com.veldevex.tube.ui.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The player's overlay buttons, in the light and the dark theme. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerOverlayTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theOverlayButtonsShowEachItsOwnColourOnThePlayerInTheLightAndTheDarkTheme() = playerTest {
        overlayReads("light")
        RuntimeEnvironment.setQualifiers("+night")
        start().waitFor { destination == R.id.mainShellFragment }
        overlayReads("dark")
    }

    /** Plays a video, writes player-[theme].png and checks that the four overlay buttons read apart on the player. */
    private fun AuthFlow.overlayReads(theme: String) {
        playFromVideos("How cells divide")
        waitFor { view<View>(R.id.playerOverlayControls).isShown }
        val window = shot("player-$theme")
        val buttons = listOf(R.id.audioLanguageButton, R.id.subtitleButton, R.id.qualityButton, R.id.fullscreenButton).map { view<View>(it) }
        val colours = buttons.map(::ink)
        assertEquals(4, colours.toSet().size)
        for ((button, colour) in buttons.zip(colours)) {
            val at = IntArray(2).also(button::getLocationInWindow)
            assertTrue(ColorUtils.calculateContrast(colour, window.getPixel(at[0] + 1, at[1] + 1)) >= 3.0)
        }
        // Fullscreen (the button selected, as the player marks it) shows another colour.
        val fullscreen = buttons.last()
        fullscreen.isSelected = true
        assertNotEquals(colours.last(), ink(fullscreen))
        fullscreen.isSelected = false
    }

    /** The colour that [v] draws most. */
    private fun ink(v: View): Int {
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        val pixels = IntArray(v.width * v.height).also { bitmap.getPixels(it, 0, v.width, 0, 0, v.width, v.height) }
        return pixels.filter { Color.alpha(it) == 255 }.groupingBy { it }.eachCount().maxBy { it.value }.key
    }
}
