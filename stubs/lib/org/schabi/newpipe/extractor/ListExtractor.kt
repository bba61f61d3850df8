// Part of the NewPipeExtractor stand-in (see NewPipe.kt).
package org.schabi.newpipe.extractor

object ListExtractor {
    /** One continuation page of a list; [nextPage] is null on the last one. */
    class InfoItemsPage<T : InfoItem>(val items: List<T>, val nextPage: Page?) {
        fun hasNextPage(): Boolean = nextPage?.url != null
    }
}
