/*
 * Import state that carries a PendingIntent for the consent step.
 */
package app.importflow

import android.app.PendingIntent

data class NeedsConsent(val pendingIntent: PendingIntent) : ImportState
