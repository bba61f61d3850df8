package com.veldevex.tube.data.search

import com.veldevex.tube.data.search.dto.SearchPageDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** YouTube search run by the backend, which marks the results it already knows. */
interface YouTubeSearchApi {

    @GET("v1/search")
    suspend fun search(
        @Query("q") query: String,
        @Query("type") type: String,
        @Query("pageToken") pageToken: String?,
    ): Response<SearchPageDto>
}
