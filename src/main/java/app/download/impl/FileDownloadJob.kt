/*
 * Streams an HTTP GET response into targetFile and reports progress as one slice of a larger
 * overall percentage. progressOffset is where the slice starts and progressWeight is its width.
 * Each change is sent both as work progress data and as a new foreground notification. A
 * non-success status raises HttpStatusException, and a stopped worker raises
 * CancellationException.
 */
package app.download.impl

import com.veldevex.tube.download.DownloadWorker
import java.io.File
import java.io.IOException

/**
 * Downloads a file from [url] with progress tracking.
 */
internal class FileDownloadJob(
        private val url: String,
        private val worker: DownloadWorker,
        private val expectedSize: Long?,
        private val targetFile: File,
        private val progressOffset: Int,
        private val progressWeight: Float,
        private val progressTitle: String,
        private val progressMessage: String
) {
        suspend fun run() {
                val request = okhttp3.Request.Builder().url(url).build()
                worker.httpClient.value.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) {
                                throw HttpStatusException(
                                        response.code,
                                        "HTTP ${response.code}: ${response.message}"
                                )
                        }
                        val body = response.body ?: throw IOException("Empty body")
                        val cl = body.contentLength()
                        // The larger of the expected size and the body's length is used. When both
                        // are -1, total stays non-positive, so only the final value is reported.
                        val total = maxOf(expectedSize ?: -1L, cl)

                        val input = body.byteStream()
                        java.io.FileOutputStream(targetFile).use { output ->
                                val buffer = ByteArray(8192)
                                var downloaded = 0L
                                var lastProgress = -1

                                while (true) {
                                        val read = input.read(buffer)
                                        if (read == -1) break

                                        // Stopping is checked only after each read returns, so
                                        // cancellation happens between buffers.
                                        if (worker.isStopped) throw java.util.concurrent.CancellationException("Download cancelled by user")

                                        output.write(buffer, 0, read)
                                        downloaded += read
                                        if (total > 0) {
                                                // Example: with offset 50, weight 0.5 and 300 of 600
                                                // bytes read, p = 50 and cp = 50 + 25 = 75.
                                                val p = (100 * downloaded / total).toInt().coerceIn(0, 100)
                                                val cp = progressOffset + (p * progressWeight).toInt()
                                                // Updates go out only when the combined value
                                                // changes, not for every buffer.
                                                if (cp != lastProgress) {
                                                        worker.setProgress(androidx.work.workDataOf("progress" to cp))
                                                        lastProgress = cp
                                                        worker.setForegroundAsync(worker.notificationHelper.createForegroundInfo(cp, progressTitle, progressMessage))
                                                }
                                        }
                                }
                                // The slice end is reported after the loop even when total was
                                // unknown.
                                val final = progressOffset + (100 * progressWeight).toInt()
                                worker.setProgress(androidx.work.workDataOf("progress" to final))
                        }
                }
        }
}
