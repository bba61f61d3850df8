/*
 * Turns each SubscribedChannelDao method into SQL on a Room connection. Writes use either a
 * prepared statement or the shared insert adapter. Observe methods wrap a SELECT in createFlow so
 * it runs again whenever subscribed_channels changes. Every query that returns rows maps them
 * through __readRows. Each statement is closed by use after its call, and the ? parameters are
 * bound in the order they appear in the SQL.
 */
package com.veldevex.tube.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the subscribed_channels table, written the way [SavedPlaylistDao_Impl] is: every
 * statement is scoped by user_id, writes run on a writer connection in a transaction, one-shot
 * reads on a read-only connection.
 */
public class SubscribedChannelDao_Impl(
  private val __db: RoomDatabase,
) : SubscribedChannelDao {
  /** INSERT OR REPLACE, shared by upsert and upsertFromServer. */
  private val __insertAdapterOfSubscribedChannel: EntityInsertAdapter<SubscribedChannel> = object :
      EntityInsertAdapter<SubscribedChannel>() {
    // The twelve column names must stay in the same order as the bind indexes below; moving one
    // would store values in the wrong columns.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `subscribed_channels` (`channelId`,`channelUrl`,`name`,`avatarUrl`,`subscribedAt`,`user_id`,`updated_at`,`deleted`,`dirty`,`approval_status`,`source`,`imported_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SubscribedChannel) {
      statement.bindText(1, entity.channelId)
      statement.bindText(2, entity.channelUrl)
      statement.bindText(3, entity.name)
      val _tmpAvatarUrl: String? = entity.avatarUrl
      // Nullable columns bind NULL explicitly, because bindText takes only non-null text.
      if (_tmpAvatarUrl == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpAvatarUrl)
      }
      statement.bindLong(5, entity.subscribedAt)
      statement.bindText(6, entity.user_id)
      statement.bindLong(7, entity.updated_at)
      // Booleans are stored as 1 or 0, matching the deleted = 0 and dirty = 1 filters in the
      // queries.
      statement.bindLong(8, if (entity.deleted) 1L else 0L)
      statement.bindLong(9, if (entity.dirty) 1L else 0L)
      // approvalStatus is stored as text, which the AWAITING and APPROVED filters compare against.
      statement.bindText(10, entity.approvalStatus)
      val _tmpSource: String? = entity.source
      if (_tmpSource == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpSource)
      }
      val _tmpImportedAt: Long? = entity.importedAt
      if (_tmpImportedAt == null) {
        statement.bindNull(12)
      } else {
        // importedAt keeps NULL distinct from 0.
        statement.bindLong(12, _tmpImportedAt)
      }
    }
  }

  /**
   * A conflicting channelId replaces the stored row whole, even one owned by another user_id,
   * because the key is channelId alone.
   */
  public override suspend fun upsert(channel: SubscribedChannel): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfSubscribedChannel.insert(_connection, channel)
  }

  /**
   * Runs the same statement as upsert; the two differ only in name.
   */
  public override suspend fun upsertFromServer(channel: SubscribedChannel): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSubscribedChannel.insert(_connection, channel)
  }

  /** Only when the stored updated_at is strictly older than ts. */
  public override suspend fun applyTombstone(
    uid: String,
    id: String,
    ts: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE subscribed_channels SET deleted = 1, dirty = 0, updated_at = ? WHERE channelId = ? AND user_id = ? AND updated_at < ?"
    // ts is bound twice: position 1 is the new updated_at and position 4 is the strict lower bound
    // in the WHERE clause.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, ts)
      _stmt.bindText(2, id)
      _stmt.bindText(3, uid)
      _stmt.bindLong(4, ts)
      // Zero matching rows is not an error; in that case the tombstone is not applied.
      _stmt.step()
    }
  }

  /** Only when the stored updated_at is strictly older than ts. */
  public override suspend fun clearDirty(
    uid: String,
    id: String,
    ts: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE subscribed_channels SET updated_at = ?, dirty = 0 WHERE channelId = ? AND user_id = ? AND updated_at < ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, ts)
      _stmt.bindText(2, id)
      _stmt.bindText(3, uid)
      _stmt.bindLong(4, ts)
      // With a stored updated_at of 120, ts 120 leaves the row dirty, while ts 121 clears dirty
      // and stores 121.
      _stmt.step()
    }
  }

  public override fun observeAll(uid: String): Flow<List<SubscribedChannel>> {
    val _sql: String =
        "SELECT * FROM subscribed_channels WHERE user_id = ? AND deleted = 0 ORDER BY subscribedAt DESC"
    // The flow runs the SELECT for this uid again each time subscribed_channels is written, even
    // when the write only touches rows of other users.
    return createFlow(__db, false, arrayOf("subscribed_channels")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, uid)
        __readRows(_stmt)
      }
    }
  }

  public override suspend fun getAll(uid: String): List<SubscribedChannel> {
    val _sql: String =
        "SELECT * FROM subscribed_channels WHERE user_id = ? AND deleted = 0 ORDER BY subscribedAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, uid)
        // Returns an empty list when uid has no active rows.
        __readRows(_stmt)
      }
    }
  }

  /** Soft-deleted rows included. */
  public override suspend fun getByIdAny(uid: String, id: String): SubscribedChannel? {
    val _sql: String = "SELECT * FROM subscribed_channels WHERE channelId = ? AND user_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, id)
        _stmt.bindText(2, uid)
        // LIMIT 1 with firstOrNull gives null when this uid has no row for the channel.
        __readRows(_stmt).firstOrNull()
      }
    }
  }

  public override fun observeIsSubscribed(uid: String, id: String): Flow<Boolean> {
    val _sql: String =
        "SELECT EXISTS(SELECT 1 FROM subscribed_channels WHERE channelId = ? AND user_id = ? AND deleted = 0)"
    return createFlow(__db, false, arrayOf("subscribed_channels")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, id)
        _stmt.bindText(2, uid)
        // EXISTS returns one row holding 0 or 1; the false branch covers a statement that returns
        // no row.
        if (_stmt.step()) _stmt.getLong(0).toInt() != 0 else false
      }
    }
  }

  public override suspend fun countActive(uid: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM subscribed_channels WHERE user_id = ? AND deleted = 0"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, uid)
        // COUNT(*) returns one row even with no matches, so 0 normally comes from the count
        // itself; the fallback covers a missing row.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
    }
  }

  /** deleted = 1 and dirty = 1, so the removal is pushed; updated_at is left unchanged. */
  public override suspend fun softDelete(uid: String, id: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "UPDATE subscribed_channels SET deleted = 1, dirty = 1 WHERE channelId = ? AND user_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, id)
      _stmt.bindText(2, uid)
      // Matches whatever the current deleted flag is, so running it again only sets dirty again.
      _stmt.step()
    }
  }

  public override suspend fun wipeForUid(uid: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM subscribed_channels WHERE user_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, uid)
      // Hard delete of every row of uid, whether active, soft-deleted or dirty.
      _stmt.step()
    }
  }

  /** Moves the rows whose user_id is '' to uid, marks them dirty and returns how many moved. */
  public override suspend fun tagAnonRowsToUid(uid: String): Int = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "UPDATE subscribed_channels SET user_id = ?, dirty = 1 WHERE user_id = ''"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, uid)
      _stmt.step()
      // Reads how many rows the UPDATE above changed, for example 3 for three rows with an empty
      // user_id and 0 when there are none.
      getTotalChangedRows(_connection)
    }
  }

  public override suspend fun selectDirty(uid: String): List<SubscribedChannel> {
    val _sql: String = "SELECT * FROM subscribed_channels WHERE user_id = ? AND dirty = 1"
    // Includes soft-deleted rows, so a push also covers removals.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, uid)
        __readRows(_stmt)
      }
    }
  }

  /**
   * AWAITING rows that are not deleted, newest subscribedAt first.
   */
  public override fun observeAwaitingChannels(uid: String): Flow<List<SubscribedChannel>> {
    val _sql: String =
        "SELECT * FROM subscribed_channels WHERE user_id = ? AND deleted = 0 AND approval_status = 'AWAITING' ORDER BY subscribedAt DESC"
    return createFlow(__db, false, arrayOf("subscribed_channels")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, uid)
        __readRows(_stmt)
      }
    }
  }

  public override fun observeApprovedChannels(uid: String): Flow<List<SubscribedChannel>> {
    val _sql: String =
        "SELECT * FROM subscribed_channels WHERE user_id = ? AND deleted = 0 AND approval_status = 'APPROVED' ORDER BY subscribedAt DESC"
    return createFlow(__db, false, arrayOf("subscribed_channels")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, uid)
        __readRows(_stmt)
      }
    }
  }

  /** Steps through a SELECT * over subscribed_channels; columns are found by name. */
  private fun __readRows(_stmt: SQLiteStatement): MutableList<SubscribedChannel> {
    // Indices are looked up once per query, before stepping; getColumnIndexOrThrow throws when the
    // SELECT lacks a column.
    val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
    val _columnIndexOfChannelUrl: Int = getColumnIndexOrThrow(_stmt, "channelUrl")
    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
    val _columnIndexOfSubscribedAt: Int = getColumnIndexOrThrow(_stmt, "subscribedAt")
    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
    val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
    val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
    val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
    val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
    val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
    val _result: MutableList<SubscribedChannel> = mutableListOf()
    // Each step moves to the next row and false ends the loop, so the list is empty when nothing
    // matched.
    while (_stmt.step()) {
      // deleted and dirty read as true for any nonzero value; nullable columns are checked with
      // isNull before they are read.
      _result.add(SubscribedChannel(
          _stmt.getText(_columnIndexOfChannelId),
          _stmt.getText(_columnIndexOfChannelUrl),
          _stmt.getText(_columnIndexOfName),
          if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
          _stmt.getLong(_columnIndexOfSubscribedAt),
          _stmt.getText(_columnIndexOfUserId),
          _stmt.getLong(_columnIndexOfUpdatedAt),
          _stmt.getLong(_columnIndexOfDeleted).toInt() != 0,
          _stmt.getLong(_columnIndexOfDirty).toInt() != 0,
          _stmt.getText(_columnIndexOfApprovalStatus),
          if (_stmt.isNull(_columnIndexOfSource)) null else _stmt.getText(_columnIndexOfSource),
          if (_stmt.isNull(_columnIndexOfImportedAt)) null else _stmt.getLong(_columnIndexOfImportedAt),
      ))
    }
    // getByIdAny keeps only the first element of this list.
    return _result
  }

  public companion object {
    /**
     * No type converters are needed because every field maps directly to text, an integer or NULL.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
