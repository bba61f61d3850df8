/*
 * Creates one of nine DAO objects from an AppDatabase_Impl when invoked, returning it as an
 * untyped Object. Which DAO it creates is fixed by the selector given at construction, so one
 * class serves as the factory function for every DAO.
 */
package com.veldevex.tube.data.local;

import kotlin.jvm.functions.Function0;

public final class AppDatabaseSupplier implements Function0 {
    /**
     * Fixed at construction; it decides which DAO every invoke call produces.
     */
    public final int selector;
    public final AppDatabase_Impl database;

    public AppDatabaseSupplier(AppDatabase_Impl database, int selector) {
        this.selector = selector;
        this.database = database;
    }

    // Creates the DAO chosen by selector.
    @Override
    public final Object invoke() {
        // Selectors 0 through 7 each map to a named DAO. Any other value, such as 8 or -1, falls
        // to the default branch and yields the playlist-video link DAO rather than an error.
        switch (selector) {
            case 0:
                return AppDatabase_Impl.createFavoriteVideoDao(this.database);
            case 1:
                return AppDatabase_Impl.createSubscribedChannelDao(this.database);
            case 2:
                return AppDatabase_Impl.createSavedPlaylistDao(this.database);
            case 3:
                return AppDatabase_Impl.createChannelVideoCacheDao(this.database);
            case 4:
                return AppDatabase_Impl.createChannelFeedRefreshStateDao(this.database);
            case 5:
                return AppDatabase_Impl.createFollowedChannelDao(this.database);
            case 6:
                return AppDatabase_Impl.createSyncStateDao(this.database);
            case 7:
                return AppDatabase_Impl.createAccountBindingDao(this.database);
            default:
                return AppDatabase_Impl.createPlaylistVideoLinkDao(this.database);
        }
    }
}
