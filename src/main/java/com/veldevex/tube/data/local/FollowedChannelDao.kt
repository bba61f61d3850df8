/*
 * Queries followed_channels for all users at once: observeAll emits newest first on every change,
 * upsert replaces a row with the same channelId, and delete removes one row by id.
 */
package com.veldevex.tube.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FollowedChannelDao {
    @Query("SELECT * FROM followed_channels ORDER BY followedAt DESC")
    fun observeAll(): Flow<List<FollowedChannel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(channel: FollowedChannel)

    @Query("DELETE FROM followed_channels WHERE channelId = :channelId")
    suspend fun delete(channelId: String)
}
