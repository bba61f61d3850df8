/*
 * Captures a timestamp, a SQL string and a row ID so that one of six timestamped updates can run
 * later on the SqlConnection given to invoke. The operations come in pairs per entity, a clean
 * mark and a tombstone apply, for favorite videos, saved playlists and subscribed channels. The
 * selector picks the pair and the member within it.
 */
package com.veldevex.tube.data.local;

import kotlin.jvm.functions.Function1;

import db.sqlite.SqlConnection;

public final class TimedKeyAction implements Function1 {
    public final String sql;
    public final String id;
    public final int selector;
    /**
     * Passed unchanged as the first argument to every operation, ahead of the SQL and ID.
     */
    public final long time;

    public TimedKeyAction(long time, String sql, String id, int selector) {
        this.selector = selector;
        this.time = time;
        this.sql = sql;
        this.id = id;
    }

    // Runs the timestamped update chosen by selector on the given connection.
    @Override
    public final Object invoke(Object obj) {
        // Even selectors mark a row clean and odd ones apply a tombstone. 0-1 cover favorites, 2-3
        // playlists and 4-5 channels, so selector 3 applies a playlist tombstone.
        switch (selector) {
            case 0:
                {
                    String id = this.id;
                    SqlConnection connection = (SqlConnection) obj;
                    // The same captured SQL goes to every branch, so the caller must supply the
                    // statement matching the chosen operation.
                    return FavoriteVideoDao_Impl.markClean(time, sql, id, connection);
                }
            case 1:
                {
                    String id = this.id;
                    SqlConnection connection = (SqlConnection) obj;
                    return FavoriteVideoDao_Impl.applyTombstoneRow(time, sql, id, connection);
                }
            case 2:
                {
                    String id = this.id;
                    SqlConnection connection = (SqlConnection) obj;
                    return SavedPlaylistDao_Impl.markPlaylistClean(time, sql, id, connection);
                }
            case 3:
                {
                    String id = this.id;
                    SqlConnection connection = (SqlConnection) obj;
                    return SavedPlaylistDao_Impl.applyPlaylistTombstone(time, sql, id, connection);
                }
            case 4:
                {
                    String id = this.id;
                    SqlConnection connection = (SqlConnection) obj;
                    return SubscribedChannelDao_Impl.markChannelClean(time, sql, id, connection);
                }
            // Catches 5 and every unlisted value, such as 6 or -1. All of these apply a channel
            // tombstone rather than failing.
            default:
                {
                    String id = this.id;
                    SqlConnection connection = (SqlConnection) obj;
                    return SubscribedChannelDao_Impl.applyChannelTombstone(time, sql, id, connection);
                }
        }
    }
}
