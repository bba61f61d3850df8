package com.veldevex.tube.data.model.mappers

import com.veldevex.tube.data.model.Category
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.model.HomeSection
import com.veldevex.tube.data.model.api.models.ContentItemDto
import com.veldevex.tube.data.source.api.CategoryResponse
import com.veldevex.tube.data.source.api.HomeCategorySection

/**
 * Maps [CategoryResponse] to the domain [Category] used throughout the app.
 */
fun CategoryResponse.toDomain(): Category =
    Category(
        id = id,
        name = name,
        slug = slug,
        parentId = parentId,
        isFavorite = false,
        icon = icon,
        displayOrder = displayOrder,
        localizedNames = localizedNames,
    )

/**
 * Maps a list of [ContentItemDto] to domain [ContentItem]s, keeping their order.
 */
fun List<ContentItemDto>.toDomainContentItems(): List<ContentItem> = map { it.toDomain() }

/**
 * Maps [ContentItemDto] to the [ContentItem] sealed class.
 */
fun ContentItemDto.toDomain(): ContentItem =
    when (type) {
        // The when has no else branch, so it compiles only because these three cases cover every
        // value of type. A null title becomes "", a null category becomes "General" and a null
        // duration becomes 0.
        ContentItemDto.Type.VIDEO ->
            ContentItem.Video(
                id = id,
                title = title.orEmpty(),
                category = category ?: "General",
                durationSeconds = durationSeconds ?: 0,
                uploadedDaysAgo = uploadedDaysAgo,
                description = description.orEmpty(),
                thumbnailUrl = thumbnailUrl,
                viewCount = viewCount,
                channelName = channelTitle,
            )
        // The name falls back from name to title to "", so name null and title "News" gives
        // "News". Subscribers default to 0 when absent, and the last, positional argument is
        // always null.
        ContentItemDto.Type.CHANNEL ->
            ContentItem.Channel(
                id = id,
                name = name ?: title.orEmpty(),
                category = category ?: "General",
                subscribers = subscribers?.toInt() ?: 0,
                description = description,
                avatarUrl = thumbnailUrl,
                videoCount = videoCount,
                null,
            )
        // A missing title gives "" and a missing itemCount gives 0, while description and
        // thumbnailUrl are passed through unchanged.
        ContentItemDto.Type.PLAYLIST ->
            ContentItem.Playlist(
                id = id,
                title = title.orEmpty(),
                category = category ?: "General",
                itemCount = itemCount ?: 0,
                description = description,
                thumbnailUrl = thumbnailUrl,
            )
    }

/**
 * Maps [HomeCategorySection] to domain [HomeSection].
 */
fun HomeCategorySection.toDomain(): HomeSection =
    HomeSection(
        categoryId = id,
        categoryName = name,
        slug = slug,
        localizedNames = localizedNames,
        icon = icon,
        items = items.toDomainContentItems(),
        totalContentCount = totalContentCount,
    )
