/*
 * Pairs a Bitmap with a map of string extras.
 */
package app.cache

import android.graphics.Bitmap

internal data class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>,
) {
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
