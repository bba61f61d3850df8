/*
 * Small helper keyed by kind. Kind 0 matches any value that is not SignedOut, and other kinds
 * match any value except SharingCommand.START. logSent writes a verbose "Paging" log line when
 * that tag is loggable.
 */
package app.di

import android.os.Build
import android.util.Log
import app.auth.SignedOut
import kotlinx.coroutines.flow.SharingCommand

class PagingDebugLogger(val kind: Int) {
    fun matches(value: Any?): Boolean = when (kind) {
        0 -> value !is SignedOut
        else -> value != SharingCommand.START
    }
    fun logSent(value: Any?) {
        if (Build.ID != null && Log.isLoggable("Paging", 2)) Log.v("Paging", "Sent $value", null)
    }
}
