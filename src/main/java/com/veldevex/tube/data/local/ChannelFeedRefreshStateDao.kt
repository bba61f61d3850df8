package com.veldevex.tube.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChannelFeedRefreshStateDao {
    @Query("SELECT * FROM channel_feed_refresh_state WHERE channelId = :channelId")
    suspend fun get(channelId: String): ChannelFeedRefreshState?

    @Query("SELECT * FROM channel_feed_refresh_state")
    suspend fun getAll(): List<ChannelFeedRefreshState>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(state: ChannelFeedRefreshState)

    @Query("DELETE FROM channel_feed_refresh_state WHERE channelId = :channelId")
    suspend fun delete(channelId: String)
}
