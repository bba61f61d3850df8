/*
 * Declares the queries on sync_state: read one cursor row by user and entity type, replace a whole
 * row, and delete every row of one user.
 */
package com.veldevex.tube.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SyncStateDao {
    @Query("SELECT * FROM sync_state WHERE entityType = :entityType AND user_id = :uid")
    suspend fun get(uid: String, entityType: String): SyncStateEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(state: SyncStateEntity)

    @Query("DELETE FROM sync_state WHERE user_id = :uid")
    suspend fun clearForUid(uid: String)
}
