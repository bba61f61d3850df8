package com.veldevex.tube.player

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.os.Binder
import android.os.IBinder
import androidx.core.graphics.drawable.toBitmap
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import coil.Coil
import coil.executeBlocking
import coil.request.ImageRequest

/**
 * Keeps the player's media session while the player screen is away: playback goes on in the
 * background with its notification, which reopens the player ("com.veldevex.tube.OPEN_PLAYER").
 * The player screen binds with [bind] and hands over its player.
 */
class PlaybackService : MediaSessionService() {
    inner class LocalBinder : Binder() {
        val service: PlaybackService get() = this@PlaybackService
    }

    private val binder = LocalBinder()
    private var session: MediaSession? = null
    private var playerUiVisible = false

    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            activeVideoId = mediaItem?.mediaId?.takeIf { it.isNotEmpty() }
        }
    }

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == SERVICE_INTERFACE) super.onBind(intent) else binder

    /** Puts [player] in the session (replacing an earlier one). */
    fun initializeSession(player: Player) {
        val current = session
        if (current?.player === player) return
        current?.let {
            it.player.removeListener(playerListener)
            removeSession(it)
            it.release()
        }
        // The app's launcher activity, asked to reopen the player.
        val openIntent = packageManager.getLaunchIntentForPackage(packageName)
            ?.setAction(ACTION_OPEN_PLAYER)
            ?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val builder = MediaSession.Builder(this, player)
        if (openIntent != null) {
            builder.setSessionActivity(
                PendingIntent.getActivity(this, 0, openIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
            )
        }
        session = builder.build().also { addSession(it) }
        player.addListener(playerListener)
        activeVideoId = player.currentMediaItem?.mediaId?.takeIf { it.isNotEmpty() }
    }

    /** Whether the player screen is showing; with it gone, removing the task stops idle playback. */
    fun setPlayerUiVisible(visible: Boolean) {
        playerUiVisible = visible
    }

    /** The artwork at [url] as a software bitmap; null when it can't be loaded. Blocks. */
    fun fetchArtworkBitmap(url: String): Bitmap? {
        val request = ImageRequest.Builder(this).data(url).allowHardware(false).build()
        return Coil.imageLoader(this).executeBlocking(request).drawable?.toBitmap()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onTaskRemoved(rootIntent: Intent?) {
        val player = session?.player
        if (!playerUiVisible && (player == null || !player.playWhenReady)) stopSelf()
    }

    override fun onDestroy() {
        session?.let {
            it.player.removeListener(playerListener)
            it.release()
        }
        session = null
        activeVideoId = null
        super.onDestroy()
    }

    companion object {
        const val ACTION_OPEN_PLAYER = "com.veldevex.tube.OPEN_PLAYER"

        /** The video the session is playing, for the notification's return to the player. */
        @Volatile
        @JvmStatic
        var activeVideoId: String? = null

        /** Binds [connection] to the service, creating it; false when it can't be bound. */
        fun bind(context: Context, connection: ServiceConnection): Boolean =
            context.bindService(Intent(context, PlaybackService::class.java), connection, Context.BIND_AUTO_CREATE)
    }
}
