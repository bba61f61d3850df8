package app.prefs

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * App-wide flags read before any screen is shown: whether onboarding was completed, and the
 * cached locale and theme that MainActivity applies before its first inflation. Kept in
 * SharedPreferences so they can be read synchronously.
 */
class AppPreferences(context: Context) {
    private val prefs: SharedPreferences = preferences(context)

    /** True until onboarding has been completed or skipped once. */
    val isFirstRun: Boolean
        get() = !prefs.getBoolean(KEY_ONBOARDING_COMPLETED, false)

    suspend fun markOnboardingCompleted() = withContext(Dispatchers.IO) {
        prefs.edit().putBoolean(KEY_ONBOARDING_COMPLETED, true).commit()
        Unit
    }

    /** Stores the theme and locale that were applied, for the next start; nulls are skipped. */
    suspend fun syncCachedSettings(theme: String?, locale: String?) = withContext(Dispatchers.IO) {
        val editor = prefs.edit()
        if (theme != null) editor.putString(KEY_CACHED_THEME, theme)
        if (locale != null) editor.putString(KEY_CACHED_LOCALE, locale)
        editor.commit()
        Unit
    }

    companion object {
        private const val NAME = "app_prefs"
        private const val KEY_ONBOARDING_COMPLETED = "onboarding_completed"
        const val KEY_CACHED_LOCALE = "cached_locale"
        const val KEY_CACHED_THEME = "cached_theme"

        fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

        /** The device's language, used until the user picks one. */
        fun defaultLocale(): String = Locale.getDefault().language
    }
}
