package com.veldevex.tube.data.local

/** DAO of channel_video_cache (only the type the extractor area needs). */
interface ChannelVideoCacheDao
