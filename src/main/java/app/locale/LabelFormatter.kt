package app.locale

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * The app's language: applied at start from the cached setting, read back for the labels.
 */
object LabelFormatter {

    /**
     * Makes [languageTag] the app's language; "system" follows the device. From API 33 it goes to
     * [context]'s LocaleManager: AppCompatDelegate reaches that only through an activity already
     * created, and there is none before the first activity's super.onCreate or within a recreate.
     */
    fun applyLocale(context: Context, languageTag: String) {
        val locales = if (languageTag == "system") LocaleListCompat.getEmptyLocaleList()
        else LocaleListCompat.forLanguageTags(languageTag)
        if (Build.VERSION.SDK_INT >= 33) context.getSystemService(LocaleManager::class.java).run {
            if (applicationLocales != locales.unwrap()) applicationLocales = locales.unwrap() as LocaleList
        } else if (AppCompatDelegate.getApplicationLocales() != locales) AppCompatDelegate.setApplicationLocales(locales)
        locales[0]?.let { Locale.setDefault(it) }
    }

    /** The first locale of [context]'s configuration: the app's language once it is applied. */
    fun localeOf(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
}
