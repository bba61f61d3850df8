package com.veldevex.tube.data.source.api

import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApi {

    @POST("v1/reports")
    suspend fun submitReport(@Body body: ReportRequestDto): Response<Unit>
}

/** Enum values travel by name; the parent is the playlist or channel the video was opened from. */
data class ReportRequestDto(
    @Json(name = "targetType") val targetType: String,
    @Json(name = "targetId") val targetId: String,
    @Json(name = "reasons") val reasons: List<String>,
    @Json(name = "otherText") val otherText: String? = null,
    @Json(name = "parentTargetType") val parentTargetType: String? = null,
    @Json(name = "parentTargetId") val parentTargetId: String? = null,
    @Json(name = "subType") val subType: String? = null,
)
