/*
 * Serves the active account's channels and playlists to the UI and records its local changes.
 * Every observe method goes through perAccount, so it re-queries whenever the active account
 * changes. Each write takes the account id once, stores the row marked dirty or soft-deletes it,
 * and then calls push. Removals also clear the per-channel or per-playlist cache inside the same
 * transaction. The import methods take the account id as a parameter instead of using the active
 * one.
 */
package com.veldevex.tube.data.subscriptions

import androidx.room.withTransaction
import app.auth.AccountRepository
import com.veldevex.tube.data.local.AppDatabase
import com.veldevex.tube.data.local.ChannelFeedRefreshStateDao
import com.veldevex.tube.data.local.ChannelVideoCacheDao
import com.veldevex.tube.data.local.PlaylistVideoLinkDao
import com.veldevex.tube.data.local.SavedPlaylist
import com.veldevex.tube.data.local.SavedPlaylistDao
import com.veldevex.tube.data.local.SubscribedChannel
import com.veldevex.tube.data.local.SubscribedChannelDao
import com.veldevex.tube.data.sync.SyncManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Subscribed channels and saved playlists of the active account ('' while signed out). Local
 * changes are marked dirty and pushed; removing a channel or playlist also drops its cached feed
 * rows.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SubscriptionRepository(
    private val db: AppDatabase,
    private val channelDao: SubscribedChannelDao,
    private val playlistDao: SavedPlaylistDao,
    private val videoCacheDao: ChannelVideoCacheDao,
    private val refreshStateDao: ChannelFeedRefreshStateDao,
    private val accountRepository: AccountRepository,
    private val syncManager: SyncManager,
    private val playlistVideoLinkDao: PlaylistVideoLinkDao,
) {
    /**
     * A null active id becomes '', which is the key of the signed-out rows.
     */
    private val uid: String get() = accountRepository.activeId.value ?: ""

    /**
     * flatMapLatest cancels the query of the previous account when activeId emits, so a collector
     * only receives rows of the current account. A null id is queried as ''.
     */
    private fun <T> perAccount(query: (String) -> Flow<T>): Flow<T> =
        accountRepository.activeId.flatMapLatest { query(it ?: "") }

    /**
     * Anonymous changes are only stored. They stay dirty until SyncManager.syncNow binds them to
     * an account at sign-in and pushes them.
     */
    private fun push(uid: String) {
        if (uid.isNotEmpty()) syncManager.pushDirtyAsync(uid)
    }

    fun observeSubscribedChannels(): Flow<List<SubscribedChannel>> = perAccount(channelDao::observeAll)

    fun observeApprovedSubscribedChannels(): Flow<List<SubscribedChannel>> =
        perAccount(channelDao::observeApprovedChannels)

    fun observeApprovedSavedPlaylists(): Flow<List<SavedPlaylist>> =
        perAccount(playlistDao::observeApprovedPlaylists)

    fun observeAwaitingChannels(): Flow<List<SubscribedChannel>> = perAccount(channelDao::observeAwaitingChannels)

    fun observeAwaitingPlaylists(): Flow<List<SavedPlaylist>> = perAccount(playlistDao::observeAwaitingPlaylists)

    /**
     * The Boolean is recomputed for the new account whenever the active account changes.
     */
    fun isChannelSubscribed(channelId: String): Flow<Boolean> =
        perAccount { channelDao.observeIsSubscribed(it, channelId) }

    /**
     * The channel URL is built from the id, so "UCabc" gives ".../channel/UCabc". No subscription
     * limit is checked here, unlike SubscriptionLimitGuard.trySubscribe.
     */
    suspend fun subscribe(channelId: String, name: String, avatarUrl: String?) {
        val uid = uid
        channelDao.upsert(SubscribedChannel(channelId, "https://www.youtube.com/channel/$channelId", name,
            avatarUrl, user_id = uid, dirty = true))
        push(uid)
    }

    suspend fun unsubscribe(channelId: String) {
        // The account is captured once, so the soft delete and the push target the same account.
        val uid = uid
        // All three deletes commit together or not at all. The cached videos and refresh state are
        // removed by channel id alone, without the account id.
        db.withTransaction {
            channelDao.softDelete(uid, channelId)
            videoCacheDao.deleteForChannel(channelId)
            refreshStateDao.delete(channelId)
        }
        // The push runs after the transaction has committed, so it sees the soft-deleted row.
        push(uid)
    }

    /**
     * The account is given explicitly, so an import can check an account other than the active
     * one. The result is true when getByIdAny finds a row.
     */
    suspend fun channelExistsAny(uid: String, channelId: String): Boolean =
        channelDao.getByIdAny(uid, channelId) != null

    suspend fun playlistExistsAny(uid: String, playlistId: String): Boolean =
        playlistDao.getByIdAny(uid, playlistId) != null

    /** Like [FavoritesRepository.addImportedFavorite][com.veldevex.tube.data.local.FavoritesRepository.addImportedFavorite], for a channel. */
    suspend fun addImportedChannel(
        uid: String,
        channelId: String,
        channelUrl: String,
        name: String,
        avatarUrl: String?,
        approvalStatus: String,
        source: String,
        importedAt: Long?,
    ) {
        // The row belongs to the given uid, not the active account. It is marked dirty and keeps
        // the approval status, source and import time it was given.
        channelDao.upsert(SubscribedChannel(channelId, channelUrl, name, avatarUrl, user_id = uid, dirty = true,
            approvalStatus = approvalStatus, source = source, importedAt = importedAt))
        push(uid)
    }

    suspend fun addImportedPlaylist(
        uid: String,
        playlistId: String,
        playlistUrl: String,
        name: String,
        thumbnailUrl: String?,
        approvalStatus: String,
        source: String,
        importedAt: Long?,
    ) {
        // An imported playlist is stored with no uploader name (the fifth argument).
        playlistDao.upsert(SavedPlaylist(playlistId, playlistUrl, name, thumbnailUrl, null, user_id = uid, dirty = true,
            approvalStatus = approvalStatus, source = source, importedAt = importedAt))
        push(uid)
    }

    suspend fun savePlaylist(playlist: SavedPlaylist) {
        val uid = uid
        // The copy replaces whatever user_id the caller set with the active account, and marks the
        // row dirty.
        playlistDao.upsert(playlist.copy(user_id = uid, dirty = true))
        push(uid)
    }

    suspend fun unsavePlaylist(playlistId: String) {
        val uid = uid
        db.withTransaction {
            // The playlist's video links are removed by playlist id alone, in the same transaction
            // as the soft delete.
            playlistDao.softDelete(uid, playlistId)
            playlistVideoLinkDao.deleteForPlaylist(playlistId)
        }
        push(uid)
    }
}
