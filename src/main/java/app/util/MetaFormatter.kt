package app.util

import android.content.res.Resources
import com.veldevex.tube.play.R

/**
 * Meta lines of cards, such as "1.2K views • 3 days ago".
 */
object MetaFormatter {

    /** Joins the parts with " • ", leaving out null and blank ones. */
    fun join(vararg parts: String?): String = parts.filterNot { it.isNullOrBlank() }.joinToString(" • ")

    /** "Today", "N days ago", "N weeks ago"... for an upload [daysAgo] days back; null when unknown. */
    fun ageText(resources: Resources, daysAgo: Int?): String? =
        when {
            daysAgo == null -> null
            daysAgo == 0 -> resources.getString(R.string.age_today)
            daysAgo < 7 -> resources.getQuantityString(R.plurals.age_days, daysAgo, daysAgo)
            daysAgo < 30 -> resources.getQuantityString(R.plurals.age_weeks, daysAgo / 7, daysAgo / 7)
            daysAgo < 365 -> resources.getQuantityString(R.plurals.age_months, daysAgo / 30, daysAgo / 30)
            else -> resources.getQuantityString(R.plurals.age_years, daysAgo / 365, daysAgo / 365)
        }
}
