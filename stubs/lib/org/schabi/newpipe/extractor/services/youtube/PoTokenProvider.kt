// Stand-in for NewPipeExtractor's YouTube poToken API (see org/schabi/newpipe/extractor/NewPipe.kt).
package org.schabi.newpipe.extractor.services.youtube

/** Supplies proof-of-origin tokens for YouTube's web client; null means none is available. */
interface PoTokenProvider {
    fun getWebClientPoToken(videoId: String): PoTokenResult?
}

class PoTokenResult(val visitorData: String, val playerRequestPoToken: String, val streamingDataPoToken: String?)
