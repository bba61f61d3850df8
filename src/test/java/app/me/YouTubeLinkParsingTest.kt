package app.me

import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto.CHANNEL
import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto.PLAYLIST
import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto.VIDEO
import org.junit.Assert.assertEquals
import org.junit.Test

/** The YouTube link parsing that the submit sheet and Suggest's search rest on. */
class YouTubeLinkParsingTest {

    private fun parse(text: String) = SearchFlowLambda.parseYouTubeLink(text)

    @Test
    fun whatIsNotALinkToOneItemGivesNothing() {
        listOf(
            "youtube.com/watch?v=abc",                    // no scheme
            "ftp://www.youtube.com/watch?v=abc",          // not http(s)
            "https://notyoutube.com/watch?v=abc",         // a host that only ends like YouTube's
            "https://youtu.be/",                          // short link without an id
            "https://www.youtube.com/channel/",           // channel segment without an id
            "https://www.youtube.com/feed/trending",      // a page, not an item
            "https://www.youtube.com/watch?v=a b",        // malformed: URI refuses the space
        ).forEach { assertEquals(it, null, parse(it)) }
    }

    @Test
    fun eachFormNamesItsItemAndAVideoWinsOverItsPlaylist() {
        assertEquals(VIDEO to "abc", parse("https://m.youtube.com/watch?v=abc&list=PLx"))
        assertEquals(PLAYLIST to "PLx", parse("https://www.youtube.com/playlist?list=PLx"))
        assertEquals(CHANNEL to "UCx", parse("https://www.youtube.com/channel/UCx/videos"))
        assertEquals(VIDEO to "sh1", parse("https://www.youtube-nocookie.com/shorts/sh1"))
        assertEquals(CHANNEL to "@garden", parse("https://www.youtube.com/@garden"))
        assertEquals(VIDEO to "abc", parse("https://youtu.be/abc"))
    }
}
