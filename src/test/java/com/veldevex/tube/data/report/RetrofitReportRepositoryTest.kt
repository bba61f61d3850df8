package com.veldevex.tube.data.report

import com.veldevex.tube.data.source.BackendGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetrofitReportRepositoryTest {

    private val graph = BackendGraph()

    @After
    fun stop() = graph.close()

    @Test
    fun aReportReachesTheBackendAndARefusalFails() = runBlocking {
        val repository = RetrofitReportRepository(graph.api())

        val sent = repository.submitReport(ReportTargetType.VIDEO, "GPX6fkG_elv", listOf(ReportReason.MUSIC, ReportReason.OTHER),
            "Loud", ReportTargetType.PLAYLIST, "PLODP1Cz6D0GcveRHAQ1EqdfwJNGqaD_e_", ReportContentSubType.SHORT)
        assertTrue(sent.isSuccess)
        val stored = graph.server.reports.single()
        assertEquals(listOf("VIDEO", "GPX6fkG_elv", listOf("MUSIC", "OTHER"), "Loud", "PLAYLIST", "SHORT"),
            listOf(stored["targetType"], stored["targetId"], stored["reasons"], stored["otherText"], stored["parentTargetType"], stored["subType"]))

        assertTrue(repository.submitReport(ReportTargetType.CHANNEL, "", listOf(ReportReason.SHIRK), null, null, null, null).isFailure)
    }
}
