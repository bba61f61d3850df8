/*
 * Sends a HEAD request through the worker's shared HTTP client and returns the Content-Length
 * header as the resource size, or null when the size can't be learned.
 */
package app.download.impl

import com.veldevex.tube.download.DownloadWorker

internal class ContentLengthFetcher(
        private val url: String,
        private val worker: DownloadWorker
) {
        suspend fun fetch(): Long? {
                val request = okhttp3.Request.Builder().url(url).head().build()
                // Any failure of the call yields null instead of throwing, so callers must handle
                // an unknown size.
                val response = try {
                        worker.httpClient.value.newCall(request).execute()
                } catch (e: Throwable) {
                        // HEAD failed, continue
                        null
                }
                response?.use {
                        val headerSize = it.header("Content-Length")?.toLongOrNull()
                        // A missing, non-numeric, zero or negative header returns null: "0" or
                        // "abc" both do.
                        if (headerSize != null && headerSize > 0) {
                                return headerSize
                        }
                }
                return null
        }
}
