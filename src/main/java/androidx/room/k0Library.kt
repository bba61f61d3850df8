// Block 0 of the merged class androidx.room.k0: Room's RoomDatabase invalidation-tracker refresh
// (it reads Room internals: RoomDatabase.connectionManager and an obfuscated transaction lambda).
// Moved out of k0.kt; it can't be built against the real library and stays out of the build.
package androidx.room

class k0 {
    constructor(database: l0_2, flag: Boolean, tables: Array<String>) : this(0, flag, database, tables)

    suspend fun invoke() {
        when (a) {
            0 -> {
                val database = d as l0_2
                @Suppress("UNCHECKED_CAST")
                val tables = e as Array<String>
                database.connectionManager.f.Z(false, j0_2(database, c, tables, null))
            }
        }
    }
}
