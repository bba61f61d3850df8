package app.approvals.ui

/** What a submitted YouTube link points at. */
enum class YouTubeUrlType { CHANNEL, PLAYLIST, VIDEO }
