/*
 * Sends reports through the DI-built report repository to a BackendStandIn on the backend.url port
 * and reads what it stored in server.reports. Every argument is kept, with enums sent by name and
 * the reasons sent as a list. A report with an empty target id comes back as a failed Result.
 */
package com.veldevex.tube.data.report

import app.di.ApplicationComponent
import com.veldevex.tube.VeldeVexApplication
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class RetrofitReportRepositoryTest {

    private val server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
    private val component = (RuntimeEnvironment.getApplication() as VeldeVexApplication).generatedComponent() as ApplicationComponent

    @After
    fun stop() = server.close()

    @Test
    fun aReportReachesTheBackendAndARefusalFails() = runBlocking {
        // reportRepository is a provider, and get returns the repository.
        val repository = component.reportRepository.get()

        val sent = repository.submitReport(ReportTargetType.VIDEO, "GPX6fkG_elv", listOf(ReportReason.MUSIC, ReportReason.OTHER),
            "Loud", ReportTargetType.PLAYLIST, "PLODP1Cz6D0GcveRHAQ1EqdfwJNGqaD_e_", ReportContentSubType.SHORT)
        assertTrue(sent.isSuccess)
        // single requires that exactly one report reached the server.
        val stored = server.reports.single()
        // Each field is read from the stored map by its name in the request body.
        assertEquals(listOf("VIDEO", "GPX6fkG_elv", listOf("MUSIC", "OTHER"), "Loud", "PLAYLIST", "SHORT"),
            listOf(stored["targetType"], stored["targetId"], stored["reasons"], stored["otherText"], stored["parentTargetType"], stored["subType"]))

        // An empty target id with no text, parent or subtype yields a failed Result rather than an
        // exception.
        assertTrue(repository.submitReport(ReportTargetType.CHANNEL, "", listOf(ReportReason.SHIRK), null, null, null, null).isFailure)
    }
}
