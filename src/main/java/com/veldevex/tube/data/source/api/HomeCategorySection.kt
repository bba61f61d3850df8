package com.veldevex.tube.data.source.api

import com.squareup.moshi.Json
import com.veldevex.tube.data.model.api.models.ContentItemDto

/** One home-feed section: a category with its first items and the size of the whole category. */
data class HomeCategorySection(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "localizedNames") val localizedNames: Map<String, String>? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "items") val items: List<ContentItemDto>,
    @Json(name = "totalContentCount") val totalContentCount: Int,
)
