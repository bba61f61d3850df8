/*
 * Binds one SQL string and one String argument to one of eighteen DAO operations, run later when
 * invoke receives a SqlConnection. The selector picks the operation: 0 to 5 act on favorite
 * videos, 6 to 10 on saved playlists, 11 to 15 on subscribed channels, and the last two on sync
 * state. Every branch forwards the same captured SQL and value, so one small class can stand in
 * for many single-key reads and writes.
 */
package com.veldevex.tube.data.local;

import kotlin.jvm.functions.Function1;

import db.sqlite.SqlConnection;

public final class DaoStringAction implements Function1 {
    /**
     * Expected range 0 to 16 for named cases. Any other number selects the final sync-state
     * branch.
     */
    public final int selector;
    public final String sql;
    public final String value;

    public DaoStringAction(String sql, String value, int selector) {
        this.selector = selector;
        this.sql = sql;
        this.value = value;
    }

    // Dispatches to the DAO operation chosen by selector on the given connection.
    @Override
    public final Object invoke(Object obj) {
        // The selector alone chooses the operation; the stored SQL is never checked against it. A
        // caller must therefore pair each selector with the statement that operation expects.
        switch (selector) {
            case 0:
                {
                    String value = this.value;
                    // The argument is cast to SqlConnection in every branch, so a wrong type
                    // throws ClassCastException before the DAO is reached.
                    SqlConnection connection = (SqlConnection) obj;
                    return FavoriteVideoDao_Impl.findFavoriteRow(sql, value, connection);
                }
            case 1:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return FavoriteVideoDao_Impl.checkFavoriteExists(sql, value, connection);
                }
            case 2:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return FavoriteVideoDao_Impl.checkFavoriteOnce(sql, value, connection);
                }
            case 3:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return FavoriteVideoDao_Impl.markFavoriteDeleted(sql, value, connection);
                }
            case 4:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return FavoriteVideoDao_Impl.findActiveFavorite(sql, value, connection);
                }
            case 5:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    // Only the favorites group has a restore operation. Its six cases against five
                    // for playlists and channels shift the numbering, so playlist operations start
                    // at 6, not 5.
                    return FavoriteVideoDao_Impl.restoreFavorite(sql, value, connection);
                }
            case 6:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    // Cases 6 to 10 repeat the favorites pattern for playlists in the same order:
                    // find row, exists check, single check, mark deleted, find active.
                    return SavedPlaylistDao_Impl.findPlaylistRow(sql, value, connection);
                }
            case 7:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return SavedPlaylistDao_Impl.checkPlaylistExists(sql, value, connection);
                }
            case 8:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return SavedPlaylistDao_Impl.checkPlaylistOnce(sql, value, connection);
                }
            case 9:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return SavedPlaylistDao_Impl.markPlaylistDeleted(sql, value, connection);
                }
            case 10:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return SavedPlaylistDao_Impl.findActivePlaylist(sql, value, connection);
                }
            case 11:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    // Cases 11 to 15 follow the same five-step order for channels, so channel
                    // selector equals playlist selector plus 5.
                    return SubscribedChannelDao_Impl.findChannelRow(sql, value, connection);
                }
            case 12:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return SubscribedChannelDao_Impl.checkChannelExists(sql, value, connection);
                }
            case 13:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return SubscribedChannelDao_Impl.checkChannelOnce(sql, value, connection);
                }
            case 14:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return SubscribedChannelDao_Impl.markChannelDeleted(sql, value, connection);
                }
            case 15:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return SubscribedChannelDao_Impl.findActiveChannel(sql, value, connection);
                }
            case 16:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    // Selector 16 reads sync state for the given value.
                    return SyncStateDao_Impl.findSyncState(sql, value, connection);
                }
            // Reached for 17 and for every unlisted value, such as -1 or 40. Any of these clears
            // sync state rather than raising an error.
            default:
                {
                    String value = this.value;
                    SqlConnection connection = (SqlConnection) obj;
                    return SyncStateDao_Impl.clearSyncState(sql, value, connection);
                }
        }
    }
}
