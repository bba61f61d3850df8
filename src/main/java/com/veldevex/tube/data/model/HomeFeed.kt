package com.veldevex.tube.data.model

/** A page of home sections; [nextCursor] is null on the last page. */
data class HomeFeed(
    val sections: List<HomeSection>,
    val nextCursor: String?,
)
