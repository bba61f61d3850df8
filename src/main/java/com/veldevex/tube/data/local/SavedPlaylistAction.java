/*
 * Captures a playlist DAO and one SavedPlaylist so that a write can run later on the SqlConnection
 * given to invoke. Selector 0 inserts and any other value upserts the playlist as data from the
 * server.
 */
package com.veldevex.tube.data.local;

import kotlin.jvm.functions.Function1;

import db.sqlite.SqlConnection;

public final class SavedPlaylistAction implements Function1 {
    public final SavedPlaylistDao_Impl dao;
    public final int selector;
    public final SavedPlaylist playlist;

    public SavedPlaylistAction(SavedPlaylistDao_Impl dao, SavedPlaylist playlist, int selector) {
        this.selector = selector;
        this.dao = dao;
        this.playlist = playlist;
    }

    // Writes the playlist through the DAO on the given connection.
    @Override
    public final Object invoke(Object obj) {
        // Mirrors FavoriteVideoAction and SubscribedChannelAction. Selector 0 is a local insert in
        // all three.
        switch (selector) {
            case 0:
                return SavedPlaylistDao_Impl.insertPlaylistOn(this.dao, this.playlist, (SqlConnection) obj);
            default:
                return SavedPlaylistDao_Impl.upsertPlaylistFromServerOn(this.dao, this.playlist, (SqlConnection) obj);
        }
    }
}
