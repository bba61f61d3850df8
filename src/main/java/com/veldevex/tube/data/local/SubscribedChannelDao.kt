/*
 * Declares the subscribed_channels queries. Every query is filtered by user_id, removals are soft
 * and set deleted and dirty, and server tombstones and push acknowledgements apply only with a
 * strictly newer ts.
 */
package com.veldevex.tube.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** The subscribed_channels counterpart of [SavedPlaylistDao], with the same per-user sync rules. */
@Dao
interface SubscribedChannelDao {
    /**
     * REPLACE overwrites a stored row with the same channelId as a whole, flags and user_id
     * included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(channel: SubscribedChannel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertFromServer(channel: SubscribedChannel)

    /**
     * Example: stored updated_at 50 with ts 80 makes the row deleted, clean and stamped 80; ts 50
     * or lower leaves it untouched.
     */
    @Query("UPDATE subscribed_channels SET deleted = 1, dirty = 0, updated_at = :ts WHERE channelId = :id AND user_id = :uid AND updated_at < :ts")
    suspend fun applyTombstone(uid: String, id: String, ts: Long)

    @Query("UPDATE subscribed_channels SET updated_at = :ts, dirty = 0 WHERE channelId = :id AND user_id = :uid AND updated_at < :ts")
    suspend fun clearDirty(uid: String, id: String, ts: Long)

    @Query("SELECT * FROM subscribed_channels WHERE user_id = :uid AND deleted = 0 ORDER BY subscribedAt DESC")
    fun observeAll(uid: String): Flow<List<SubscribedChannel>>

    @Query("SELECT * FROM subscribed_channels WHERE user_id = :uid AND deleted = 0 ORDER BY subscribedAt DESC")
    suspend fun getAll(uid: String): List<SubscribedChannel>

    @Query("SELECT * FROM subscribed_channels WHERE channelId = :id AND user_id = :uid LIMIT 1")
    suspend fun getByIdAny(uid: String, id: String): SubscribedChannel?

    @Query("SELECT EXISTS(SELECT 1 FROM subscribed_channels WHERE channelId = :id AND user_id = :uid AND deleted = 0)")
    fun observeIsSubscribed(uid: String, id: String): Flow<Boolean>

    /**
     * Counts active rows only; soft-deleted rows are excluded.
     */
    @Query("SELECT COUNT(*) FROM subscribed_channels WHERE user_id = :uid AND deleted = 0")
    suspend fun countActive(uid: String): Int

    @Query("UPDATE subscribed_channels SET deleted = 1, dirty = 1 WHERE channelId = :id AND user_id = :uid")
    suspend fun softDelete(uid: String, id: String)

    /**
     * Removes rows outright, so their tombstones are never pushed.
     */
    @Query("DELETE FROM subscribed_channels WHERE user_id = :uid")
    suspend fun wipeForUid(uid: String)

    /**
     * Returns how many rows with an empty user_id were moved to uid.
     */
    @Query("UPDATE subscribed_channels SET user_id = :uid, dirty = 1 WHERE user_id = ''")
    suspend fun tagAnonRowsToUid(uid: String): Int

    /**
     * Tombstones are dirty too, so they are returned along with additions.
     */
    @Query("SELECT * FROM subscribed_channels WHERE user_id = :uid AND dirty = 1")
    suspend fun selectDirty(uid: String): List<SubscribedChannel>

    @Query("SELECT * FROM subscribed_channels WHERE user_id = :uid AND deleted = 0 AND approval_status = 'AWAITING' ORDER BY subscribedAt DESC")
    fun observeAwaitingChannels(uid: String): Flow<List<SubscribedChannel>>

    /**
     * Only APPROVED rows that are not deleted, newest subscribedAt first.
     */
    @Query("SELECT * FROM subscribed_channels WHERE user_id = :uid AND deleted = 0 AND approval_status = 'APPROVED' ORDER BY subscribedAt DESC")
    fun observeApprovedChannels(uid: String): Flow<List<SubscribedChannel>>
}
