/*
 * Keeps the list of downloads in a StateFlow, makes every change to it under a mutex, and saves
 * each change through CacheStorage. User actions (enqueue, pause, cancel, resume, remove, delete)
 * first change the entry's status under the lock and then start or cancel the unique WorkManager
 * job named after the download id. A long-running collector maps worker states back onto the
 * entries, so the final status comes from WorkManager. Completed entries are matched against the
 * files on disk.
 */
package app.download.impl

import android.util.Log
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.metrics.ExtractorMetricsReporter
import com.veldevex.tube.download.DownloadExpiryWorker
import com.veldevex.tube.download.DownloadWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The downloads: each one is a [DownloadWorker] run by WorkManager, tagged with its id; the list
 * follows the workers' states and is saved in [storage]. At start the list is restored (expired
 * files deleted first) and the daily expiry worker is scheduled.
 */
class CacheManager(
    private val workManager: WorkManager,
    private val defaults: DownloadDefaults,
    val storage: CacheStorage,
    private val metrics: ExtractorMetricsReporter,
    val timeProvider: ExpiryPolicy,
    private val scope: CoroutineScope,
) {
    /**
     * Written only by setEntries; readers see it through downloads.
     */
    private val _downloads = MutableStateFlow<List<DownloadEntry>>(emptyList())
    val downloads: StateFlow<List<DownloadEntry>> = _downloads.asStateFlow()

    /** Guards every change of the list. */
    val mutex = Mutex()

    init {
        // Restoring runs to its end before collecting starts, so the first work infos are matched
        // against the restored list rather than against an empty one.
        scope.launch {
            RestoreDownloadsJob(this@CacheManager).run()
            // The collector runs for as long as scope lives, and each emission is applied under
            // the same mutex as user actions.
            workManager.getWorkInfosByTagFlow(TAG).collect { infos -> mutex.withLock { applyWorkInfos(infos) } }
        }
        // With KEEP, expiry work that is already scheduled stays as it is, so a new manager does
        // not restart its daily period.
        workManager.enqueueUniquePeriodicWork(
            EXPIRY_WORK,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<DownloadExpiryWorker>(1, TimeUnit.DAYS).build(),
        )
    }

    fun enqueue(request: DownloadRequest) {
        scope.launch {
            mutex.withLock {
                val entry = DownloadEntry(request, DownloadStatus.QUEUED)
                // An entry with the same id is dropped and the new one is added at the end;
                // re-enqueuing "abc" moves it to the end as QUEUED.
                setEntries(_downloads.value.filterNot { it.request.id == request.id } + entry)
            }
            metrics.onDebugInfo(request.id, request.videoId)
            // The work is started after the lock is released, so WorkManager is not called while
            // the list is locked.
            startWork(request)
        }
    }

    fun pause(entry: DownloadEntry) = changeAndCancel(entry, DownloadStatus.PAUSED)

    fun cancel(entry: DownloadEntry) = changeAndCancel(entry, DownloadStatus.CANCELLED)

    /** Starts a paused, failed or cancelled download again from the beginning. */
    fun resume(entry: DownloadEntry) {
        scope.launch {
            // Progress and error are reset; the new worker replaces any old one under the same
            // unique name.
            mutex.withLock { update(entry.request.id) { it.copy(status = DownloadStatus.QUEUED, progress = 0, error = null) } }
            startWork(entry.request)
        }
    }

    fun retry(entry: DownloadEntry) = resume(entry)

    /** Drops a failed or cancelled download from the list. */
    fun remove(entry: DownloadEntry) {
        scope.launch { mutex.withLock { setEntries(_downloads.value.filterNot { it.request.id == entry.request.id }) } }
    }

    /** Deletes a finished download's file and drops it from the list. */
    fun delete(entry: DownloadEntry) {
        // Runs on IO because it deletes a file; the file goes first, then the entry.
        scope.launch(Dispatchers.IO) {
            storage.deleteDownload(entry.request.id, entry.request.isAudioOnly)
            mutex.withLock { setEntries(_downloads.value.filterNot { it.request.id == entry.request.id }) }
        }
    }

    /** Marks a finished download as used now, which postpones its expiry. */
    fun markOpened(entry: DownloadEntry) {
        // Touches only the access time in storage and does not change the list, so it needs no
        // lock.
        storage.markAccessed(entry.request.id, timeProvider.clock.millis())
    }

    /** The download of [downloadId] that is queued, running or paused, if any. */
    fun findActiveDownload(downloadId: String): DownloadEntry? =
        _downloads.value.firstOrNull {
            // Completed, failed and cancelled entries never count as active.
            it.request.id == downloadId &&
                it.status in setOf(DownloadStatus.QUEUED, DownloadStatus.RUNNING, DownloadStatus.PAUSED)
        }

    /** Reads the saved list. Called with [mutex] held. */
    fun loadDownloads() {
        // Not saved again, because the list has just been read from storage.
        setEntries(storage.loadEntries(), save = false)
    }

    /**
     * Drops finished entries whose file is gone (deleted or expired). Called with [mutex] held.
     */
    fun syncWithStorage() {
        val files = storage.downloadedFiles()
        // Entries that are not completed are always kept; a completed entry stays only while its
        // id is a key in downloadedFiles.
        val kept = _downloads.value.filter { it.status != DownloadStatus.COMPLETED || it.request.id in files }
        // Sets and saves only when something was dropped.
        if (kept.size != _downloads.value.size) setEntries(kept)
    }

    private fun startWork(request: DownloadRequest) {
        // A null quality is sent to the worker as -1.
        val work = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setConstraints(DownloadDefaults.DEFAULT_CONSTRAINTS)
            .setInputData(
                workDataOf(
                    DownloadWorker.KEY_ID to request.id,
                    DownloadWorker.KEY_VIDEO_ID to request.videoId,
                    DownloadWorker.KEY_TITLE to request.title,
                    DownloadWorker.KEY_AUDIO_ONLY to request.isAudioOnly,
                    DownloadWorker.KEY_QUALITY to (request.quality ?: -1),
                ),
            )
            .addTag(TAG)
            .addTag(idTag(request.id))
            .build()
        // The unique name is the id tag, so REPLACE cancels a worker already running for this id
        // and starts the new one.
        defaults.store.enqueueUniqueWork(idTag(request.id), ExistingWorkPolicy.REPLACE, work)
    }

    private fun changeAndCancel(entry: DownloadEntry, status: DownloadStatus) {
        scope.launch {
            // The status is changed before the work is cancelled, so when the CANCELLED work info
            // arrives, a paused entry is already PAUSED and keeps its pause.
            mutex.withLock { update(entry.request.id) { it.copy(status = status) } }
            workManager.cancelUniqueWork(idTag(entry.request.id))
        }
    }

    /** Brings the entries in line with their workers. Called with [mutex] held. */
    private fun applyWorkInfos(infos: List<WorkInfo>) {
        // The key is the id tag minus its prefix: tags {"download", "download:abc"} give "abc",
        // because "download" does not start with "download:". Infos with no id tag go under a null
        // key, which no entry id matches.
        val byId = infos.associateBy { info -> info.tags.firstOrNull { it.startsWith(ID_TAG) }?.removePrefix(ID_TAG) }
        var changed = false
        // Entries with no matching work info are returned unchanged.
        val updated = _downloads.value.map { entry ->
            val info = byId[entry.request.id] ?: return@map entry
            val next = when (info.state) {
                // A queued or paused entry is kept as it is; any other entry goes back to QUEUED.
                WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED ->
                    if (entry.status == DownloadStatus.QUEUED || entry.status == DownloadStatus.PAUSED) entry else entry.copy(status = DownloadStatus.QUEUED)
                // Progress falls back to the entry's current value when the worker has not
                // reported any yet.
                WorkInfo.State.RUNNING -> if (entry.status == DownloadStatus.PAUSED) entry else entry.copy(
                    status = DownloadStatus.RUNNING,
                    progress = info.progress.getInt(DownloadWorker.KEY_PROGRESS, entry.progress),
                )
                // An entry already COMPLETED is left alone, so the access time and metrics in
                // completed are recorded once, not on every emission.
                WorkInfo.State.SUCCEEDED -> if (entry.status == DownloadStatus.COMPLETED) entry else completed(entry, info)
                WorkInfo.State.FAILED -> entry.copy(
                    status = DownloadStatus.FAILED,
                    error = info.outputData.getString(DownloadWorker.KEY_ERROR) ?: DownloadWorker.ERROR_UNKNOWN,
                )
                // A paused download's worker is cancelled too; the pause is kept.
                WorkInfo.State.CANCELLED ->
                    if (entry.status == DownloadStatus.PAUSED) entry else entry.copy(status = DownloadStatus.CANCELLED)
            }
            if (next != entry) changed = true
            next
        }
        // The list is only replaced and saved when at least one entry changed.
        if (changed) setEntries(updated)
    }

    /**
     * Turns a finished worker's output into the completed entry, with size 0 when the worker
     * reported none.
     */
    private fun completed(entry: DownloadEntry, info: WorkInfo): DownloadEntry {
        val path = info.outputData.getString(DownloadWorker.KEY_FILE_PATH)
        val size = info.outputData.getLong(DownloadWorker.KEY_SIZE, 0L)
        // One timestamp serves as both the access time and completedAtMillis.
        val now = timeProvider.clock.millis()
        storage.markAccessed(entry.request.id, now)
        metrics.onWarning(size, entry.request.id)
        metrics.onInfo(entry.request.id, path)
        Log.d("DownloadRepository", "Download ${entry.request.id} completed: $path")
        return entry.copy(
            status = DownloadStatus.COMPLETED,
            progress = 100,
            error = null,
            filePath = path,
            metadata = DownloadMetadata(entry.request.title, entry.request.thumbnailUrl, size, now),
        )
    }

    private fun update(downloadId: String, change: (DownloadEntry) -> DownloadEntry) {
        // Only entries with this id are changed; if none matches, the same entries are set and
        // saved again.
        setEntries(_downloads.value.map { if (it.request.id == downloadId) change(it) else it })
    }

    /** Called with [mutex] held, on the IO scope, so saves land in order. */
    private fun setEntries(entries: List<DownloadEntry>, save: Boolean = true) {
        _downloads.value = entries
        // A failed save is logged and swallowed; the flow already holds the new list either way.
        if (save) runCatching { storage.saveEntries(entries) }.onFailure { Log.w("DownloadRepository", "Saving downloads failed", it) }
    }

    companion object {
        const val TAG = "download"
        private const val ID_TAG = "download:"
        private const val EXPIRY_WORK = "download_expiry"

        /**
         * Used both as a tag on the work and as its unique work name, e.g. "download:abc".
         */
        fun idTag(downloadId: String) = ID_TAG + downloadId
    }
}
