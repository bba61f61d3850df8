/*
 * Builds the ForegroundInfo that keeps a download worker in the foreground with a progress
 * notification. Each call creates the shared "downloads" notification channel if it is missing,
 * builds the notification, and wraps it with the id given to this helper, so repeated calls update
 * the same notification.
 */
package com.veldevex.tube.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import com.veldevex.tube.play.R

/** The ongoing notification of a running download, one per download. */
class DownloadNotificationHelper(private val context: Context, private val notificationId: Int) {
    fun createForegroundInfo(progress: Int, title: String, message: String): ForegroundInfo {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels only exist from API 26. The channel is created on the first call
        // only, with low importance, and is named by the downloads menu string.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.menu_downloads), NotificationManager.IMPORTANCE_LOW),
            )
        }
        // progress is out of 100. The notification is ongoing, and setOnlyAlertOnce keeps updates
        // under the same id from alerting again.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title)
            .setContentText(message)
            .setProgress(100, progress, false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        // From API 29 the ForegroundInfo carries the data-sync foreground service type. Older
        // versions use the constructor without a type.
        return if (Build.VERSION.SDK_INT >= 29) {
            ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(notificationId, notification)
        }
    }

    private companion object {
        const val CHANNEL_ID = "downloads"
    }
}
