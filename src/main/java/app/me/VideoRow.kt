package app.me

import com.veldevex.tube.data.local.FavoriteVideo

/** Awaiting-imports row for a favorite video. */
data class VideoRow(val video: FavoriteVideo) : MeItem
