package com.veldevex.tube.data.extractor

/**
 * Priority levels for extractor work scheduling.
 */
enum class Priority {
    /** Active playback. */
    PLAYER,
    /** Visible card refresh. */
    VISIBLE_INTERACTIVE,
    /** User-initiated actions. */
    USER_FOREGROUND,
    /** Background refresh / warming. */
    BACKGROUND_REFRESH
}
