package app.locale

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * The app's language: applied at start from the cached setting, read back for the labels.
 */
object LabelFormatter {

    /** Makes [languageTag] the app's language; "system" follows the device. */
    fun applyLocale(languageTag: String) {
        val locales = if (languageTag == "system") LocaleListCompat.getEmptyLocaleList()
        else LocaleListCompat.forLanguageTags(languageTag)
        if (AppCompatDelegate.getApplicationLocales() != locales) AppCompatDelegate.setApplicationLocales(locales)
        locales[0]?.let { Locale.setDefault(it) }
    }

    /** The first locale of [context]'s configuration: the app's language once it is applied. */
    fun localeOf(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
}
