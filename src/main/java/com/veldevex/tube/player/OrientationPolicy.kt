package com.veldevex.tube.player

import android.content.res.Configuration

object OrientationPolicy {
    /**
     * Large screens (smallest width 600dp and up) may ignore the orientation an app requests, so
     * a requested rotation is only relied on below that width.
     */
    fun honorsRequestedOrientation(config: Configuration): Boolean = config.smallestScreenWidthDp < 600
}
