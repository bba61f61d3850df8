package com.veldevex.tube.ui.settings

import androidx.core.os.LocaleListCompat
import app.prefs.AppPreferences
import java.util.Locale

/**
 * Picks the app language among the device's languages and stores it where MainActivity reads it
 * at start; the settings screen then recreates the activity.
 */
class LanguageSelectionBottomSheet : SelectionBottomSheet("language_selection_request", BUNDLE_KEY_LANGUAGE) {

    override fun options(): List<Pair<String, String>> {
        val locales = LocaleListCompat.getDefault()
        return (0 until locales.size()).mapNotNull { locales[it] }
            .distinctBy { it.language }
            .map { it.language to it.getDisplayName(it) }
    }

    override fun current() =
        AppPreferences.preferences(requireContext()).getString(AppPreferences.KEY_CACHED_LOCALE, null)
            ?: AppPreferences.defaultLocale()

    override fun onPicked(value: String) {
        AppPreferences.preferences(requireContext()).edit().putString(AppPreferences.KEY_CACHED_LOCALE, value).apply()
    }

    companion object {
        const val BUNDLE_KEY_LANGUAGE = "language"
    }
}
