package com.veldevex.tube.data.extractor.potoken

import android.content.Context
import org.schabi.newpipe.extractor.services.youtube.PoTokenProvider
import org.schabi.newpipe.extractor.services.youtube.PoTokenResult

/**
 * The poToken source handed to NewPipe. Tokens come from YouTube's BotGuard script run in a
 * WebView; this build has no such script, so it has no token to give and NewPipe goes on
 * without one.
 */
class WebViewPoTokenProvider(private val context: Context) : PoTokenProvider {
    override fun getWebClientPoToken(videoId: String): PoTokenResult? = null
}
