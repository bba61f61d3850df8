/*
 * Copies stored preference values into the settings screen: three switch states, then the
 * language, theme and quality labels. Each view may be null, and a null view is simply not
 * updated, though its value is still read. The reads run one after another. Each suspends until
 * its preference flow emits, so update must be called from a coroutine.
 */
package settings

import android.widget.TextView
import com.veldevex.tube.ui.settings.SettingsFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import kotlinx.coroutines.flow.first
import locale.LabelFormatter

class SettingsStateUpdater(
    private val firstSwitch: SwitchMaterial?,
    private val fragment: SettingsFragment,
    private val secondSwitch: SwitchMaterial?,
    private val thirdSwitch: SwitchMaterial?,
    private val summaryView: TextView?,
    private val formatter: FragmentContextWrapper,
    private val qualityView: TextView?,
    private val themeView: TextView?,
) {
    suspend fun update() {
        firstSwitch?.isChecked = fragment.preferences.firstSwitchKey.first()
        secondSwitch?.isChecked = fragment.preferences.secondSwitchKey.first()
        thirdSwitch?.isChecked = fragment.preferences.thirdSwitchKey.first()

        // Show the human-readable label for the stored language key.
        val currentLanguage = fragment.preferences.languageKey.first()
        // The language label comes from LabelFormatter, while the theme and quality labels below
        // come from helpers on SettingsFragment; all three use the same formatter context.
        summaryView?.text = LabelFormatter.format(formatter, currentLanguage)

        val currentTheme = fragment.preferences.themeKey.first()
        themeView?.text = SettingsFragment.themeLabel(fragment, formatter, currentTheme)

        val currentQuality = fragment.preferences.qualityKey.first()
        qualityView?.text = SettingsFragment.qualityLabel(fragment, formatter, currentQuality)
    }
}
