package com.veldevex.tube.data.model

enum class ContentType { ALL, VIDEOS, CHANNELS, PLAYLISTS }
