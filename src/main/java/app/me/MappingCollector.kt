package app.me

import app.auth.SignedIn
import app.auth.StatusBase
import app.auth.StatusSuccess
import app.palette.SortComparator
import app.player2.PlayerState
import app.work.ProgressUpdate
import com.veldevex.tube.data.filters.FilterState
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import o4.AppPreferences
import o4.PathUtils

/** Maps or filters each value according to [kind] before passing it on to [wrapped]. */
class MappingCollector(val wrapped: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Most branches cast value without checking; a value of another type throws
        // ClassCastException rather than being skipped.
        when (kind) {
            0 -> wrapped.emit((value as List<*>).size)
            // Null values are dropped, so wrapped only ever receives non-null values here.
            1 -> if (value != null) wrapped.emit(value)
            2 -> wrapped.emit((value as PlayerState).currentItem?.streamId)
            // Only a StatusSuccess is passed on; any other status is silently dropped, so wrapped
            // never sees it.
            3 -> when (value as StatusBase) { is StatusSuccess -> wrapped.emit(value) }
            4 -> wrapped.emit(Pair(value as ProgressUpdate, value.progressData.getInt("progress")))
            5 -> wrapped.emit((value as List<*>).size)
            6 -> wrapped.emit((value as List<*>).size)
            7 -> wrapped.emit((value as Preferences)[AppPreferences.displayMode] ?: "system")
            // The "system" default goes through PathUtils.normalize too, not only stored values.
            8 -> wrapped.emit(PathUtils.normalize((value as Preferences)[AppPreferences.displayMode] ?: "system"))
            9 -> wrapped.emit((value as Preferences)[AppPreferences.notificationsEnabled] ?: false)
            10 -> wrapped.emit((value as Preferences)[AppPreferences.autoplayEnabled] ?: true)
            11 -> wrapped.emit((value as Preferences)[AppPreferences.fontSize] ?: "medium")
            12 -> wrapped.emit((value as Preferences)[AppPreferences.hapticsEnabled] ?: false)
            13 -> wrapped.emit((value as Preferences)[AppPreferences.themeStyle] ?: "system")
            14 -> wrapped.emit((value as Preferences)[AppPreferences.captionsEnabled] ?: false)
            15 -> wrapped.emit((value as Preferences)[AppPreferences.downloadOverWifi] ?: false)
            16 -> wrapped.emit((value as FilterState).category)
            // Anything that is not SignedIn is dropped.
            17 -> when (value) { is SignedIn -> wrapped.emit(value) }
            // Emits the pair's second element and drops the whole pair when that element is null.
            18 -> (value as Pair<*, *>).second?.let { wrapped.emit(it) }
            else -> wrapped.emit((value as List<Any?>).sortedWith(SortComparator(28)))
        }
    }
}
