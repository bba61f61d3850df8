// Stand-in for NewPipeExtractor's YoutubeStreamExtractor (see org/schabi/newpipe/extractor/NewPipe.kt):
// the stand-in server has one kind of client, so the client settings are only kept.
package org.schabi.newpipe.extractor.services.youtube.extractors

import org.schabi.newpipe.extractor.StreamingService
import org.schabi.newpipe.extractor.linkhandler.LinkHandler
import org.schabi.newpipe.extractor.services.youtube.PoTokenProvider
import org.schabi.newpipe.extractor.stream.StreamExtractor

class YoutubeStreamExtractor(service: StreamingService, linkHandler: LinkHandler) : StreamExtractor(service, linkHandler) {
    companion object {
        @Volatile
        private var fetchIosClient = false

        @Volatile
        private var poTokenProvider: PoTokenProvider? = null

        @JvmStatic
        fun setFetchIosClient(fetch: Boolean) {
            fetchIosClient = fetch
        }

        @JvmStatic
        fun setPoTokenProvider(provider: PoTokenProvider?) {
            poTokenProvider = provider
        }
    }
}
