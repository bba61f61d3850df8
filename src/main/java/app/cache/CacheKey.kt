/*
 * Parcelable cache key that pairs a string key with string extras.
 */
package app.cache

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CacheKey(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable {
    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
