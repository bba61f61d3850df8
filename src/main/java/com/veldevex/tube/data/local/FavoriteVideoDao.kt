/*
 * Room access to favorite_videos, where every query is filtered by user_id and a local removal
 * only flags the row deleted and dirty. Local edits set dirty = 1, selectDirty gathers them for
 * pushing, and clearDirty clears the flag once a newer server timestamp comes back. Server data
 * arrives through upsertFromServer and applyTombstone. The @Transaction default methods build on
 * the single queries: toggleFavorite calls resurrectAndUpsert, which calls upsertFavorite, all in
 * one transaction.
 */
package com.veldevex.tube.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteVideoDao {
    /**
     * If the insert conflicts with a stored row, it is skipped and the stored row keeps its flags
     * and metadata, even when that row is soft-deleted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addFavorite(video: FavoriteVideo)

    /**
     * Replaces the whole conflicting row with the server copy, including its deleted and dirty
     * flags.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertFromServer(video: FavoriteVideo)

    /**
     * Leaves updated_at unchanged; dirty = 1 makes the removal appear in selectDirty.
     */
    @Query("UPDATE favorite_videos SET deleted = 1, dirty = 1 WHERE videoId = :videoId AND user_id = :uid")
    suspend fun softDelete(uid: String, videoId: String)

    /**
     * Touches only active rows, so rows that are already soft-deleted keep their current dirty
     * flag.
     */
    @Query("UPDATE favorite_videos SET deleted = 1, dirty = 1 WHERE user_id = :uid AND deleted = 0")
    suspend fun softDeleteAll(uid: String)

    /**
     * Revives the row and marks it dirty; nothing changes when no row matches.
     */
    @Query("UPDATE favorite_videos SET deleted = 0, dirty = 1 WHERE videoId = :videoId AND user_id = :uid")
    suspend fun clearSoftDelete(uid: String, videoId: String)

    /**
     * Applies only when the stored updated_at is strictly older: with updated_at 100, ts 150 marks
     * the row deleted, clean and stamped 150, while ts 100 leaves it alone. No row is created when
     * none matches.
     */
    @Query("UPDATE favorite_videos SET deleted = 1, dirty = 0, updated_at = :ts WHERE videoId = :videoId AND user_id = :uid AND updated_at < :ts")
    suspend fun applyTombstone(uid: String, videoId: String, ts: Long)

    /**
     * Rewrites only these four columns and sets dirty.
     */
    @Query("""
        UPDATE favorite_videos
        SET title = :title, channelName = :channelName, thumbnailUrl = :thumbnailUrl, durationSeconds = :durationSeconds, dirty = 1
        WHERE videoId = :videoId AND user_id = :uid
    """)
    suspend fun updateMetadata(uid: String, videoId: String, title: String, channelName: String, thumbnailUrl: String?, durationSeconds: Int)

    @Query("DELETE FROM favorite_videos WHERE user_id = :uid")
    suspend fun wipeForUid(uid: String)

    /**
     * Moves every row with an empty user_id to uid, marks those rows dirty and returns how many
     * changed.
     */
    @Query("UPDATE favorite_videos SET user_id = :uid, dirty = 1 WHERE user_id = ''")
    suspend fun tagAnonRowsToUid(uid: String): Int

    @Query("DELETE FROM favorite_videos WHERE user_id = :uid")
    suspend fun clearAll(uid: String)

    /**
     * Active rows only, newest addedAt first; the flow emits again whenever favorite_videos
     * changes.
     */
    @Query("SELECT * FROM favorite_videos WHERE user_id = :uid AND deleted = 0 AND approval_status = 'APPROVED' ORDER BY addedAt DESC")
    fun observeApprovedFavorites(uid: String): Flow<List<FavoriteVideo>>

    @Query("SELECT * FROM favorite_videos WHERE user_id = :uid AND deleted = 0 AND approval_status = 'AWAITING' ORDER BY addedAt DESC")
    fun observeAwaitingFavorites(uid: String): Flow<List<FavoriteVideo>>

    @Query("SELECT * FROM favorite_videos WHERE user_id = :uid AND deleted = 0 ORDER BY addedAt DESC")
    fun getAllFavorites(uid: String): Flow<List<FavoriteVideo>>

    @Query("SELECT * FROM favorite_videos WHERE user_id = :uid AND deleted = 0 ORDER BY addedAt DESC")
    suspend fun getAll(uid: String): List<FavoriteVideo>

    /**
     * A soft-deleted row counts as not a favorite.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorite_videos WHERE videoId = :videoId AND user_id = :uid AND deleted = 0)")
    fun isFavorite(uid: String, videoId: String): Flow<Boolean>

    @Query("SELECT EXISTS(SELECT 1 FROM favorite_videos WHERE videoId = :videoId AND user_id = :uid AND deleted = 0)")
    suspend fun isFavoriteOnce(uid: String, videoId: String): Boolean

    /**
     * Unlike getById, this also finds soft-deleted rows.
     */
    @Query("SELECT * FROM favorite_videos WHERE videoId = :videoId AND user_id = :uid LIMIT 1")
    suspend fun getByIdAny(uid: String, videoId: String): FavoriteVideo?

    @Query("SELECT * FROM favorite_videos WHERE videoId = :videoId AND user_id = :uid AND deleted = 0 LIMIT 1")
    suspend fun getById(uid: String, videoId: String): FavoriteVideo?

    @Query("SELECT COUNT(*) FROM favorite_videos WHERE user_id = :uid AND deleted = 0")
    fun getFavoriteCount(uid: String): Flow<Int>

    /**
     * Includes soft-deleted rows, so removals are pushed along with additions and edits.
     */
    @Query("SELECT * FROM favorite_videos WHERE user_id = :uid AND dirty = 1")
    suspend fun selectDirty(uid: String): List<FavoriteVideo>

    /**
     * Clears dirty only when ts is strictly newer than the stored updated_at, which then becomes
     * ts; otherwise the row stays dirty and is selected again.
     */
    @Query("UPDATE favorite_videos SET updated_at = :ts, dirty = 0 WHERE videoId = :videoId AND user_id = :uid AND updated_at < :ts")
    suspend fun clearDirty(uid: String, videoId: String, ts: Long)

    /**
     * Removes the favorite of [video]'s user when it is active, otherwise adds or revives it.
     * Returns whether the video is a favorite afterwards.
     */
    @Transaction
    suspend fun toggleFavorite(video: FavoriteVideo): Boolean {
        // Checks active rows only, so a soft-deleted row takes the revive path below.
        if (isFavoriteOnce(video.user_id, video.videoId)) {
            // The row is kept and flagged deleted and dirty; updated_at is not touched.
            softDelete(video.user_id, video.videoId)
            return false
        }
        resurrectAndUpsert(video)
        return true
    }

    /** Like [upsertFavorite], and a soft-deleted row comes back as active. */
    @Transaction
    suspend fun resurrectAndUpsert(video: FavoriteVideo) {
        // Runs first so that a missing row exists before clearSoftDelete, which would otherwise
        // match nothing.
        upsertFavorite(video)
        // Sets deleted = 0 and dirty = 1 whether the row was just inserted or was already stored.
        clearSoftDelete(video.user_id, video.videoId)
    }

    /**
     * Inserts [video] when its user has no row for it; otherwise rewrites the stored row's
     * metadata, keeping its deleted flag, approval status and timestamps.
     */
    @Transaction
    suspend fun upsertFavorite(video: FavoriteVideo) {
        // Soft-deleted rows count as present, so they get the metadata update and are not inserted
        // a second time.
        if (getByIdAny(video.user_id, video.videoId) == null) {
            addFavorite(video)
        } else {
            updateMetadata(video.user_id, video.videoId, video.title, video.channelName, video.thumbnailUrl, video.durationSeconds)
        }
    }
}
