/*
 * Calls the search endpoint and sorts the response into a SearchResult.
 */
package com.veldevex.tube.data.search

import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto
import java.io.IOException
import kotlinx.coroutines.CancellationException

class YouTubeSearchRepository(private val api: YouTubeSearchApi) {

    /** A null [pageToken] asks for the first page. */
    suspend fun search(query: String, type: YouTubeContentTypeDto, pageToken: String?): SearchResult {
        val response = try {
            api.search(query, type.name, pageToken)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            return SearchResult.NetworkError
        }
        val body = response.body()
        return when {
            // A successful status with no body is not Success. It falls through the code checks
            // and ends as Unknown.
            response.isSuccessful && body != null -> SearchResult.Success(body)
            response.code() == 403 -> SearchResult.Forbidden
            // A Retry-After that is absent or not a whole number of seconds gives 0.
            response.code() == 429 -> SearchResult.RateLimited(response.headers()["Retry-After"]?.toLongOrNull() ?: 0L)
            else -> SearchResult.Unknown(response.code())
        }
    }
}
