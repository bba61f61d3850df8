package com.veldevex.tube.player

/** The backend reports the content as not available in the app. */
class ContentUnavailableException(val contentId: String) : Exception("Content unavailable: $contentId")
