package com.veldevex.tube.data.model

/**
 * A content category. [parentId] is null for a top-level category; [hasSubcategories] is set by
 * the content service once the whole list is known.
 */
data class Category(
    val id: String,
    val name: String,
    val slug: String,
    val parentId: String?,
    val isFavorite: Boolean,
    val icon: String?,
    val displayOrder: Int,
    val localizedNames: Map<String, String>?,
    val hasSubcategories: Boolean = false,
)
