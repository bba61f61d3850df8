package com.veldevex.tube.data.source.api

import com.squareup.moshi.Json

/** A category as the backend lists it; [parentId] is null for a top-level category. */
data class CategoryResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "parentId") val parentId: String? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "displayOrder") val displayOrder: Int = 0,
    @Json(name = "localizedNames") val localizedNames: Map<String, String>? = null,
)
