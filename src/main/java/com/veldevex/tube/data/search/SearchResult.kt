/*
 * The outcome of one search call. Callers branch on it with an exhaustive when.
 */
package com.veldevex.tube.data.search

import com.veldevex.tube.data.search.dto.SearchPageDto

sealed class SearchResult {
    data class Success(val page: SearchPageDto) : SearchResult()
    /** The signed-in user may not search (403). */
    object Forbidden : SearchResult()
    /**
     * retryAfterSec is 0 when no usable Retry-After header came back.
     */
    data class RateLimited(val retryAfterSec: Long) : SearchResult()
    object NetworkError : SearchResult()
    data class Unknown(val code: Int) : SearchResult()
}
