package com.veldevex.tube.data.local

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * One upgrade step. The tree keeps no record of what the older versions held, so each step only
 * creates the tables and indexes of the current schema that are missing (the CREATE ... IF NOT
 * EXISTS statements of [AppDatabase_Impl]); a table that exists in another shape is left as it is,
 * and Room's schema check reports it when the database opens.
 */
private class CreateMissingTables(startVersion: Int) : Migration(startVersion, startVersion + 1) {
    override fun migrate(connection: SQLiteConnection) {
        AppDatabase_Impl().createOpenDelegate().createAllTables(connection)
    }
}

val MIGRATION_1_2: Migration = CreateMissingTables(1)
val MIGRATION_2_3: Migration = CreateMissingTables(2)
val MIGRATION_3_4: Migration = CreateMissingTables(3)
val MIGRATION_4_5: Migration = CreateMissingTables(4)
val MIGRATION_5_6: Migration = CreateMissingTables(5)
val MIGRATION_6_7: Migration = CreateMissingTables(6)
val MIGRATION_7_8: Migration = CreateMissingTables(7)
val MIGRATION_8_9: Migration = CreateMissingTables(8)
val MIGRATION_9_10: Migration = CreateMissingTables(9)
val MIGRATION_10_11: Migration = CreateMissingTables(10)
