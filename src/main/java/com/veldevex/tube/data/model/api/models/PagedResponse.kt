package com.veldevex.tube.data.model.api.models

import com.squareup.moshi.Json

/**
 * A page of a list endpoint. [pageInfo] may be absent, which callers read as the last page.
 */
data class PagedResponse<T>(
    @Json(name = "data") val data: List<T>,
    @Json(name = "pageInfo") val pageInfo: PageInfo? = null,
)
