/*
 * Pairs a YouTubeUrlType with the identifier extracted for it.
 */
package app.approvals.ui

data class ParsedYouTubeUrl(val type: YouTubeUrlType, val youtubeId: String)
