package com.veldevex.tube.data.youtube

/** What an import candidate is; the review list groups candidates in this order. */
enum class CandidateType {
    CHANNEL,
    PLAYLIST,
    VIDEO,
}
