package com.veldevex.tube.data.youtube.dto

import com.squareup.moshi.Json

/** One page of a YouTube Data API list; [nextPageToken] is null on the last page. */
data class YtPage<T>(
    @Json(name = "items") val items: List<T> = emptyList(),
    @Json(name = "nextPageToken") val nextPageToken: String? = null,
)

data class YtItem<S>(
    @Json(name = "id") val id: String? = null,
    @Json(name = "snippet") val snippet: S,
)

/** The snippet of a subscription ([resourceId] names the channel) or of a playlist. */
data class YtSnippet(
    @Json(name = "title") val title: String,
    @Json(name = "resourceId") val resourceId: YtResourceId? = null,
    @Json(name = "thumbnails") val thumbnails: YtThumbnails? = null,
)
