/*
 * Builds the app's memory cache, sized as a fraction of the heap limit Android reports for the
 * app. The init block picks that fraction once, 0.15 on low-RAM devices and 0.2 otherwise.
 * createMemoryCache reads the fraction each time it is called, so a value assigned to
 * bitmapPoolPercent after construction takes effect on the next call. The method returns a
 * MemoryCache wrapping the backing store and the eviction policy, and both get the same policy
 * instance.
 */
package app.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import app.internal.dispatch.TypedDispatcher
import app.memory.SizedBitmapCache
import app.support.CacheHelper
import data.dao.TimedPolicy

internal class MemoryCacheConfig(val context: Context) {
    val cacheEnabled = true
    var bitmapPoolPercent: Double
    val lruPolicyEnabled: Boolean = true

    init {
        // Calculate sensible default based on device RAM
        bitmapPoolPercent =
            try {
                // If the ActivityManager lookup throws, or the !! fails on null, the catch falls
                // back to the 0.2 fraction.
                val am = context.getSystemService(ActivityManager::class.java)!!
                if (am.isLowRamDevice) 0.15 else 0.2
            } catch (_: Exception) {
                0.2
            }
    }

    fun createMemoryCache(): MemoryCache {
        val evictionPolicy = when {
            lruPolicyEnabled -> CacheHelper(0.toByte(), 7)
            else -> TimedPolicy(22)
        }

        // A positive byte size gives a SizedBitmapCache; otherwise TypedDispatcher is used,
        // including when bitmapPoolPercent is zero or negative.
        val memoryCache = when {
            !cacheEnabled -> TypedDispatcher(evictionPolicy, 26)
            else -> {
                val pool = bitmapPoolPercent
                val memSize = when {
                    pool > 0.0 -> {
                        val ctx = context
                        // Falls back to 256 MB when the memory class can't be read
                        val heapMemClass = try {
                            val am = ctx.getSystemService(ActivityManager::class.java)!!
                            // With the large-heap manifest flag set, largeMemoryClass is used
                            // instead of memoryClass, since that is the limit the app then runs
                            // under.
                            val largeHeapEnabled = (ctx.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                            if (largeHeapEnabled) {
                                am.largeMemoryClass
                            } else {
                                am.memoryClass
                            }
                        } catch (_: Exception) {
                            256
                        }
                        // The memory class is in megabytes, so this converts it to bytes. For
                        // example, 0.2 × 256 × 1024 × 1024 = 53,687,091.2, which truncates to
                        // 53,687,091. Kotlin's Double.toInt saturates, so a size over
                        // Int.MAX_VALUE, such as 10.0 × 512 MB, becomes Int.MAX_VALUE.
                        val calculatedSize = pool * heapMemClass * 1024.0 * 1024.0
                        calculatedSize.toInt()
                    }
                    else -> 0
                }
                when {
                    memSize > 0 -> SizedBitmapCache(memSize, evictionPolicy)
                    else -> TypedDispatcher(evictionPolicy, 26)
                }
            }
        }
        return MemoryCache(memoryCache, evictionPolicy)
    }
}
