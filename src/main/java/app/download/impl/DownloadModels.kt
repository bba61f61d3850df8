package app.download.impl

/** Where a download stands; the worker's state decides all but PAUSED. */
enum class DownloadStatus { QUEUED, RUNNING, COMPLETED, FAILED, CANCELLED, PAUSED }

/**
 * What to download. [id] names the download (and its file); [videoId] is the video it fetches;
 * [quality] caps the video height (null: the best available). Playlist downloads carry their
 * playlist and place in it.
 */
data class DownloadRequest(
    val id: String,
    val title: String,
    val videoId: String,
    val isAudioOnly: Boolean = false,
    val quality: Int? = null,
    val thumbnailUrl: String? = null,
    val playlistId: String? = null,
    val playlistTitle: String? = null,
    val qualityLabel: String? = null,
    val playlistIndex: Int? = null,
    val playlistSize: Int? = null,
)

/** Details of a finished download. */
data class DownloadMetadata(
    val title: String?,
    val thumbnail: String?,
    val sizeBytes: Long,
    val completedAtMillis: Long,
)

/** One row of the downloads list; [error] is an ERROR_* code or a message. */
data class DownloadEntry(
    val request: DownloadRequest,
    val status: DownloadStatus,
    val progress: Int = 0,
    val error: String? = null,
    val filePath: String? = null,
    val metadata: DownloadMetadata? = null,
)

/** Where a download's media comes from. */
sealed class StreamSource

/** An HTTP answer other than 2xx. */
class HttpStatusException(val code: Int, message: String) : java.io.IOException(message)
