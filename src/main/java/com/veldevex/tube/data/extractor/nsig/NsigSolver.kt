package com.veldevex.tube.data.extractor.nsig

import android.content.Context
import android.net.Uri
import org.schabi.newpipe.extractor.exceptions.ExtractionException

/**
 * Makes stream URLs unthrottled by transforming their "n" parameter with YouTube's player
 * script. A URL without "n" needs nothing; this build has no player script, so a URL with one
 * is refused.
 */
class NsigSolver(private val context: Context) {
    @Throws(ExtractionException::class)
    fun solve(url: String): String {
        if (Uri.parse(url).getQueryParameter("n") == null) return url
        throw ExtractionException("No player script to solve the n parameter of $url")
    }
}
