/*
 * Holds channel details; every field defaults to null, so any may be absent.
 */
package com.veldevex.tube.data.extractor

data class ChannelMetadata(
    val name: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val subscriberCount: Long? = null,
    val videoCount: Int? = null,
)
