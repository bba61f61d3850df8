/*
 * A StreamSource holding two URLs, one for video, one for audio.
 */
package app.download.impl

data class Split(val videoUrl: String, val audioUrl: String) : StreamSource()
