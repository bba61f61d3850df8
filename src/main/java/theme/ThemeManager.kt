package theme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.prefs.AppPreferences

/**
 * The theme mode the user picked ("light", "dark" or "system"), kept where MainActivity reads it
 * at start.
 */
class ThemeManager(private val context: Context) {

    fun setMode(mode: String) {
        AppPreferences.preferences(context).edit().putString(AppPreferences.KEY_CACHED_THEME, mode).apply()
    }

    companion object {
        /** Applies the stored mode the way MainActivity does at start; an unknown value gives light. */
        fun applyTheme(context: Context) {
            val mode = AppPreferences.preferences(context).getString(AppPreferences.KEY_CACHED_THEME, null) ?: "system"
            AppCompatDelegate.setDefaultNightMode(
                when (mode) {
                    "system" -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_NO
                }
            )
        }
    }
}
