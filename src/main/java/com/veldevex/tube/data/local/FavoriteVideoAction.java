/*
 * Captures a favorites DAO and one FavoriteVideo so that a write can run later on the
 * SqlConnection passed to invoke. Selector 0 inserts the favorite and any other value upserts it
 * as data from the server.
 */
package com.veldevex.tube.data.local;

import kotlin.jvm.functions.Function1;

import db.sqlite.SqlConnection;

public final class FavoriteVideoAction implements Function1 {
    public final FavoriteVideoDao_Impl dao;
    public final int selector;
    public final FavoriteVideo video;

    public FavoriteVideoAction(FavoriteVideoDao_Impl dao, FavoriteVideo video, int selector) {
        this.selector = selector;
        this.dao = dao;
        this.video = video;
    }

    // Writes the favorite through the DAO on the given connection.
    @Override
    public final Object invoke(Object obj) {
        // The same video object is written in both modes; only the DAO entry point differs.
        switch (selector) {
            case 0:
                return FavoriteVideoDao_Impl.insertFavoriteOn(this.dao, this.video, (SqlConnection) obj);
            default:
                return FavoriteVideoDao_Impl.upsertFromServerOn(this.dao, this.video, (SqlConnection) obj);
        }
    }
}
