package app.download.impl

import android.util.Log
import java.time.Clock
import java.time.temporal.ChronoUnit

/** Downloads not used for 30 days and an hour are deleted. */
class ExpiryPolicy(val clock: Clock) {
    fun cutoffMillis(): Long =
        clock.instant().minus(30, ChronoUnit.DAYS).minus(1, ChronoUnit.HOURS).toEpochMilli()

    /** Deletes every downloaded file last used before the cutoff; files never used are kept. */
    fun deleteExpiredMedia(storage: CacheStorage) {
        val cutoff = cutoffMillis()
        for ((downloadId, file) in storage.downloadedFiles()) {
            val lastAccess = storage.lastAccessTime(downloadId) ?: continue
            if (lastAccess < cutoff) {
                storage.deleteDownload(downloadId, file.name.endsWith(".m4a"))
                Log.i("ExpiryPolicy", "Deleted expired download $downloadId")
            }
        }
    }
}
