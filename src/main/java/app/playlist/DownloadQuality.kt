package app.playlist

/**
 * The qualities a whole playlist can be downloaded at: [label] names the choice and the tasks
 * ("playlistId|label|videoId"), [flag] asks for audio only, [count] is the target video height
 * (none for audio).
 */
enum class DownloadQuality(val label: String, val flag: Boolean, val count: Int?) {
    QUALITY_360P("360p", false, 360),
    QUALITY_720P("720p", false, 720),
    AUDIO_ONLY("Audio", true, null),
}
