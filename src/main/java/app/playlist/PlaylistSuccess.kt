package app.playlist

import com.veldevex.tube.data.playlist.PlaylistHeader

/**
 * Header state that holds the loaded PlaylistHeader; toString labels it Success.
 */
data class PlaylistSuccess(val header: PlaylistHeader) : HeaderUiState() {
    override fun toString(): String = "Success(header=$header)"
}
