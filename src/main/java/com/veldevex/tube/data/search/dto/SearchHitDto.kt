package com.veldevex.tube.data.search.dto

import com.squareup.moshi.Json

/**
 * One YouTube search result. [contentType] is a [YouTubeContentTypeDto] name; [alreadyKnown] says
 * the registry or a submission already holds it, with that entry's status in [knownStatus].
 */
data class SearchHitDto(
    @Json(name = "youtubeId") val youtubeId: String,
    @Json(name = "channelId") val channelId: String,
    @Json(name = "name") val name: String,
    @Json(name = "secondary") val secondary: String? = null,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
    @Json(name = "contentType") val contentType: String,
    @Json(name = "alreadyKnown") val alreadyKnown: Boolean = false,
    @Json(name = "knownStatus") val knownStatus: String? = null,
)

/** [nextPageToken] is null on the last page. */
data class SearchPageDto(
    @Json(name = "items") val items: List<SearchHitDto>,
    @Json(name = "nextPageToken") val nextPageToken: String? = null,
)
