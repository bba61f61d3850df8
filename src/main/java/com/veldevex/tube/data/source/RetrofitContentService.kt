/*
 * Implements ContentService by calling ContentApi and mapping its DTOs to domain models. The
 * category list is memoised in a volatile field on the first getCategories call. fetchCategories
 * always goes to the backend and never touches that cache. Content pages pass the whole pageInfo
 * through, while the home feed keeps only its next cursor.
 */
package com.veldevex.tube.data.source

import com.veldevex.tube.data.filters.FilterState
import com.veldevex.tube.data.model.Category
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.model.ContentType
import com.veldevex.tube.data.model.HomeFeed
import com.veldevex.tube.data.model.api.models.PagedResponse
import com.veldevex.tube.data.model.mappers.toDomain
import com.veldevex.tube.data.model.mappers.toDomainContentItems
import com.veldevex.tube.data.source.api.ContentApi

/** [ContentService] over the backend's [ContentApi]. */
class RetrofitContentService(private val api: ContentApi) : ContentService {

    @Volatile
    private var categories: List<Category>? = null

    /**
     * Concurrent first calls can each fetch, and whichever assigns last is the list kept.
     */
    override suspend fun getCategories(): List<Category> =
        categories ?: fetchCategories().also { categories = it }

    override suspend fun fetchCategories(): List<Category> {
        val all = api.getCategories().map { it.toDomain() }
        // Categories A, B with parentId A, and C with parentId A give parents {A}, so only A gets
        // hasSubcategories set.
        val parents = all.mapNotNullTo(HashSet()) { it.parentId }
        return all.map { if (it.id in parents) it.copy(hasSubcategories = true) else it }
    }

    override suspend fun fetchContent(
        type: ContentType,
        cursor: String?,
        limit: Int,
        filter: FilterState,
        query: String?,
    ): PagedResponse<ContentItem> {
        // Lowercasing turns ContentType.ALL into "all" for the type query.
        val page = api.getContent(type.name.lowercase(), cursor, limit, filter.category, query)
        return PagedResponse(page.data.toDomainContentItems(), page.pageInfo)
    }

    override suspend fun fetchHomeFeed(
        cursor: String?,
        limit: Int,
        itemsPerSection: Int,
        parentCategoryId: String?,
    ): HomeFeed {
        val page = api.getHomeFeed(cursor, limit, itemsPerSection, parentCategoryId)
        return HomeFeed(page.data.map { it.toDomain() }, page.pageInfo?.nextCursor)
    }

    /**
     * Each of the two checks makes its own status request, so asking both for one id costs two
     * calls.
     */
    override suspend fun verifyAvailable(type: AvailabilityCheckType, id: String): Boolean =
        api.getStatus(type.name.lowercase(), id).available

    override suspend fun isInApprovedRegistry(type: AvailabilityCheckType, id: String): Boolean =
        api.getStatus(type.name.lowercase(), id).inRegistry
}
