/*
 * Declares the nine entity tables and the DAO accessors through which the rest of the data layer
 * reaches them; Room supplies each DAO's implementation.
 */
package com.veldevex.tube.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The app's Room database, file "veldevex_tube_db". [AppDatabase_Impl] is its implementation;
 * Room finds it by name when the database is built.
 */
@Database(
    entities = [
        FavoriteVideo::class,
        SubscribedChannel::class,
        SavedPlaylist::class,
        ChannelVideoCache::class,
        ChannelFeedRefreshState::class,
        FollowedChannel::class,
        SyncStateEntity::class,
        AccountBindingEntity::class,
        PlaylistVideoLink::class,
    ],
    version = 11,
    exportSchema = false,
)
/**
 * Changing an entity's columns or the entity list changes the schema Room compares against
 * version, so the version has to be raised with it.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun favoriteVideoDao(): FavoriteVideoDao
    abstract fun subscribedChannelDao(): SubscribedChannelDao
    abstract fun savedPlaylistDao(): SavedPlaylistDao
    abstract fun channelVideoCacheDao(): ChannelVideoCacheDao
    abstract fun channelFeedRefreshStateDao(): ChannelFeedRefreshStateDao
    abstract fun followedChannelDao(): FollowedChannelDao
    abstract fun syncStateDao(): SyncStateDao
    abstract fun accountBindingDao(): AccountBindingDao
    abstract fun playlistVideoLinkDao(): PlaylistVideoLinkDao
}
