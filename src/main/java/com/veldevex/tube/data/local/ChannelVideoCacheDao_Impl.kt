/*
 * Implements ChannelVideoCacheDao with two insert adapters that differ only in conflict handling
 * and share the __bind binder, plus queries that share the __readRows mapper. Writes run inside a
 * transaction and reads as read-only calls. observeAll is a flow that reruns its query when
 * channel_video_cache changes.
 */
package com.veldevex.tube.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/** Room DAO for the channel_video_cache table. */
public class ChannelVideoCacheDao_Impl(
  private val __db: RoomDatabase,
) : ChannelVideoCacheDao {
  /**
   * Backs upsertAll: INSERT OR REPLACE overwrites the row with the same videoId.
   */
  private val __insertAdapterOfChannelVideoCache: EntityInsertAdapter<ChannelVideoCache> = object :
      EntityInsertAdapter<ChannelVideoCache>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `channel_video_cache` (`videoId`,`channelId`,`channelName`,`title`,`thumbnailUrl`,`durationSeconds`,`viewCount`,`uploadedAt`,`isShort`,`fetchedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ChannelVideoCache) {
      __bind(statement, entity)
    }
  }

  /**
   * Backs insertAll: INSERT OR IGNORE skips a video whose videoId is already cached, leaving the
   * stored row unchanged.
   */
  private val __insertAdapterOfChannelVideoCache_1: EntityInsertAdapter<ChannelVideoCache> = object :
      EntityInsertAdapter<ChannelVideoCache>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `channel_video_cache` (`videoId`,`channelId`,`channelName`,`title`,`thumbnailUrl`,`durationSeconds`,`viewCount`,`uploadedAt`,`isShort`,`fetchedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ChannelVideoCache) {
      __bind(statement, entity)
    }
  }

  /**
   * The whole list is written in one transaction, so a failing row rolls back the rows written
   * before it.
   */
  public override suspend fun insertAll(videos: List<ChannelVideoCache>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChannelVideoCache_1.insert(_connection, videos)
  }

  /**
   * Runs in the same kind of transaction as insertAll; only the adapter, and so the conflict
   * clause, differs.
   */
  public override suspend fun upsertAll(videos: List<ChannelVideoCache>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChannelVideoCache.insert(_connection, videos)
  }

  /** Binds the ten columns in the order both insert statements list them. */
  private fun __bind(statement: SQLiteStatement, entity: ChannelVideoCache) {
    // Positions 1 to 10 must match the column list in both createQuery strings, so a column change
    // means editing all three places.
    statement.bindText(1, entity.videoId)
    statement.bindText(2, entity.channelId)
    statement.bindText(3, entity.channelName)
    statement.bindText(4, entity.title)
    val _tmpThumbnailUrl: String? = entity.thumbnailUrl
    // Nullable fields are bound as SQL NULL when absent; a NULL uploadedAt sorts below every time
    // in SQLite, hence last in the descending queries.
    if (_tmpThumbnailUrl == null) statement.bindNull(5) else statement.bindText(5, _tmpThumbnailUrl)
    val _tmpDurationSeconds: Long? = entity.durationSeconds
    if (_tmpDurationSeconds == null) statement.bindNull(6) else statement.bindLong(6, _tmpDurationSeconds)
    val _tmpViewCount: Long? = entity.viewCount
    if (_tmpViewCount == null) statement.bindNull(7) else statement.bindLong(7, _tmpViewCount)
    val _tmpUploadedAt: Long? = entity.uploadedAt
    if (_tmpUploadedAt == null) statement.bindNull(8) else statement.bindLong(8, _tmpUploadedAt)
    // isShort is stored as 1 or 0.
    statement.bindLong(9, if (entity.isShort) 1L else 0L)
    statement.bindLong(10, entity.fetchedAt)
  }

  public override fun observeAll(): Flow<List<ChannelVideoCache>> {
    val _sql: String = "SELECT * FROM channel_video_cache ORDER BY uploadedAt DESC"
    // The false flag keeps the query out of a transaction, and the table array tells Room which
    // table's changes rerun the query and emit a fresh list.
    return createFlow(__db, false, arrayOf("channel_video_cache")) { _connection ->
      _connection.prepare(_sql).use { _stmt -> __readRows(_stmt) }
    }
  }

  public override suspend fun getForChannel(channelId: String): List<ChannelVideoCache> {
    val _sql: String = "SELECT * FROM channel_video_cache WHERE channelId = ? ORDER BY uploadedAt DESC"
    // A read-only call that returns an empty list for a channel with no cached videos.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, channelId)
        __readRows(_stmt)
      }
    }
  }

  public override suspend fun deleteForChannel(channelId: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    _connection.prepare("DELETE FROM channel_video_cache WHERE channelId = ?").use { _stmt ->
      _stmt.bindText(1, channelId)
      // One statement removes every row of the channel; a channel with none is unaffected.
      _stmt.step()
    }
  }

  private fun __readRows(_stmt: SQLiteStatement): MutableList<ChannelVideoCache> {
    // Columns are found by name, so the mapping does not depend on the order SELECT * returns; a
    // missing column throws.
    val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
    val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
    val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
    val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
    val _columnIndexOfViewCount: Int = getColumnIndexOrThrow(_stmt, "viewCount")
    val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
    val _columnIndexOfIsShort: Int = getColumnIndexOrThrow(_stmt, "isShort")
    val _columnIndexOfFetchedAt: Int = getColumnIndexOrThrow(_stmt, "fetchedAt")
    val _result: MutableList<ChannelVideoCache> = mutableListOf()
    // Rows are added in the order the query returned them, so each query's ORDER BY is kept.
    while (_stmt.step()) {
      _result.add(ChannelVideoCache(
          _stmt.getText(_columnIndexOfVideoId),
          _stmt.getText(_columnIndexOfChannelId),
          _stmt.getText(_columnIndexOfChannelName),
          _stmt.getText(_columnIndexOfTitle),
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) null else _stmt.getText(_columnIndexOfThumbnailUrl),
          if (_stmt.isNull(_columnIndexOfDurationSeconds)) null else _stmt.getLong(_columnIndexOfDurationSeconds),
          if (_stmt.isNull(_columnIndexOfViewCount)) null else _stmt.getLong(_columnIndexOfViewCount),
          if (_stmt.isNull(_columnIndexOfUploadedAt)) null else _stmt.getLong(_columnIndexOfUploadedAt),
          _stmt.getLong(_columnIndexOfIsShort).toInt() != 0,
          _stmt.getLong(_columnIndexOfFetchedAt),
      ))
    }
    return _result
  }

  public companion object {
    /**
     * No type converters are needed, as each field maps to text or an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
