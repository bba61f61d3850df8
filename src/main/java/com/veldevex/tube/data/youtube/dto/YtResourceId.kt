/*
 * Moshi reads the channelId key of a JSON resource id object.
 */
package com.veldevex.tube.data.youtube.dto

import com.squareup.moshi.Json

data class YtResourceId(@Json(name = "channelId") val channelId: String)
