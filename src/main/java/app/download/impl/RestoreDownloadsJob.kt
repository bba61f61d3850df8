/*
 * Rebuilds the download list under the repository mutex. Expired files are deleted first, then
 * downloads are loaded and synced with storage on the IO dispatcher.
 */
package app.download.impl

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Restores the download list while holding the repository lock.
 */
internal class RestoreDownloadsJob(private val repository: CacheManager) {
        suspend fun run() {
                // The lock is taken before any step and released in finally, so a throw from
                // cleanup, loading or sync still unlocks it.
                repository.mutex.lock()
                try {
                        // Delete expired files
                        withContext(Dispatchers.IO) {
                                ExpiredCacheCleanupJob(repository).run()
                        }

                        repository.loadDownloads()

                        withContext(Dispatchers.IO) {
                                repository.syncWithStorage()
                        }

                        Log.d("DownloadRepository", "Restored ${repository.downloads.value.size} total downloads")
                } finally {
                        repository.mutex.unlock()
                }
        }
}
