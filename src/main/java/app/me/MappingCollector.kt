package app.me

import app.auth.SignedIn
import app.auth.SessionEvent
import app.auth.SessionSignedOut
import app.download.impl.DownloadEntry
import app.player2.PlayerState
import androidx.work.WorkInfo
import com.veldevex.tube.data.filters.FilterState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps or filters each value according to [kind] before passing it on to [wrapped]. Kinds 7 to 15,
 * which read settings keys of a preferences object the tree does not have, are kept out of the
 * build in MappingCollectorSettingsKinds.kt.
 */
class MappingCollector(val wrapped: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Most branches cast value without checking; a value of another type throws
        // ClassCastException rather than being skipped.
        when (kind) {
            0 -> wrapped.emit((value as List<*>).size)
            // Null values are dropped, so wrapped only ever receives non-null values here.
            1 -> if (value != null) wrapped.emit(value)
            2 -> wrapped.emit((value as PlayerState).currentItem?.streamId)
            // Only a SessionSignedOut is passed on; any other status is silently dropped, so wrapped
            // never sees it.
            3 -> when (value as SessionEvent) { is SessionSignedOut -> wrapped.emit(value); else -> Unit }
            4 -> wrapped.emit(Pair(value as WorkInfo, value.progress.getInt("progress", 0)))
            5 -> wrapped.emit((value as List<*>).size)
            6 -> wrapped.emit((value as List<*>).size)
            16 -> wrapped.emit((value as FilterState).category)
            // Anything that is not SignedIn is dropped.
            17 -> when (value) { is SignedIn -> wrapped.emit(value) }
            // Emits the pair's second element and drops the whole pair when that element is null.
            18 -> (value as Pair<*, *>).second?.let { wrapped.emit(it) }
            else -> wrapped.emit((value as List<DownloadEntry>).sortedBy { it.request.playlistIndex })
        }
    }
}
