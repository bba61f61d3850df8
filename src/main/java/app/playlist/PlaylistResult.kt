package app.playlist

/**
 * State of the channel header, shown by the channel screen and its About tab: [Loading], then
 * [ChannelSuccess], [PlaylistError] or [Unavailable].
 */
sealed class PlaylistResult {
    object Loading : PlaylistResult()

    /** The backend reports the channel as unavailable. */
    object Unavailable : PlaylistResult()
}
