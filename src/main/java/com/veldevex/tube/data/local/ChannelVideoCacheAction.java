/*
 * Captures a SQL string and a list of videos so that a query or delete by video IDs can run later.
 * The work happens when invoke receives a SqlConnection.
 */
package com.veldevex.tube.data.local;

import java.util.List;

import kotlin.jvm.functions.Function1;

import db.sqlite.SqlConnection;

public final class ChannelVideoCacheAction implements Function1 {
    public final int selector;
    public final String sql;
    public final List videos;

    public ChannelVideoCacheAction(String sql, List videos, int selector) {
        this.selector = selector;
        this.sql = sql;
        this.videos = videos;
    }

    // Runs the list-based cache operation chosen by selector on the given connection.
    @Override
    public final Object invoke(Object obj) {
        // Selector 0 runs the lookup. Every other value deletes, so a caller that means to read
        // must pass exactly 0.
        switch (selector) {
            case 0:
                {
                    List videos = this.videos;
                    // The invoke argument is cast here, so anything other than a SqlConnection
                    // throws ClassCastException before any SQL runs.
                    SqlConnection connection = (SqlConnection) obj;
                    return ChannelVideoCacheDao_Impl.queryVideosByIds(sql, videos, connection);
                }
            default:
                {
                    List videos = this.videos;
                    SqlConnection connection = (SqlConnection) obj;
                    return ChannelVideoCacheDao_Impl.deleteVideosByIds(sql, videos, connection);
                }
        }
    }
}
