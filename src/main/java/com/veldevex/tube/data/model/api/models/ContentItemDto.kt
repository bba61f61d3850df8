/*
 * Moshi reads one backend content row into this DTO. Every field except id and type has a null
 * default, so a row that leaves fields out still parses. The domain ContentItem is built from
 * these fields afterwards.
 */
package com.veldevex.tube.data.model.api.models

import com.squareup.moshi.Json

/**
 * A content row as the backend sends it. Which fields are set depends on [type]; ApiMappers fills
 * the gaps.
 */
data class ContentItemDto(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: Type,
    @Json(name = "title") val title: String? = null,
    @Json(name = "category") val category: String? = null,
    @Json(name = "durationSeconds") val durationSeconds: Int? = null,
    @Json(name = "uploadedDaysAgo") val uploadedDaysAgo: Int? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
    @Json(name = "viewCount") val viewCount: Long? = null,
    @Json(name = "channelTitle") val channelTitle: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "subscribers") val subscribers: Long? = null,
    @Json(name = "videoCount") val videoCount: Int? = null,
    @Json(name = "itemCount") val itemCount: Int? = null,
) {
    /**
     * The type field must hold one of these three names, because Moshi's enum adapter fails the
     * parse on any other value.
     */
    enum class Type { VIDEO, CHANNEL, PLAYLIST }
}
