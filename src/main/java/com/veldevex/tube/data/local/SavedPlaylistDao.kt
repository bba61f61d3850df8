/*
 * Room access to saved_playlists with the same per-user sync scheme as favorites. Every query is
 * filtered by user_id, local removals are soft and set dirty, and server data arrives through
 * upsertFromServer and applyTombstone. Unlike FavoriteVideoDao, a local save goes through upsert,
 * which replaces the row whole.
 */
package com.veldevex.tube.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedPlaylistDao {
    /**
     * Replaces the stored row together with its deleted, dirty and timestamp columns, so the
     * caller must set those.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(playlist: SavedPlaylist)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertFromServer(playlist: SavedPlaylist)

    /**
     * Applies only when the stored updated_at is strictly older: updated_at 100 with ts 200
     * becomes deleted, clean and 200, while ts 100 changes nothing.
     */
    @Query("UPDATE saved_playlists SET deleted = 1, dirty = 0, updated_at = :ts WHERE playlistId = :id AND user_id = :uid AND updated_at < :ts")
    suspend fun applyTombstone(uid: String, id: String, ts: Long)

    /**
     * Uses the same strict check; a row whose updated_at is not older than ts stays dirty.
     */
    @Query("UPDATE saved_playlists SET updated_at = :ts, dirty = 0 WHERE playlistId = :id AND user_id = :uid AND updated_at < :ts")
    suspend fun clearDirty(uid: String, id: String, ts: Long)

    @Query("SELECT * FROM saved_playlists WHERE user_id = :uid AND deleted = 0 ORDER BY savedAt DESC")
    fun observeAll(uid: String): Flow<List<SavedPlaylist>>

    @Query("SELECT * FROM saved_playlists WHERE user_id = :uid AND deleted = 0 ORDER BY savedAt DESC")
    suspend fun getAll(uid: String): List<SavedPlaylist>

    /**
     * playlistId is the primary key, so this returns at most one row.
     */
    @Query("SELECT * FROM saved_playlists WHERE playlistId = :id AND user_id = :uid AND deleted = 0")
    suspend fun getById(uid: String, id: String): SavedPlaylist?

    @Query("SELECT * FROM saved_playlists WHERE playlistId = :id AND user_id = :uid LIMIT 1")
    suspend fun getByIdAny(uid: String, id: String): SavedPlaylist?

    @Query("SELECT EXISTS(SELECT 1 FROM saved_playlists WHERE playlistId = :id AND user_id = :uid AND deleted = 0)")
    suspend fun isSaved(uid: String, id: String): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM saved_playlists WHERE playlistId = :id AND user_id = :uid AND deleted = 0)")
    fun observeIsSaved(uid: String, id: String): Flow<Boolean>

    /**
     * updated_at is left as it is.
     */
    @Query("UPDATE saved_playlists SET deleted = 1, dirty = 1 WHERE playlistId = :id AND user_id = :uid")
    suspend fun softDelete(uid: String, id: String)

    /**
     * Hard delete that includes tombstones, so nothing of uid is left to push.
     */
    @Query("DELETE FROM saved_playlists WHERE user_id = :uid")
    suspend fun wipeForUid(uid: String)

    /**
     * Returns how many rows were moved from an empty user_id to uid.
     */
    @Query("UPDATE saved_playlists SET user_id = :uid, dirty = 1 WHERE user_id = ''")
    suspend fun tagAnonRowsToUid(uid: String): Int

    /**
     * Soft-deleted rows are included, so removals get pushed.
     */
    @Query("SELECT * FROM saved_playlists WHERE user_id = :uid AND dirty = 1")
    suspend fun selectDirty(uid: String): List<SavedPlaylist>

    @Query("SELECT * FROM saved_playlists WHERE user_id = :uid AND deleted = 0 AND approval_status = 'AWAITING' ORDER BY savedAt DESC")
    fun observeAwaitingPlaylists(uid: String): Flow<List<SavedPlaylist>>

    @Query("SELECT * FROM saved_playlists WHERE user_id = :uid AND deleted = 0 AND approval_status = 'APPROVED' ORDER BY savedAt DESC")
    fun observeApprovedPlaylists(uid: String): Flow<List<SavedPlaylist>>

    @Query("SELECT * FROM saved_playlists WHERE user_id = :uid AND deleted = 0 AND approval_status = 'APPROVED' ORDER BY savedAt DESC")
    suspend fun getApprovedSavedPlaylists(uid: String): List<SavedPlaylist>
}
