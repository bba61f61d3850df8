package com.veldevex.tube.data.model

/** The kind of list asked of the backend; [ALL] mixes videos, channels and playlists. */
enum class ContentType {
    VIDEOS,
    CHANNELS,
    PLAYLISTS,
    ALL,
}
