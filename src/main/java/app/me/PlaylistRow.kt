package app.me

import com.veldevex.tube.data.local.SavedPlaylist

/** Awaiting-imports row for a saved playlist. */
data class PlaylistRow(val playlist: SavedPlaylist) : MeItem
