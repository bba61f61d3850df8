/*
 * Walks every downloaded file in storage and deletes those last accessed more than thirty days and
 * one hour ago. Any video with an active download is skipped. A failed deletion is logged and the
 * loop moves on. A summary is logged only when something was deleted or skipped as active.
 */
package app.download.impl

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Physically deletes expired files from storage, skipping active downloads.
 */
internal class ExpiredCacheCleanupJob(private val repository: CacheManager) {
        suspend fun run() {
                val storage = repository.storage
                // The cutoff is the repository clock's current instant minus thirty days and one
                // hour, in epoch milliseconds.
                val cutoffTime = repository.timeProvider.clock.instant()
                        .minus(30, java.time.temporal.ChronoUnit.DAYS)
                        .minus(1, java.time.temporal.ChronoUnit.HOURS)
                        .toEpochMilli()
                var deletedCount = 0
                var activeCount = 0

                for ((videoId, file) in storage.downloadedFiles()) {
                        if (withContext(Dispatchers.IO) { repository.findActiveDownload(videoId) } != null) {
                                activeCount++
                                continue
                        }
                        val lastAccess = storage.lastAccessTime(videoId)
                        // A null or non-positive access time counts as unknown and keeps the file,
                        // as does a file missing from disk.
                        if (lastAccess != null && lastAccess > 0 && file.exists() && lastAccess < cutoffTime) {
                                try {
                                        // The flag passed is true only when the file name ends in
                                        // .m4a.
                                        storage.deleteDownload(videoId, file.name.endsWith(".m4a"))
                                        deletedCount++
                                } catch (e: Throwable) {
                                        Log.e("DownloadRepository", "Failed to delete expired: $videoId", e)
                                }
                        }
                }
                if (deletedCount > 0 || activeCount > 0) {
                        Log.i("DownloadRepository", "Cleanup: deleted=$deletedCount, skipped_active=$activeCount")
                }
        }
}
