/*
 * Moshi-mapped paging state in which only hasNext is required, while the cursor, total count and
 * truncation flag may be absent.
 */
package com.veldevex.tube.data.model.api.models

import com.squareup.moshi.Json

data class PageInfo(
    @Json(name = "hasNext") val hasNext: Boolean,
    @Json(name = "nextCursor") val nextCursor: String? = null,
    @Json(name = "totalCount") val totalCount: Int? = null,
    @Json(name = "truncated") val truncated: Boolean? = null,
)
