package com.veldevex.tube.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Per-channel bookkeeping of the Me feed refresh: conditional-request headers, errors, backoff. */
@Entity(tableName = "channel_feed_refresh_state")
data class ChannelFeedRefreshState(
    @PrimaryKey val channelId: String,
    val lastSuccessfulFetchAt: Long,
    val lastAttemptAt: Long,
    val lastErrorMessage: String?,
    val etag: String?,
    val lastModified: String?,
    val consecutiveErrorCount: Int,
    val consecutiveEmptyCount: Int,
    val backoffUntilMs: Long?,
    val deepPageUrl: String?,
    val deepPageCookiesJson: String?,
)
