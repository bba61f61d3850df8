/*
 * Each case carries its own fields. Because the class is sealed, a when over a ContentItem covers
 * Video, Channel and Playlist without an else branch. Id, title or name, and category are non-null
 * in every case, while the rest may be absent.
 */
package com.veldevex.tube.data.model

/** One row of backend content: a video, a channel or a playlist. */
sealed class ContentItem {

    data class Video(
        val id: String,
        val title: String,
        val category: String,
        val durationSeconds: Int,
        val uploadedDaysAgo: Int?,
        val description: String,
        val thumbnailUrl: String?,
        val viewCount: Long?,
        val channelName: String?,
    ) : ContentItem()

    data class Channel(
        val id: String,
        val name: String,
        val category: String,
        val subscribers: Int,
        val description: String?,
        val avatarUrl: String?,
        val videoCount: Int?,
        val bannerUrl: String?,
    ) : ContentItem()

    data class Playlist(
        val id: String,
        val title: String,
        val category: String,
        val itemCount: Int,
        val description: String?,
        val thumbnailUrl: String?,
    ) : ContentItem()
}
