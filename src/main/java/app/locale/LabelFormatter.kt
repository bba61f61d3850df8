package app.locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Locale of the labels the app shows (only what the home and list screens call).
 */
object LabelFormatter {

    /** The first locale of [context]'s configuration: the app's language once it is applied. */
    fun localeOf(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
}
