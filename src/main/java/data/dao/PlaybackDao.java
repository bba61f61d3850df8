/*
 * Playback data access that runs each call on the Room database through
 * DatabaseRunner.performBlocking and keeps an InsertAdapter made with variant 1.
 */
package data.dao;

import androidx.room.RoomDatabase;

import com.veldevex.tube.data.local.FindIdByNameCallable;

import util.DatabaseRunner;

public final class PlaybackDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;

    public PlaybackDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertAdapter(1);
    }

    public final Long findIdByName(String videoId) {
        // The query carries the video id and variant 10; its result is cast to Long, so a null
        // result comes back as null and any other type throws ClassCastException.
        FindIdByNameCallable query = new FindIdByNameCallable(videoId, 10);
        // read-only, outside a transaction
        return (Long) DatabaseRunner.performBlocking(database, true, false, query);
    }

    public final void saveDownload(FavoriteVideoItem download) {
        androidx.navigation.b_2 insert = new androidx.navigation.b_2(this, download, 11);
        // writable, inside a transaction
        DatabaseRunner.performBlocking(database, false, true, insert);
    }
}
