package com.veldevex.tube.data.source

enum class AvailabilityCheckType { VIDEO, CHANNEL, PLAYLIST }
