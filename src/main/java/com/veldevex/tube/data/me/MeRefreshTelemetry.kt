package com.veldevex.tube.data.me

/** Telemetry of the Me feed refresh (only what the extractor area needs: the type). */
class MeRefreshTelemetry
