/*
 * Keeps the downloaded files, a time for each download's last use in SharedPreferences, and the
 * download list as a JSON index file in the same directory. The file name is the download id plus
 * .mp4, or .m4a for audio, so downloadedFiles gets the id back from nameWithoutExtension.
 * saveEntries leaves out null fields, and loadEntries treats a missing key as null.
 */
package app.download.impl

import android.content.Context
import android.os.Environment
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The downloaded files (one per download id, .mp4 or .m4a for audio, in the app's external
 * Downloads folder, the one the settings screen measures and clears; filesDir/downloads while
 * shared storage is unavailable), when each was last used, and the saved list of downloads.
 */
class CacheStorage(context: Context) {
    /**
     * Chosen once, when the object is built.
     */
    val directory: File = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "downloads")
    private val accessPrefs = context.getSharedPreferences("download_access", Context.MODE_PRIVATE)
    /**
     * Kept in the same directory as the media; its .json extension keeps it out of
     * downloadedFiles.
     */
    private val indexFile = File(directory, "downloads.json")

    fun fileFor(downloadId: String, isAudio: Boolean): File {
        // Creates the directory first, so a caller can write the returned file at once.
        directory.mkdirs()
        // For id "abc" this gives "abc.m4a" for audio and "abc.mp4" otherwise.
        return File(directory, downloadId + if (isAudio) ".m4a" else ".mp4")
    }

    /** Finished files by download id; partial (.part) files and the index are left out. */
    fun downloadedFiles(): Map<String, File> =
        directory.listFiles { f -> f.isFile && (f.name.endsWith(".mp4") || f.name.endsWith(".m4a")) }
            .orEmpty().associateBy { it.nameWithoutExtension }

    /** When the download was last opened (or finished); null when never recorded. */
    fun lastAccessTime(downloadId: String): Long? =
        accessPrefs.getLong(downloadId, 0L).takeIf { it > 0 }

    fun markAccessed(downloadId: String, atMillis: Long) {
        // apply writes in the background, so the value is readable at once but reaches disk later.
        accessPrefs.edit().putLong(downloadId, atMillis).apply()
    }

    fun deleteDownload(downloadId: String, isAudio: Boolean) {
        // Uses the same name rule as fileFor; the result of delete is ignored, and the access time
        // is dropped in either case.
        File(directory, downloadId + if (isAudio) ".m4a" else ".mp4").delete()
        accessPrefs.edit().remove(downloadId).apply()
    }

    fun saveEntries(entries: List<DownloadEntry>) {
        directory.mkdirs()
        val array = JSONArray()
        entries.forEach { e ->
            val r = e.request
            array.put(JSONObject().apply {
                put("id", r.id); put("title", r.title); put("videoId", r.videoId)
                // Null quality, playlistIndex and playlistSize are not written, which loadEntries
                // reads back as null through has().
                put("isAudioOnly", r.isAudioOnly); r.quality?.let { put("quality", it) }
                put("thumbnailUrl", r.thumbnailUrl); put("playlistId", r.playlistId)
                put("playlistTitle", r.playlistTitle); put("qualityLabel", r.qualityLabel)
                r.playlistIndex?.let { put("playlistIndex", it) }; r.playlistSize?.let { put("playlistSize", it) }
                put("status", e.status.name); put("progress", e.progress)
                // org.json drops a key that is put with a null value, so null strings are simply
                // left out of the object.
                put("error", e.error); put("filePath", e.filePath)
                e.metadata?.let { m ->
                    put("metaTitle", m.title); put("metaThumbnail", m.thumbnail)
                    put("sizeBytes", m.sizeBytes); put("completedAt", m.completedAtMillis)
                }
            })
        }
        // The index is written whole to a temporary file and then renamed onto downloads.json, so
        // the file is replaced in one step rather than rewritten in place.
        val tmp = File(directory, "downloads.json.tmp")
        tmp.writeText(array.toString())
        tmp.renameTo(indexFile)
    }

    fun loadEntries(): List<DownloadEntry> {
        if (!indexFile.exists()) return emptyList()
        // When the index cannot be read or parsed, the list starts empty.
        val array = runCatching { JSONArray(indexFile.readText()) }.getOrNull() ?: return emptyList()
        return (0 until array.length()).map { i ->
            val o = array.getJSONObject(i)
            DownloadEntry(
                request = DownloadRequest(
                    id = o.getString("id"),
                    title = o.getString("title"),
                    videoId = o.getString("videoId"),
                    isAudioOnly = o.optBoolean("isAudioOnly"),
                    quality = if (o.has("quality")) o.getInt("quality") else null,
                    thumbnailUrl = o.optStringOrNull("thumbnailUrl"),
                    playlistId = o.optStringOrNull("playlistId"),
                    playlistTitle = o.optStringOrNull("playlistTitle"),
                    qualityLabel = o.optStringOrNull("qualityLabel"),
                    playlistIndex = if (o.has("playlistIndex")) o.getInt("playlistIndex") else null,
                    playlistSize = if (o.has("playlistSize")) o.getInt("playlistSize") else null,
                ),
                status = DownloadStatus.valueOf(o.getString("status")),
                progress = o.optInt("progress"),
                error = o.optStringOrNull("error"),
                filePath = o.optStringOrNull("filePath"),
                metadata = if (o.has("sizeBytes")) {
                    DownloadMetadata(o.optStringOrNull("metaTitle"), o.optStringOrNull("metaThumbnail"),
                        o.getLong("sizeBytes"), o.getLong("completedAt"))
                } else null,
            )
        }
    }

    /**
     * isNull is true for a missing key as well as for JSON null, so both give null instead of the
     * empty string that optString returns.
     */
    private fun JSONObject.optStringOrNull(key: String): String? = if (isNull(key)) null else optString(key)
}
