package app.util

import android.icu.text.CompactDecimalFormat
import java.util.Locale

/** Short counts for labels: 1234 gives "1.2K" in English. */
object CountFormatter {
    fun format(count: Long, locale: Locale): String =
        CompactDecimalFormat.getInstance(locale, CompactDecimalFormat.CompactStyle.SHORT).format(count)
}
