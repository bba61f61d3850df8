package com.veldevex.tube.data.me

import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.data.local.SavedPlaylist
import com.veldevex.tube.data.local.SubscribedChannel
import com.veldevex.tube.play.R

/** A source chip of the Me feed: a subscribed channel or a saved playlist. */
sealed class ChipItem {
    abstract val id: String
    abstract val label: String
    abstract val imageUrl: String?
    abstract val url: String

    data class Channel(
        override val id: String,
        override val label: String,
        override val imageUrl: String?,
        override val url: String,
    ) : ChipItem()

    data class Playlist(
        override val id: String,
        override val label: String,
        override val imageUrl: String?,
        override val url: String,
    ) : ChipItem()
}

/** A cached video as the Me feed shows it; [uploadedAt] is 0 when unknown. */
data class MeFeedVideo(
    val videoId: String,
    val channelId: String,
    val channelName: String,
    val title: String,
    val thumbnailUrl: String?,
    val durationSeconds: Long?,
    val viewCount: Long?,
    val uploadedAt: Long,
    val isShort: Boolean,
)

/** The Shorts and videos uploaded in one week; week 0 is the last seven days. */
data class WeekContent(
    val weekIndex: Int,
    val shorts: List<MeFeedVideo>,
    val videos: List<MeFeedVideo>,
)

/** Imported rows that still wait for approval. */
data class AwaitingImports(
    val channels: List<SubscribedChannel>,
    val playlists: List<SavedPlaylist>,
    val videos: List<FavoriteVideo>,
)

sealed class MeFeedState {
    object Loading : MeFeedState()

    /** No subscribed channel and no saved playlist. */
    object Empty : MeFeedState()

    data class Error(val message: String) : MeFeedState()

    data class Content(
        val chips: List<ChipItem>,
        val shorts: List<MeFeedVideo>,
        val videos: List<MeFeedVideo>,
        val isRefreshing: Boolean,
        val filterChannelId: String?,
        val favorites: List<FavoriteVideo>,
    ) : MeFeedState()
}

/** Groups uploads into weeks counted back from now. */
object WeekBucket {
    const val WEEK_MS: Long = 7L * 24 * 60 * 60 * 1000

    /** The week [uploadedAt] falls in, counted back from [now]; unknown times (0) give null. */
    fun weekIndexOf(uploadedAt: Long, now: Long): Int? =
        if (uploadedAt <= 0L) null else ((now - uploadedAt).coerceAtLeast(0L) / WEEK_MS).toInt()

    fun headerLabel(weeksAgo: Int): Int = when (weeksAgo) {
        0 -> R.string.me_week_this
        1 -> R.string.me_week_last
        else -> R.string.me_week_n_ago
    }
}
