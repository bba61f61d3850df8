/*
 * Reads and writes cached channel videos keyed by videoId: upsertAll overwrites rows, insertAll
 * only adds new ones, and observeAll emits the whole table again whenever it changes.
 */
package com.veldevex.tube.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ChannelVideoCacheDao {
    /**
     * A row with an existing videoId is replaced whole, fetchedAt included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(videos: List<ChannelVideoCache>)

    /** Rows already cached are kept as they are. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(videos: List<ChannelVideoCache>)

    /** Newest uploads first; rows without an upload time come last. */
    @Query("SELECT * FROM channel_video_cache ORDER BY uploadedAt DESC")
    fun observeAll(): Flow<List<ChannelVideoCache>>

    /**
     * Uses the same ordering as observeAll, limited to one channel.
     */
    @Query("SELECT * FROM channel_video_cache WHERE channelId = :channelId ORDER BY uploadedAt DESC")
    suspend fun getForChannel(channelId: String): List<ChannelVideoCache>

    @Query("DELETE FROM channel_video_cache WHERE channelId = :channelId")
    suspend fun deleteForChannel(channelId: String)
}
