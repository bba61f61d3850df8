/*
 * Robolectric UI tests that drive the Settings screen through MainActivity. Each test runs inside
 * `settings`, which wraps its body in runBlocking, opens an AuthFlow and closes it afterwards,
 * reaches Settings through `toSettings`, and passes the flow and NavController to the body. The
 * tests tap rows and then wait for screens, text or lifecycle changes before checking views,
 * pixels, files or the app's locale. `all` flattens a view tree, which lets a toolbar's unnamed
 * ImageButton or a popup's ListView be found by type.
 */
package com.veldevex.tube.ui.settings

import android.content.DialogInterface
import android.os.LocaleList
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.navigation.NavController
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.download.impl.CacheStorage
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.MainActivity
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.shellHost
import com.veldevex.tube.ui.toShell
import com.veldevex.tube.ui.waitForScreen
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsFragmentTest {

    @Test
    fun supportRowShowsTheAboutScreenWithTheVersionAndBackReturns() = settings { f, nav ->
        f.tap(R.id.supportItem)
        f.waitForScreen(nav, R.id.supportFragment, R.id.versionText)
        f.shot("settings-support")
        assertEquals("1.0", f.text(R.id.versionText))
        // The toolbar's only ImageButton is taken as its back arrow, and single() fails if the
        // toolbar ever holds more than one.
        all(f.view(R.id.toolbar)).filterIsInstance<ImageButton>().single().performClick()
        f.waitForScreen(nav, R.id.settingsFragment, R.id.settingsScrollView)
    }

    @Test
    fun languagePickRecreatesTheActivityInItAndKeepsItAfterARestart() {
        // A device with English and French; the sheet offers the device's languages.
        LocaleList.setDefault(LocaleList.forLanguageTags("en-US,fr-FR"))
        settings { f, _ ->
            val before = f.activity
            f.tap(R.id.languageItem); f.idle()
            // The sheet belongs to the child fragment manager of the shell host's primary
            // navigation fragment, not to the activity, so the lookup goes two fragment managers
            // down.
            val sheet = f.shellHost.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<LanguageSelectionBottomSheet>().single()
            val list = sheet.requireView() as ListView
            // French is found by its shown label, and first() throws if the sheet doesn't offer
            // it, which relies on the LocaleList set above.
            val at = (0 until list.adapter.count).first { list.adapter.getItem(it) == "français (France)" }
            list.performItemClick(list.getChildAt(at), at, 0)
            // Picking a language replaces the activity, so the old one must be destroyed and a new
            // MainActivity resumed before the flow's activity is swapped.
            f.waitFor { before.isDestroyed && resumed() != null }
            f.activity = resumed()!!
            assertNotSame(before, f.activity)
            f.waitFor { f.activity.findViewById<View?>(R.id.languageValue)?.isShown == true }
            assertLanguage(f, "fr", "français")

            // A restart: the process's default locale is the device's again, the choice is read back.
            Locale.setDefault(Locale.US)
            // With the process locale reset to US and this activity finished, reopening Settings
            // shows whether the stored choice is applied again on start.
            f.activity.finish()
            toSettings(f)
            assertLanguage(f, "fr", "français")
        }
    }

    @Test
    fun storageQuotaShowsTheDownloadsSizeAndClearingEmptiesIt() {
        val file = CacheStorage(RuntimeEnvironment.getApplication()).fileFor("cached-video", false)
        // 300,000 bytes must read "300 kB", so the label counts 1000-based units, and the emptied
        // cache reads "0 B".
        file.writeBytes(ByteArray(300_000))
        settings { f, _ ->
            f.waitFor { f.text(R.id.storageQuotaValue) == "300 kB" }
            // Clearing asks first; the latest dialog's positive button confirms it.
            f.tap(R.id.clearDownloadsItem); f.idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            f.waitFor { f.text(R.id.storageQuotaValue) == "0 B" }
            assertFalse(file.exists())
        }
    }

    @Test
    fun accountCardShowsTheAccountSignedInAfterTheAppStarted() = settings { f, _ ->
        // The card shows before the profile's name arrives.
        f.waitFor { f.view<View>(R.id.accountSectionCard).isShown && f.text(R.id.signOutSubtitle) == "Admin" }
    }

    @Test
    @Config(qualifiers = "night")
    fun theBackArrowTakesTheToolbarsIconColourInTheDarkTheme() = settings { f, _ ->
        f.shot("settings-dark")
        val window = f.pixels()
        val back = all(f.view(R.id.toolbar)).filterIsInstance<ImageButton>().single()
        // The array receives the button's x and y within the window.
        val at = IntArray(2).also(back::getLocationInWindow)
        // The centre pixel stands for the arrow, and the pixel one in from the top-left corner
        // stands for the background behind it.
        val arrow = window.getPixel(at[0] + back.width / 2, at[1] + back.height / 2)
        assertTrue(ColorUtils.calculateContrast(arrow, window.getPixel(at[0] + 1, at[1] + 1)) >= 3.0)
    }

    private fun assertLanguage(f: AuthFlow, tag: String, label: String) {
        // The per-app locale from LocaleManager, the JVM default locale and the row's label must
        // all agree.
        assertEquals(tag, f.activity.getSystemService(android.app.LocaleManager::class.java).applicationLocales.toLanguageTags())
        assertEquals(tag, Locale.getDefault().language)
        assertEquals(label, f.text(R.id.languageValue))
    }

    /**
     * This is null when no MainActivity is resumed or when more than one is.
     */
    private fun resumed() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
        .filterIsInstance<MainActivity>().singleOrNull()

    private fun settings(block: suspend (AuthFlow, NavController) -> Unit) = runBlocking {
        // `use` closes the flow even when the block throws.
        AuthFlow().use { f -> block(f, toSettings(f)) }
    }

    /** Starts MainActivity signed in and opens Settings from Home's menu. */
    private suspend fun toSettings(f: AuthFlow): NavController {
        val nav = f.toShell()
        f.waitFor { f.activity.findViewById<View?>(R.id.menuButton)?.isShown == true }
        f.tap(R.id.menuButton); f.idle()
        // Home's menu shows as a popup, and the first ListView in its content holds the items.
        val list = all(shadowOf(f.app).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        // The item is matched by the localised title, so the test follows the app's string
        // resource.
        val at = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == f.activity.getString(R.string.menu_settings) }
        list.performItemClick(list.getChildAt(at), at, list.adapter.getItemId(at))
        f.waitForScreen(nav, R.id.settingsFragment, R.id.settingsScrollView)
        return nav
    }

    /**
     * The walk is depth-first with each parent before its children, and a non-group view yields
     * only itself.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
