// Stand-in for NewPipeExtractor's downloader API (see org/schabi/newpipe/extractor/NewPipe.kt):
// the app's OkHttp downloader implements execute().
package org.schabi.newpipe.extractor.downloader

import java.io.IOException

abstract class Downloader {
    /**
     * This stub's get sends no headers, unlike NewPipeExtractor, whose get(url) passes the
     * preferred localization.
     */
    @Throws(IOException::class)
    fun get(url: String): Response = execute(Request("GET", url, emptyMap(), null))

    @Throws(IOException::class)
    abstract fun execute(request: Request): Response
}

class Request(
    val httpMethod: String,
    val url: String,
    val headers: Map<String, List<String>>,
    val dataToSend: ByteArray?,
)

class Response(
    val responseCode: Int,
    val responseMessage: String,
    val responseHeaders: Map<String, List<String>>,
    val responseBody: String?,
    val latestUrl: String,
)
