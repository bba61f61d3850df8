/*
 * Implements SyncStateDao on a RoomDatabase. Each call runs its SQL through performSuspending on a
 * connection from the database. Reads use a read-only connection with no transaction, and writes
 * run inside a transaction. The insert adapter binds an entity's five columns in the order of its
 * INSERT OR REPLACE statement, so upsert overwrites the row with the same entity type and user.
 * get maps the single matching row back to a SyncStateEntity.
 */
package com.veldevex.tube.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/** Room DAO for the sync_state table: one pull cursor per entity type and user. */
public class SyncStateDao_Impl(
  private val __db: RoomDatabase,
) : SyncStateDao {
  private val __insertAdapterOfSyncStateEntity: EntityInsertAdapter<SyncStateEntity> = object :
      EntityInsertAdapter<SyncStateEntity>() {
    // On a primary key conflict over (entityType, user_id), REPLACE deletes the old row and
    // inserts this one, so the stored row always equals the entity passed in.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `sync_state` (`entityType`,`user_id`,`last_cursor`,`last_doc_id`,`last_sync_at`) VALUES (?,?,?,?,?)"

    // Indices are 1-based and follow the column list of createQuery. Changing either one without
    // the other binds values to the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: SyncStateEntity) {
      statement.bindText(1, entity.entityType)
      statement.bindText(2, entity.userId)
      statement.bindLong(3, entity.lastCursor)
      val _tmpLastDocId: String? = entity.lastDocId
      // lastDocId is the only nullable column here, and a null is bound as SQL NULL.
      if (_tmpLastDocId == null) statement.bindNull(4) else statement.bindText(4, _tmpLastDocId)
      statement.bindLong(5, entity.lastSyncAt)
    }
  }

  /**
   * The key is (entityType, user_id), so at most one row matches. A missing row gives null.
   */
  public override suspend fun get(uid: String, entityType: String): SyncStateEntity? {
    val _sql: String = "SELECT * FROM sync_state WHERE entityType = ? AND user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, entityType)
        _stmt.bindText(2, uid)
        // Columns are found by name, so the mapping does not depend on the column order of SELECT
        // *. A missing column throws.
        val _columnIndexOfEntityType: Int = getColumnIndexOrThrow(_stmt, "entityType")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfLastCursor: Int = getColumnIndexOrThrow(_stmt, "last_cursor")
        val _columnIndexOfLastDocId: Int = getColumnIndexOrThrow(_stmt, "last_doc_id")
        val _columnIndexOfLastSyncAt: Int = getColumnIndexOrThrow(_stmt, "last_sync_at")
        // step() is false when no row matched.
        if (_stmt.step()) {
          SyncStateEntity(
              _stmt.getText(_columnIndexOfEntityType),
              _stmt.getText(_columnIndexOfUserId),
              _stmt.getLong(_columnIndexOfLastCursor),
              if (_stmt.isNull(_columnIndexOfLastDocId)) null else _stmt.getText(_columnIndexOfLastDocId),
              _stmt.getLong(_columnIndexOfLastSyncAt),
          )
        } else {
          null
        }
      }
    }
  }

  public override suspend fun upsert(state: SyncStateEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfSyncStateEntity.insert(_connection, state)
  }

  /**
   * Removes the cursors of every entity type for uid. With no rows it changes nothing.
   */
  public override suspend fun clearForUid(uid: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    _connection.prepare("DELETE FROM sync_state WHERE user_id = ?").use { _stmt ->
      _stmt.bindText(1, uid)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * No converters are needed because every column is text or a long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
