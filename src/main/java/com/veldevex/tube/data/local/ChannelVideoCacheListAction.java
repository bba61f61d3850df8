/*
 * Captures a DAO and a list of videos so that an insert or upsert can run later on the
 * SqlConnection given to invoke. Selector 0 inserts and any other value upserts.
 */
package com.veldevex.tube.data.local;

import java.util.List;

import kotlin.jvm.functions.Function1;

import db.sqlite.SqlConnection;

public final class ChannelVideoCacheListAction implements Function1 {
    public final ChannelVideoCacheDao_Impl cacheDao;
    public final int selector;
    public final List videos;

    public ChannelVideoCacheListAction(ChannelVideoCacheDao_Impl cacheDao, List videos, int selector) {
        this.selector = selector;
        this.cacheDao = cacheDao;
        this.videos = videos;
    }

    // Writes the video list through the DAO on the given connection.
    @Override
    public final Object invoke(Object obj) {
        // Both branches use the list reference stored at construction with no copy. Changes the
        // caller makes to that list before invoke runs are therefore part of the write.
        switch (selector) {
            case 0:
                return ChannelVideoCacheDao_Impl.insertVideosOn(this.cacheDao, this.videos, (SqlConnection) obj);
            default:
                return ChannelVideoCacheDao_Impl.upsertVideosOn(this.cacheDao, this.videos, (SqlConnection) obj);
        }
    }
}
