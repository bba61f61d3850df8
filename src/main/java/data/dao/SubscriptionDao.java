/*
 * Keeps the Room database and an InsertAdapter built with variant 4 when constructed.
 */
package data.dao;

import androidx.room.RoomDatabase;

public final class SubscriptionDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;

    public SubscriptionDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertAdapter(4);
    }
}
