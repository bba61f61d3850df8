package app.util

import java.text.NumberFormat
import java.util.Locale

/**
 * Short counts for cards: 950, 1.2K, 3.4M, 1.1B in the digits of the given locale.
 */
object NumberFormatter {

    fun format(count: Long, locale: Locale): String {
        val (value, suffix) = when {
            count >= 1_000_000_000L -> count / 1_000_000_000.0 to "B"
            count >= 1_000_000L -> count / 1_000_000.0 to "M"
            count >= 1_000L -> count / 1_000.0 to "K"
            else -> return NumberFormat.getIntegerInstance(locale).format(count)
        }
        val format = NumberFormat.getNumberInstance(locale).apply { maximumFractionDigits = 1 }
        // Truncated, not rounded, so 999,999 never shows as 1000K.
        return format.format(Math.floor(value * 10) / 10) + suffix
    }

    /** The number that picks the plural form: the count itself, as plurals need it. */
    fun pluralCount(count: Long): Long = count
}
