package app.locale

import android.content.Context
import java.util.Locale

/** The locale the app's labels (counts, dates) are formatted in. */
object LabelFormatter {
    fun localeOf(context: Context): Locale = context.resources.configuration.locales[0]
}
