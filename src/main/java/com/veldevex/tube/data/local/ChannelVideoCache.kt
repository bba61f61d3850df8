package com.veldevex.tube.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A video of a subscribed channel as last fetched for the Me feed. */
@Entity(
    tableName = "channel_video_cache",
    indices = [Index("channelId"), Index("uploadedAt")],
)
data class ChannelVideoCache(
    @PrimaryKey val videoId: String,
    val channelId: String,
    val channelName: String,
    val title: String,
    val thumbnailUrl: String?,
    val durationSeconds: Long?,
    val viewCount: Long?,
    /** Upload time in epoch millis, or null when the source gives none. */
    val uploadedAt: Long?,
    val isShort: Boolean,
    val fetchedAt: Long,
)
