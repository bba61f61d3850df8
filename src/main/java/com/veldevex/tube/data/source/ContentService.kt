package com.veldevex.tube.data.source

import com.veldevex.tube.data.filters.FilterState
import com.veldevex.tube.data.model.Category
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.model.ContentType
import com.veldevex.tube.data.model.HomeFeed
import com.veldevex.tube.data.model.api.models.PagedResponse

/**
 * The app's view of the backend catalogue. Calls throw retrofit2.HttpException for an error
 * status and an IOException when the backend cannot be reached.
 */
interface ContentService {

    /** The categories, fetched once and then kept for the life of the service. */
    suspend fun getCategories(): List<Category>

    /** The categories as the backend lists them now. */
    suspend fun fetchCategories(): List<Category>

    /** One page of [type]; pass the previous page's `pageInfo.nextCursor` as [cursor] for the next. */
    suspend fun fetchContent(
        type: ContentType,
        cursor: String?,
        limit: Int,
        filter: FilterState,
        query: String? = null,
    ): PagedResponse<ContentItem>

    /** A page of home sections of [limit] categories with up to [itemsPerSection] items each. */
    suspend fun fetchHomeFeed(
        cursor: String?,
        limit: Int,
        itemsPerSection: Int,
        parentCategoryId: String?,
    ): HomeFeed

    /** False when the backend has withdrawn the content; unknown ids are available. */
    suspend fun verifyAvailable(type: AvailabilityCheckType, id: String): Boolean

    suspend fun isInApprovedRegistry(type: AvailabilityCheckType, id: String): Boolean
}
