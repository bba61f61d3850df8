package com.veldevex.tube.data.search.dto

/** The kind of YouTube result searched for; sent to the backend by name. */
enum class YouTubeContentTypeDto {
    ALL,
    CHANNEL,
    PLAYLIST,
    VIDEO,
}
