/*
 * Fills the shared selection sheet with the three theme values and their labels; the stored theme
 * picks the checked row.
 */
package com.veldevex.tube.ui.settings

import app.prefs.AppPreferences
import com.veldevex.tube.play.R

/** Picks the theme mode; the settings screen stores and applies it. */
class ThemeSelectionBottomSheet : SelectionBottomSheet("theme_selection_request", BUNDLE_KEY_THEME) {

    override fun options() = listOf(
        "light" to getString(R.string.settings_theme_light),
        "dark" to getString(R.string.settings_theme_dark),
        "system" to getString(R.string.settings_theme_system),
    )

    /**
     * With no stored theme the "system" row is checked, the same default the theme is applied
     * with.
     */
    override fun current() =
        AppPreferences.preferences(requireContext()).getString(AppPreferences.KEY_CACHED_THEME, null) ?: "system"

    companion object {
        const val BUNDLE_KEY_THEME = "theme"
    }
}
