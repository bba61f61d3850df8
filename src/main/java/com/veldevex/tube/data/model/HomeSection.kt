package com.veldevex.tube.data.model

/** One category row of the home feed with its first items. */
data class HomeSection(
    val categoryId: String,
    val categoryName: String,
    val slug: String,
    val localizedNames: Map<String, String>?,
    val icon: String?,
    val items: List<ContentItem>,
    val totalContentCount: Int,
)
