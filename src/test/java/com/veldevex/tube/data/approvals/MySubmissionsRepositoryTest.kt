/*
 * Walks a curator's submission through MySubmissionsRepository on a BackendGraph. The curator
 * submits a channel, reads it back as the single pending submission and is refused a duplicate and
 * content already listed. They then edit the note, withdraw the submission and find the list
 * empty. Every call returns a Result, so the checks read isSuccess, isFailure or the failure
 * message.
 */
package com.veldevex.tube.data.approvals

import com.veldevex.tube.data.source.BackendGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MySubmissionsRepositoryTest {

    private val graph = BackendGraph()

    @After
    fun stop() = graph.close()

    @Test
    fun submitEditAndWithdraw() = runBlocking {
        graph.signIn("curator@example.com")
        val repository = MySubmissionsRepository(graph.api())
        val channelId = "UC9_1_QR1RR2IJ3yaEVRk31H"

        assertTrue(repository.submitChannel(channelId, listOf("nature"), "Garden Diary", null, "Calm videos").isSuccess)
        // single fails if the account holds anything else, so the curator starts with no
        // submissions.
        val mine = repository.getMySubmissions().getOrThrow().single()
        // The category id nature comes back as the display name Nature, and the type and status
        // come back as upper-case names.
        assertEquals(listOf("CHANNEL", "PENDING", channelId, "Nature", "Calm videos"),
            listOf(mine.type, mine.status, mine.youtubeId, mine.category, mine.submitterNote))

        // SubmitSuspendLambda recognises a duplicate by this text.
        val again = repository.submitChannel(channelId, listOf("nature"), null, null, null)
        assertTrue(again.exceptionOrNull()!!.message!!.contains("Already exists"))
        // So is content already in the registry.
        assertTrue(repository.submitVideo("GPX6fkG_elv", listOf("science"), null, null, null).isFailure)

        // Edit and delete address the submission by the type and id read back above.
        assertTrue(repository.updateSubmissionNote(mine.type, mine.id, "Edited").isSuccess)
        assertEquals("Edited", repository.getMySubmissions().getOrThrow().single().submitterNote)
        assertTrue(repository.deleteSubmission(mine.type, mine.id).isSuccess)
        // After withdrawal the list is empty, not a failure.
        assertEquals(emptyList<Any>(), repository.getMySubmissions().getOrThrow())
    }
}
