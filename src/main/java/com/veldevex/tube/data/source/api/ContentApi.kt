package com.veldevex.tube.data.source.api

import com.veldevex.tube.data.model.api.models.ContentItemDto
import com.veldevex.tube.data.model.api.models.ContentStatusDto
import com.veldevex.tube.data.model.api.models.PagedResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's catalogue: categories, paged content lists, the home feed and id checks. */
interface ContentApi {

    @GET("v1/categories")
    suspend fun getCategories(): List<CategoryResponse>

    /** [type] is "videos", "channels", "playlists" or "all"; a null [cursor] asks for the first page. */
    @GET("v1/content")
    suspend fun getContent(
        @Query("type") type: String,
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
        @Query("category") category: String?,
        @Query("q") query: String?,
    ): PagedResponse<ContentItemDto>

    /** Sections are categories; [parentCategory] narrows them to the children of one category. */
    @GET("v1/home")
    suspend fun getHomeFeed(
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
        @Query("itemsPerSection") itemsPerSection: Int,
        @Query("parentCategory") parentCategory: String?,
    ): PagedResponse<HomeCategorySection>

    /** [type] is "channel", "playlist" or "video". */
    @GET("v1/content/{type}/{id}/status")
    suspend fun getStatus(@Path("type") type: String, @Path("id") id: String): ContentStatusDto
}
