/*
 * Pairs the Room database with an InsertAdapter made with variant 3; both are fixed at
 * construction.
 */
package data.dao;

import androidx.room.RoomDatabase;

public final class HistoryDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;

    public HistoryDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertAdapter(3);
    }
}
