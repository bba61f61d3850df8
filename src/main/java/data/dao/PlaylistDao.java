/*
 * Holds the Room database together with an InsertAdapter created with variant 6.
 */
package data.dao;

import androidx.room.RoomDatabase;

public final class PlaylistDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;

    public PlaylistDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertAdapter(6);
    }
}
