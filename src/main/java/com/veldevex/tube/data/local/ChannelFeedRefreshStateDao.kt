/*
 * Reads and writes each channel's refresh row by its channelId key. A write goes in two steps:
 * ensureRow inserts a row with zero times and counts, then saveRefresh or saveDeepPageUrl updates
 * it.
 */
package com.veldevex.tube.data.local

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ChannelFeedRefreshStateDao {
    /**
     * Returns null for a channel that has no row yet.
     */
    @Query("SELECT * FROM channel_feed_refresh_state WHERE channelId = :channelId")
    suspend fun get(channelId: String): ChannelFeedRefreshState?

    @Query("SELECT * FROM channel_feed_refresh_state")
    suspend fun getAll(): List<ChannelFeedRefreshState>

    /** Adds an empty row for [channelId] unless it has one, for the writers below to fill in. */
    @Query("INSERT OR IGNORE INTO channel_feed_refresh_state (channelId, lastSuccessfulFetchAt, lastAttemptAt, consecutiveErrorCount, consecutiveEmptyCount) VALUES (:channelId, 0, 0, 0, 0)")
    suspend fun ensureRow(channelId: String)

    /** A feed refresh's fields: all but the older-page link, which [saveDeepPageUrl] writes. */
    @Query("""
        UPDATE channel_feed_refresh_state
        SET lastSuccessfulFetchAt = :lastSuccessfulFetchAt, lastAttemptAt = :lastAttemptAt, lastErrorMessage = :lastErrorMessage,
            etag = :etag, lastModified = :lastModified, consecutiveErrorCount = :consecutiveErrorCount,
            consecutiveEmptyCount = :consecutiveEmptyCount, backoffUntilMs = :backoffUntilMs
        WHERE channelId = :channelId
    """)
    /**
     * An UPDATE changes nothing when the row is absent, so ensureRow must run first for these
     * values to be kept; null for backoffUntilMs or any string field stores NULL.
     */
    suspend fun saveRefresh(channelId: String, lastSuccessfulFetchAt: Long, lastAttemptAt: Long, lastErrorMessage: String?,
        etag: String?, lastModified: String?, consecutiveErrorCount: Int, consecutiveEmptyCount: Int, backoffUntilMs: Long?)

    @Query("UPDATE channel_feed_refresh_state SET deepPageUrl = :deepPageUrl WHERE channelId = :channelId")
    suspend fun saveDeepPageUrl(channelId: String, deepPageUrl: String)

    /**
     * Removes only the refresh row; the channel's cached videos live in channel_video_cache.
     */
    @Query("DELETE FROM channel_feed_refresh_state WHERE channelId = :channelId")
    suspend fun delete(channelId: String)
}
