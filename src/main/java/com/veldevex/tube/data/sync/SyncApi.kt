package com.veldevex.tube.data.sync

import com.squareup.moshi.Json
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The signed-in user's subscriptions, saved playlists and favourites on the backend. Pulls page
 * through rows changed after a cursor, ordered by (updatedAt, id); a pull with since = 0 and no
 * sinceId starts from the beginning. Pushes send changed rows, deletions as tombstones
 * (deleted = true), and get back the rows as the backend stored them.
 */
interface SyncApi {

    @GET("v1/sync/channels")
    suspend fun pullChannels(
        @Query("since") since: Long,
        @Query("sinceId") sinceId: String?,
        @Query("limit") limit: Int,
    ): SyncPage<SyncChannelDto>

    @POST("v1/sync/channels")
    suspend fun pushChannels(@Body body: SyncPush<SyncChannelDto>): SyncPush<SyncChannelDto>

    @GET("v1/sync/playlists")
    suspend fun pullPlaylists(
        @Query("since") since: Long,
        @Query("sinceId") sinceId: String?,
        @Query("limit") limit: Int,
    ): SyncPage<SyncPlaylistDto>

    @POST("v1/sync/playlists")
    suspend fun pushPlaylists(@Body body: SyncPush<SyncPlaylistDto>): SyncPush<SyncPlaylistDto>

    @GET("v1/sync/favorites")
    suspend fun pullFavorites(
        @Query("since") since: Long,
        @Query("sinceId") sinceId: String?,
        @Query("limit") limit: Int,
    ): SyncPage<SyncFavoriteDto>

    @POST("v1/sync/favorites")
    suspend fun pushFavorites(@Body body: SyncPush<SyncFavoriteDto>): SyncPush<SyncFavoriteDto>
}

/** [nextCursor] and [nextDocId] are the last row's updatedAt and id, to pass to the next pull. */
data class SyncPage<T>(
    @Json(name = "items") val items: List<T>,
    @Json(name = "nextCursor") val nextCursor: Long,
    @Json(name = "nextDocId") val nextDocId: String? = null,
    @Json(name = "hasMore") val hasMore: Boolean,
)

data class SyncPush<T>(
    @Json(name = "items") val items: List<T>,
)

/** Times are epoch milliseconds; [approvalStatus] is APPROVED or AWAITING. */
data class SyncChannelDto(
    @Json(name = "channelId") val channelId: String,
    @Json(name = "channelUrl") val channelUrl: String,
    @Json(name = "name") val name: String,
    @Json(name = "avatarUrl") val avatarUrl: String? = null,
    @Json(name = "subscribedAt") val subscribedAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long,
    @Json(name = "deleted") val deleted: Boolean = false,
    @Json(name = "approvalStatus") val approvalStatus: String,
    @Json(name = "source") val source: String? = null,
    @Json(name = "importedAt") val importedAt: Long? = null,
)

data class SyncPlaylistDto(
    @Json(name = "playlistId") val playlistId: String,
    @Json(name = "playlistUrl") val playlistUrl: String,
    @Json(name = "name") val name: String,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
    @Json(name = "uploaderName") val uploaderName: String? = null,
    @Json(name = "savedAt") val savedAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long,
    @Json(name = "deleted") val deleted: Boolean = false,
    @Json(name = "approvalStatus") val approvalStatus: String,
    @Json(name = "source") val source: String? = null,
    @Json(name = "importedAt") val importedAt: Long? = null,
)

data class SyncFavoriteDto(
    @Json(name = "videoId") val videoId: String,
    @Json(name = "title") val title: String,
    @Json(name = "channelName") val channelName: String,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
    @Json(name = "durationSeconds") val durationSeconds: Int,
    @Json(name = "addedAt") val addedAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long,
    @Json(name = "deleted") val deleted: Boolean = false,
    @Json(name = "approvalStatus") val approvalStatus: String,
    @Json(name = "source") val source: String? = null,
    @Json(name = "importedAt") val importedAt: Long? = null,
)
