/*
 * Implements AccountBindingDao with prepared SQLite statements run through performSuspending,
 * mapping the three account_binding columns to and from AccountBindingEntity.
 */
package com.veldevex.tube.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/** Room DAO for the account_binding table. */
public class AccountBindingDao_Impl(
  private val __db: RoomDatabase,
) : AccountBindingDao {
  /**
   * The insert adapter binds the three values in the order the column list names them; REPLACE
   * lets upsert overwrite the row of an existing user_id.
   */
  private val __insertAdapterOfAccountBindingEntity: EntityInsertAdapter<AccountBindingEntity> =
      object : EntityInsertAdapter<AccountBindingEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `account_binding` (`user_id`,`bound_at`,`initial_merge_done`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AccountBindingEntity) {
      statement.bindText(1, entity.userId)
      statement.bindLong(2, entity.boundAt)
      // The boolean is stored as 1 or 0.
      statement.bindLong(3, if (entity.initialMergeDone) 1L else 0L)
    }
  }

  public override suspend fun get(uid: String): AccountBindingEntity? {
    val _sql: String = "SELECT * FROM account_binding WHERE user_id = ?"
    // The flags mark a read-only call outside a transaction; upsert passes the reverse pair.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, uid)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfBoundAt: Int = getColumnIndexOrThrow(_stmt, "bound_at")
        val _columnIndexOfInitialMergeDone: Int = getColumnIndexOrThrow(_stmt, "initial_merge_done")
        // user_id is the primary key, so a single step reads the only possible row, and no row
        // yields null.
        if (_stmt.step()) {
          AccountBindingEntity(
              _stmt.getText(_columnIndexOfUserId),
              _stmt.getLong(_columnIndexOfBoundAt),
              _stmt.getLong(_columnIndexOfInitialMergeDone).toInt() != 0,
          )
        } else {
          null
        }
      }
    }
  }

  public override suspend fun upsert(binding: AccountBindingEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfAccountBindingEntity.insert(_connection, binding)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
