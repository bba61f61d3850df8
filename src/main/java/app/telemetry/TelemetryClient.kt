package app.telemetry

import analytics.AnalyticsEvent
import analytics.AnalyticsSink
import android.util.Log

/** Writes analytics events to the log. */
class TelemetryClient : AnalyticsSink {
    override fun track(event: AnalyticsEvent) {
        Log.i("Telemetry", event.toString())
    }
}
