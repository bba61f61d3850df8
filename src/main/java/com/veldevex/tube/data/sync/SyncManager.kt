package com.veldevex.tube.data.sync

import android.util.Log
import androidx.room.withTransaction
import com.veldevex.tube.data.local.AccountBindingDao
import com.veldevex.tube.data.local.AccountBindingEntity
import com.veldevex.tube.data.local.AppDatabase
import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.data.local.FavoriteVideoDao
import com.veldevex.tube.data.local.PlaylistVideoLinkDao
import com.veldevex.tube.data.local.SavedPlaylist
import com.veldevex.tube.data.local.SavedPlaylistDao
import com.veldevex.tube.data.local.SubscribedChannel
import com.veldevex.tube.data.local.SubscribedChannelDao
import com.veldevex.tube.data.local.SyncStateDao
import com.veldevex.tube.data.local.SyncStateEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the signed-in user's subscriptions, saved playlists and favourites in step with the
 * backend. Pulls page from the cursor kept per entity type and user in sync_state; a server row
 * replaces the local one only when it is newer and the local one has no pending change, and a
 * tombstone only when it is newer. Pushes the dirty rows and marks them clean with the server's
 * timestamp.
 */
class SyncManager(
    private val api: SyncApi,
    private val db: AppDatabase,
    private val channelDao: SubscribedChannelDao,
    private val playlistDao: SavedPlaylistDao,
    private val favoriteDao: FavoriteVideoDao,
    private val syncStateDao: SyncStateDao,
    private val accountBindingDao: AccountBindingDao,
    private val playlistVideoLinkDao: PlaylistVideoLinkDao,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** One push at a time, so that a later change reaches the backend after an earlier one. */
    private val pushLock = Mutex()

    /** On sign-in: binds the rows made while signed out to [uid], then pulls and pushes. */
    fun syncNow(uid: String) {
        scope.launch {
            try {
                bindAccount(uid)
                pullAll(uid)
                pushDirty(uid)
            } catch (e: Exception) {
                Log.w(TAG, "Sync failed", e)
            }
        }
    }

    /** Pushes the pending local changes of [uid] in the background. */
    fun pushDirtyAsync(uid: String) {
        scope.launch {
            try {
                pushDirty(uid)
            } catch (e: Exception) {
                Log.w(TAG, "Push failed", e)
            }
        }
    }

    /** The first time [uid] signs in here, the anonymous rows ('' user) become theirs. */
    private suspend fun bindAccount(uid: String) {
        if (accountBindingDao.get(uid)?.initialMergeDone == true) return
        db.withTransaction {
            favoriteDao.tagAnonRowsToUid(uid)
            channelDao.tagAnonRowsToUid(uid)
            playlistDao.tagAnonRowsToUid(uid)
            accountBindingDao.upsert(AccountBindingEntity(uid, System.currentTimeMillis(), true))
        }
    }

    suspend fun pullAll(uid: String) {
        pull(uid, CHANNELS, api::pullChannels) { dto ->
            if (dto.deleted) {
                channelDao.applyTombstone(uid, dto.channelId, dto.updatedAt)
            } else if (isStale(channelDao.getByIdAny(uid, dto.channelId)?.let { it.updated_at to it.dirty }, dto.updatedAt)) {
                channelDao.upsertFromServer(SubscribedChannel(dto.channelId, dto.channelUrl, dto.name,
                    dto.avatarUrl, dto.subscribedAt, uid, dto.updatedAt, false, false, dto.approvalStatus,
                    dto.source, dto.importedAt))
            }
        }
        pull(uid, PLAYLISTS, api::pullPlaylists) { dto ->
            if (dto.deleted) {
                playlistDao.applyTombstone(uid, dto.playlistId, dto.updatedAt)
                if (playlistDao.getById(uid, dto.playlistId) == null) playlistVideoLinkDao.deleteForPlaylist(dto.playlistId)
            } else if (isStale(playlistDao.getByIdAny(uid, dto.playlistId)?.let { it.updated_at to it.dirty }, dto.updatedAt)) {
                playlistDao.upsertFromServer(SavedPlaylist(dto.playlistId, dto.playlistUrl, dto.name,
                    dto.thumbnailUrl, dto.uploaderName, dto.savedAt, uid, dto.updatedAt, false, false,
                    dto.approvalStatus, dto.source, dto.importedAt))
            }
        }
        pull(uid, FAVORITES, api::pullFavorites) { dto ->
            if (dto.deleted) {
                favoriteDao.applyTombstone(uid, dto.videoId, dto.updatedAt)
            } else if (isStale(favoriteDao.getByIdAny(uid, dto.videoId)?.let { it.updated_at to it.dirty }, dto.updatedAt)) {
                favoriteDao.upsertFromServer(FavoriteVideo(dto.videoId, dto.title, dto.channelName,
                    dto.thumbnailUrl, dto.durationSeconds, dto.addedAt, uid, dto.updatedAt, false, false,
                    dto.approvalStatus, dto.source, dto.importedAt))
            }
        }
    }

    /** Pushes under [pushLock], also for the start-up sync, which calls it directly. */
    suspend fun pushDirty(uid: String) = pushLock.withLock {
        val channels = channelDao.selectDirty(uid)
        if (channels.isNotEmpty()) {
            val stored = api.pushChannels(SyncPush(channels.map {
                SyncChannelDto(it.channelId, it.channelUrl, it.name, it.avatarUrl, it.subscribedAt,
                    it.updated_at, it.deleted, it.approvalStatus, it.source, it.importedAt)
            }))
            // Rows changed again while the push was under way stay dirty for the next push.
            db.withTransaction {
                val unchanged = channelDao.selectDirty(uid).filter { it in channels }.map { it.channelId }
                stored.items.filter { it.channelId in unchanged }.forEach { channelDao.clearDirty(uid, it.channelId, it.updatedAt) }
            }
        }
        val playlists = playlistDao.selectDirty(uid)
        if (playlists.isNotEmpty()) {
            val stored = api.pushPlaylists(SyncPush(playlists.map {
                SyncPlaylistDto(it.playlistId, it.playlistUrl, it.name, it.thumbnailUrl, it.uploaderName,
                    it.savedAt, it.updated_at, it.deleted, it.approvalStatus, it.source, it.importedAt)
            }))
            // Rows changed again while the push was under way stay dirty for the next push.
            db.withTransaction {
                val unchanged = playlistDao.selectDirty(uid).filter { it in playlists }.map { it.playlistId }
                stored.items.filter { it.playlistId in unchanged }.forEach { playlistDao.clearDirty(uid, it.playlistId, it.updatedAt) }
            }
        }
        val favorites = favoriteDao.selectDirty(uid)
        if (favorites.isNotEmpty()) {
            val stored = api.pushFavorites(SyncPush(favorites.map {
                SyncFavoriteDto(it.videoId, it.title, it.channelName, it.thumbnailUrl, it.durationSeconds,
                    it.addedAt, it.updated_at, it.deleted, it.approvalStatus, it.source, it.importedAt)
            }))
            // Rows changed again while the push was under way stay dirty for the next push.
            db.withTransaction {
                val unchanged = favoriteDao.selectDirty(uid).filter { it in favorites }.map { it.videoId }
                stored.items.filter { it.videoId in unchanged }.forEach { favoriteDao.clearDirty(uid, it.videoId, it.updatedAt) }
            }
        }
    }

    /** Whether a server row stamped [serverTs] should replace the local (updated_at, dirty). */
    private fun isStale(local: Pair<Long, Boolean>?, serverTs: Long): Boolean =
        local == null || (!local.second && local.first < serverTs)

    private suspend fun <T> pull(
        uid: String,
        entityType: String,
        fetch: suspend (Long, String?, Int) -> SyncPage<T>,
        apply: suspend (T) -> Unit,
    ) {
        val state = syncStateDao.get(uid, entityType)
        var cursor = state?.lastCursor ?: 0L
        var docId = state?.lastDocId
        do {
            val page = fetch(cursor, docId, PAGE_SIZE)
            db.withTransaction {
                page.items.forEach { apply(it) }
                cursor = page.nextCursor
                docId = page.nextDocId
                syncStateDao.upsert(SyncStateEntity(entityType, uid, cursor, docId, System.currentTimeMillis()))
            }
        } while (page.hasMore && page.items.isNotEmpty())
    }

    private companion object {
        const val TAG = "SyncManager"
        const val CHANNELS = "channels"
        const val PLAYLISTS = "playlists"
        const val FAVORITES = "favorites"
        const val PAGE_SIZE = 200
    }
}
