/*
 * Holds up to 100 channel-info entries in access order, evicting the least recently used one once
 * an insert exceeds the cap.
 */
package com.veldevex.tube.data.channel

import org.schabi.newpipe.extractor.channel.ChannelInfo

private const val CHANNEL_INFO_CACHE_MAX = 100

internal class ChannelInfoCache :
    LinkedHashMap<String, NewPipeChannelDetailRepository.CacheEntry<ChannelInfo>>(CHANNEL_INFO_CACHE_MAX, 0.75f, true) {
    override fun removeEldestEntry(
        eldest: MutableMap.MutableEntry<String, NewPipeChannelDetailRepository.CacheEntry<ChannelInfo>>
    ): Boolean = size > CHANNEL_INFO_CACHE_MAX
}
