package app.util

import android.content.res.Resources
import android.text.format.DateUtils
import java.time.Instant

/** The meta line under a video title. */
object MetaFormatter {
    /** The non-blank parts joined by a bullet. */
    fun join(vararg parts: String?): String = parts.filterNot { it.isNullOrBlank() }.joinToString(" \u2022 ")

    /** How long ago [published] was ("3 days ago"); null when unknown. */
    @Suppress("UNUSED_PARAMETER")
    fun formatPublished(resources: Resources, published: Instant?): String? =
        published?.let {
            DateUtils.getRelativeTimeSpanString(it.toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
        }
}
