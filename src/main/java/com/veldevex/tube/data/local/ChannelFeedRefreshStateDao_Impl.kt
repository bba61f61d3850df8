/*
 * Implements ChannelFeedRefreshStateDao with prepared statements run through performSuspending.
 * Both reads share one row mapper, __readRows, while each writer prepares its statement, binds
 * values by position and steps it once. Reads run as read-only calls and writes inside a
 * transaction.
 */
package com.veldevex.tube.data.local

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/** Room DAO for the channel_feed_refresh_state table. */
public class ChannelFeedRefreshStateDao_Impl(
  private val __db: RoomDatabase,
) : ChannelFeedRefreshStateDao {
  public override suspend fun get(channelId: String): ChannelFeedRefreshState? {
    val _sql: String = "SELECT * FROM channel_feed_refresh_state WHERE channelId = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, channelId)
        // channelId is the primary key, so the list holds at most one row, and an empty list gives
        // null.
        __readRows(_stmt).firstOrNull()
      }
    }
  }

  public override suspend fun getAll(): List<ChannelFeedRefreshState> {
    val _sql: String = "SELECT * FROM channel_feed_refresh_state"
    // Rows come back in SQLite's unspecified order, since the query has no ORDER BY.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt -> __readRows(_stmt) }
    }
  }

  /**
   * INSERT OR IGNORE leaves an existing row untouched; a new row gets zero timestamps and counters
   * and NULL in every nullable column.
   */
  public override suspend fun ensureRow(channelId: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    _connection.prepare("INSERT OR IGNORE INTO channel_feed_refresh_state (channelId, lastSuccessfulFetchAt, lastAttemptAt, consecutiveErrorCount, consecutiveEmptyCount) VALUES (?, 0, 0, 0, 0)").use { _stmt ->
      _stmt.bindText(1, channelId)
      // A single step runs the statement, which returns no rows.
      _stmt.step()
    }
  }

  public override suspend fun saveRefresh(
    channelId: String,
    lastSuccessfulFetchAt: Long,
    lastAttemptAt: Long,
    lastErrorMessage: String?,
    etag: String?,
    lastModified: String?,
    consecutiveErrorCount: Int,
    consecutiveEmptyCount: Int,
    backoffUntilMs: Long?,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE channel_feed_refresh_state SET lastSuccessfulFetchAt = ?, lastAttemptAt = ?, lastErrorMessage = ?, etag = ?, lastModified = ?, consecutiveErrorCount = ?, consecutiveEmptyCount = ?, backoffUntilMs = ? WHERE channelId = ?"
    // Positions 1 to 8 follow the SET list and position 9 is the WHERE key, so adding a column
    // means renumbering the ones after it.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, lastSuccessfulFetchAt)
      _stmt.bindLong(2, lastAttemptAt)
      // Each nullable string is bound as SQL NULL when absent, so a null from the caller clears
      // the stored value.
      if (lastErrorMessage == null) _stmt.bindNull(3) else _stmt.bindText(3, lastErrorMessage)
      if (etag == null) _stmt.bindNull(4) else _stmt.bindText(4, etag)
      if (lastModified == null) _stmt.bindNull(5) else _stmt.bindText(5, lastModified)
      // The Int counters are widened to Long for binding and narrowed back with toInt when read.
      _stmt.bindLong(6, consecutiveErrorCount.toLong())
      _stmt.bindLong(7, consecutiveEmptyCount.toLong())
      if (backoffUntilMs == null) _stmt.bindNull(8) else _stmt.bindLong(8, backoffUntilMs)
      _stmt.bindText(9, channelId)
      // When no row matches, the update changes nothing and raises no error.
      _stmt.step()
    }
  }

  public override suspend fun saveDeepPageUrl(channelId: String, deepPageUrl: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    _connection.prepare("UPDATE channel_feed_refresh_state SET deepPageUrl = ? WHERE channelId = ?").use { _stmt ->
      _stmt.bindText(1, deepPageUrl)
      _stmt.bindText(2, channelId)
      // deepPageUrl is non-null here, so this writer can set the link but never clear it.
      _stmt.step()
    }
  }

  public override suspend fun delete(channelId: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    _connection.prepare("DELETE FROM channel_feed_refresh_state WHERE channelId = ?").use { _stmt ->
      _stmt.bindText(1, channelId)
      // Deleting a channel that has no row is a no-op.
      _stmt.step()
    }
  }

  private fun __readRows(_stmt: SQLiteStatement): MutableList<ChannelFeedRefreshState> {
    // Column indexes are looked up by name, so the mapping holds whatever order SELECT * returns;
    // a missing column throws.
    val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
    val _columnIndexOfLastSuccessfulFetchAt: Int = getColumnIndexOrThrow(_stmt, "lastSuccessfulFetchAt")
    val _columnIndexOfLastAttemptAt: Int = getColumnIndexOrThrow(_stmt, "lastAttemptAt")
    val _columnIndexOfLastErrorMessage: Int = getColumnIndexOrThrow(_stmt, "lastErrorMessage")
    val _columnIndexOfEtag: Int = getColumnIndexOrThrow(_stmt, "etag")
    val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
    val _columnIndexOfConsecutiveErrorCount: Int = getColumnIndexOrThrow(_stmt, "consecutiveErrorCount")
    val _columnIndexOfConsecutiveEmptyCount: Int = getColumnIndexOrThrow(_stmt, "consecutiveEmptyCount")
    val _columnIndexOfBackoffUntilMs: Int = getColumnIndexOrThrow(_stmt, "backoffUntilMs")
    val _columnIndexOfDeepPageUrl: Int = getColumnIndexOrThrow(_stmt, "deepPageUrl")
    val _columnIndexOfDeepPageCookiesJson: Int = getColumnIndexOrThrow(_stmt, "deepPageCookiesJson")
    val _result: MutableList<ChannelFeedRefreshState> = mutableListOf()
    // Each step yields one row until the result is exhausted; a query with no rows returns an
    // empty list.
    while (_stmt.step()) {
      // Arguments are positional and follow the constructor's field order; nullable columns are
      // checked with isNull before reading.
      _result.add(ChannelFeedRefreshState(
          _stmt.getText(_columnIndexOfChannelId),
          _stmt.getLong(_columnIndexOfLastSuccessfulFetchAt),
          _stmt.getLong(_columnIndexOfLastAttemptAt),
          if (_stmt.isNull(_columnIndexOfLastErrorMessage)) null else _stmt.getText(_columnIndexOfLastErrorMessage),
          if (_stmt.isNull(_columnIndexOfEtag)) null else _stmt.getText(_columnIndexOfEtag),
          if (_stmt.isNull(_columnIndexOfLastModified)) null else _stmt.getText(_columnIndexOfLastModified),
          _stmt.getLong(_columnIndexOfConsecutiveErrorCount).toInt(),
          _stmt.getLong(_columnIndexOfConsecutiveEmptyCount).toInt(),
          if (_stmt.isNull(_columnIndexOfBackoffUntilMs)) null else _stmt.getLong(_columnIndexOfBackoffUntilMs),
          if (_stmt.isNull(_columnIndexOfDeepPageUrl)) null else _stmt.getText(_columnIndexOfDeepPageUrl),
          if (_stmt.isNull(_columnIndexOfDeepPageCookiesJson)) null else _stmt.getText(_columnIndexOfDeepPageCookiesJson),
      ))
    }
    return _result
  }

  public companion object {
    /**
     * No type converters are needed, as every column maps to text or an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
