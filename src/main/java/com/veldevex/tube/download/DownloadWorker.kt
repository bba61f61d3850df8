/*
 * Runs as a WorkManager CoroutineWorker. doWork validates the input Data, shows a foreground
 * notification, and calls startDownload. startDownload resolves the streams and chooses a
 * StreamSource. downloadVideo then fetches one file, or for a Split it fetches video and audio and
 * muxes them with FFmpegKit. Each file is written to a part file from cleanupPolicy and renamed
 * onto the storage target at the end. Any failure or cancellation deletes the download's partial
 * files, and errorCode maps each exception to the code returned under KEY_ERROR.
 */
package com.veldevex.tube.download

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.download.impl.CacheCleanupPolicy
import app.download.impl.CacheStorage
import app.download.impl.ContentLengthFetcher
import app.download.impl.DownloadException
import app.download.impl.FileDownloadJob
import app.download.impl.HttpStatusException
import app.download.impl.Progressive
import app.download.impl.Split
import app.download.impl.StreamSource
import app.download.impl.UserAgentInterceptor
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.veldevex.tube.data.extractor.Priority
import com.veldevex.tube.data.extractor.VideoTrack
import com.veldevex.tube.play.R
import com.veldevex.tube.player.ContentUnavailableException
import com.veldevex.tube.player.PlayerRepository
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.schabi.newpipe.extractor.exceptions.ExtractionException

/**
 * Downloads one video (or its audio) into [storage]: resolves the streams, fetches a muxed MP4
 * when one fits the quality cap, else the video-only MP4 and the M4A audio and muxes them. Fails
 * with an ERROR_* code in the output data.
 */
class DownloadWorker(
    context: Context,
    params: WorkerParameters,
    private val storage: CacheStorage,
    private val playerRepository: PlayerRepository,
    private val cleanupPolicy: CacheCleanupPolicy,
) : CoroutineWorker(context, params) {

    /**
     * Falls back to "okhttp" when the http.agent system property is unset.
     */
    internal val userAgent: String = System.getProperty("http.agent") ?: "okhttp"

    /**
     * The client is built on first use, with 30 s connect, 60 s read and 30 s write timeouts.
     */
    internal val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(UserAgentInterceptor(this))
            .build()
    }

    /**
     * The notification id comes from this work's id, so separate downloads normally show separate
     * notifications.
     */
    internal val notificationHelper = DownloadNotificationHelper(applicationContext, id.hashCode())

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val downloadId = inputData.getString(KEY_ID)
        val videoId = inputData.getString(KEY_VIDEO_ID)
        // A missing or blank download id or video id fails at once with ERROR_INVALID_INPUT.
        if (downloadId.isNullOrBlank() || videoId.isNullOrBlank()) return@withContext failure(ERROR_INVALID_INPUT)
        val title = inputData.getString(KEY_TITLE) ?: videoId
        val isAudio = inputData.getBoolean(KEY_AUDIO_ONLY, false)
        // A missing key (-1), zero or a negative value all become null, which means no height cap.
        val quality = inputData.getInt(KEY_QUALITY, -1).takeIf { it > 0 }
        // A failure to enter the foreground is swallowed, and the download still runs.
        runCatching { setForeground(notificationHelper.createForegroundInfo(0, title, message())) }
        try {
            val file = startDownload(downloadId, videoId, title, isAudio, quality)
            Result.success(workDataOf(KEY_FILE_PATH to file.absolutePath, KEY_SIZE to file.length()))
        } catch (e: CancellationException) {
            cleanupPolicy.deletePartialFiles(storage.directory, downloadId)
            throw e
        } catch (e: Exception) {
            cleanupPolicy.deletePartialFiles(storage.directory, downloadId)
            Log.w("DownloadWorker", "Download $downloadId failed", e)
            failure(errorCode(e))
        }
    }

    private suspend fun startDownload(downloadId: String, videoId: String, title: String, isAudio: Boolean, quality: Int?): File {
        // A null result from resolveStreams fails the download with ERROR_NO_STREAM.
        val streams = playerRepository.resolveStreams(videoId, priority = Priority.USER_FOREGROUND)
            ?: throw DownloadException(ERROR_NO_STREAM)
        // The chosen audio is the highest-bitrate audio/mp4 track with a URL, with a null bitrate
        // counted as 0. It serves both the audio-only download and the audio half of a Split.
        val audio = streams.audioTracks
            .filter { it.url.isNotBlank() && it.mimeType?.startsWith("audio/mp4") == true }
            .maxByOrNull { it.bitrate ?: 0 }
        val source: StreamSource = if (isAudio) {
            Progressive(audio?.url ?: throw DownloadException(ERROR_NO_STREAM))
        } else {
            // Only MP4 video tracks that have a URL are considered.
            val mp4 = streams.videoTracks.filter { !it.url.isNullOrBlank() && it.mimeType?.startsWith("video/mp4") == true }
            val best = pick(mp4, quality) ?: throw DownloadException(ERROR_NO_COMPATIBLE_VIDEO)
            // A muxed track is fetched as it is. A video-only track needs the M4A audio, and
            // without one the download fails with ERROR_VIDEO_AUDIO_MISMATCH. The url!! calls rest
            // on the non-blank filter above.
            when {
                !best.isVideoOnly -> Progressive(best.url!!)
                audio != null -> Split(best.url!!, audio.url)
                else -> throw DownloadException(ERROR_VIDEO_AUDIO_MISMATCH)
            }
        }
        return downloadVideo(source, downloadId, title, isAudio)
    }

    /** The tallest track within [cap] (any height when null), else the shortest one; a muxed one before a video-only one of its height. */
    private fun pick(tracks: List<VideoTrack>, cap: Int?): VideoTrack? {
        // Tracks are ordered by height, then muxed above video-only (since !isVideoOnly is true
        // for muxed), then by bitrate, with null height and bitrate counted as 0.
        val byHeight = compareBy<VideoTrack> { it.height ?: 0 }.thenBy { !it.isVideoOnly }.thenBy { it.bitrate ?: 0 }
        if (cap == null) return tracks.maxWithOrNull(byHeight)
        // For example, with a 360 muxed track and 720 and 1080 video-only tracks, a cap of 720
        // picks the 720 track. A cap of 240 fits nothing and falls back to the 360 track.
        return tracks.filter { (it.height ?: 0) <= cap }.maxWithOrNull(byHeight) ?: tracks.minWithOrNull(byHeight)
    }

    private suspend fun downloadVideo(source: StreamSource, downloadId: String, title: String, isAudio: Boolean): File {
        val target = storage.fileFor(downloadId, isAudio)
        when (source) {
            is Progressive -> {
                // The data goes to a part file and is renamed only once it is complete.
                val part = cleanupPolicy.partFile(storage.directory, downloadId, if (isAudio) "m4a" else "mp4")
                // Offset 0 and weight 1f give this single file the whole progress range.
                downloadFile(source.url, part, title, 0, 1f)
                // renameTo signals failure with false. The IOException thrown here is reported as
                // ERROR_NETWORK by errorCode.
                if (!part.renameTo(target)) throw IOException("Couldn't move ${part.name}")
            }
            is Split -> downloadAndMerge(source, downloadId, title, target)
        }
        return target
    }

    private suspend fun downloadFile(url: String, file: File, title: String, offset: Int, weight: Float) {
        // The expected size is fetched with a separate request before the download job runs.
        val expectedSize = ContentLengthFetcher(url, this).fetch()
        FileDownloadJob(url, this, expectedSize, file, offset, weight, title, message()).run()
    }

    private suspend fun downloadAndMerge(split: Split, downloadId: String, title: String, target: File) {
        val videoFile = cleanupPolicy.partFile(storage.directory, downloadId, "video")
        val audioFile = cleanupPolicy.partFile(storage.directory, downloadId, "audio")
        val merged = cleanupPolicy.partFile(storage.directory, downloadId, "mp4")
        // The weights 0.6 and 0.35, with offsets 0 and 60, split the progress range between the
        // video file and the audio file.
        downloadFile(split.videoUrl, videoFile, title, 0, 0.6f)
        downloadFile(split.audioUrl, audioFile, title, 60, 0.35f)
        try {
            // The mux is wrapped so that its IOException is reported as ERROR_MERGE instead of
            // ERROR_NETWORK.
            mux(videoFile, audioFile, merged)
        } catch (e: Exception) {
            throw MergeException(e)
        }
        // The two inputs are deleted only after a successful mux. On failure, doWork's
        // deletePartialFiles removes them.
        videoFile.delete()
        audioFile.delete()
        if (!merged.renameTo(target)) throw IOException("Couldn't move ${merged.name}")
    }

    /** Copies the first video track of [video] and the first audio track of [audio] into one MP4 (ffmpeg, stream copy). */
    private fun mux(video: File, audio: File, output: File) {
        // -y overwrites the output. The first video stream of input 0 and the first audio stream
        // of input 1 are copied without re-encoding into an MP4 container.
        val session = FFmpegKit.executeWithArguments(arrayOf("-y", "-i", video.absolutePath, "-i", audio.absolutePath,
            "-map", "0:v:0", "-map", "1:a:0", "-c", "copy", "-f", "mp4", output.absolutePath))
        // A non-success return code becomes an IOException carrying ffmpeg's output log.
        if (!ReturnCode.isSuccess(session.returnCode)) throw IOException("ffmpeg failed: ${session.output}")
    }

    private fun message() = applicationContext.getString(R.string.download_status_running)

    private fun failure(code: String) = Result.failure(workDataOf(KEY_ERROR to code))

    /**
     * The cases are checked in order. A DownloadException's message is itself the code, HTTP 403
     * and 429 get their own codes, and any other status falls to ERROR_NETWORK.
     */
    private fun errorCode(e: Exception): String = when (e) {
        is DownloadException -> e.message ?: ERROR_UNKNOWN
        // The extractor has no streams for the video, or the backend withdrew it.
        is ExtractionException, is ContentUnavailableException -> ERROR_NO_STREAM
        is MergeException -> ERROR_MERGE
        is HttpStatusException -> when (e.code) {
            403 -> ERROR_HTTP_403
            429 -> ERROR_HTTP_429
            else -> ERROR_NETWORK
        }
        is IOException -> ERROR_NETWORK
        else -> ERROR_UNKNOWN
    }

    /**
     * Marks a mux failure so that errorCode can tell it apart from I/O errors.
     */
    private class MergeException(cause: Exception) : Exception(cause)

    companion object {
        /**
         * These keys name the input values read in doWork and the output values written on success
         * or failure.
         */
        const val KEY_ID = "download_id"
        const val KEY_VIDEO_ID = "video_id"
        const val KEY_TITLE = "title"
        const val KEY_AUDIO_ONLY = "audio_only"
        const val KEY_QUALITY = "quality"
        const val KEY_PROGRESS = "progress"
        const val KEY_FILE_PATH = "file_path"
        const val KEY_SIZE = "size"
        const val KEY_ERROR = "error"

        /**
         * The error codes are written under KEY_ERROR. Codes thrown by DownloadException, such as
         * ERROR_NO_STREAM, pass through as its message.
         */
        const val ERROR_INVALID_INPUT = "ERROR_INVALID_INPUT"
        const val ERROR_NO_STREAM = "ERROR_NO_STREAM"
        const val ERROR_NO_COMPATIBLE_VIDEO = "ERROR_NO_COMPATIBLE_VIDEO"
        const val ERROR_VIDEO_AUDIO_MISMATCH = "ERROR_VIDEO_AUDIO_MISMATCH"
        const val ERROR_MERGE = "ERROR_MERGE"
        const val ERROR_NETWORK = "ERROR_NETWORK"
        const val ERROR_HTTP_403 = "ERROR_HTTP_403"
        const val ERROR_HTTP_429 = "ERROR_HTTP_429"
        const val ERROR_UNKNOWN = "ERROR_UNKNOWN"
    }
}
