package com.veldevex.tube.data.local

import androidx.room.Entity
import androidx.room.Index

/** Which videos belong to a saved playlist, as last fetched. */
@Entity(
    tableName = "playlist_video_link",
    primaryKeys = ["playlistId", "videoId"],
    indices = [Index("playlistId"), Index("videoId")],
)
data class PlaylistVideoLink(
    val playlistId: String,
    val videoId: String,
)
