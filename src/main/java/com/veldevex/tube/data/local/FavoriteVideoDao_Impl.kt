/*
 * Stores and reads per-user favorite videos in the favorite_videos SQLite table through Room,
 * keeping sync bookkeeping on each row: a deleted flag for tombstones, a dirty flag for changes
 * not yet sent, and an updated_at stamp. Local edits such as softDelete, clearSoftDelete,
 * updateMetadata and softDeleteAll set dirty to 1, selectDirty collects those rows, and clearDirty
 * or applyTombstone settle a row with a stamp and dirty 0, each only when the stored updated_at is
 * older. Server copies arrive whole through upsertFromServer, while addFavorite never overwrites a
 * stored row. Every query filters by user_id, and most readers skip deleted rows; the Flow readers
 * re-run after writes to favorite_videos. Each write runs inside a transaction, and three wrapper
 * methods run the interface's own bodies inside one transaction.
 */
package com.veldevex.tube.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements FavoriteVideoDao against the RoomDatabase it is given. Each method gets a connection
 * through Room helpers per call rather than holding one, so the object keeps no state beyond the
 * database and the two insert adapters, which differ only in their conflict clause.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class FavoriteVideoDao_Impl(
    private val __db: RoomDatabase,
) : FavoriteVideoDao {
  /**
   * Insert adapter used by addFavorite. With OR IGNORE, a row that breaks a key or unique
   * constraint of favorite_videos is skipped without error, so an already stored favorite keeps
   * all its fields, including deleted, dirty and updated_at.
   */
  private val __insertAdapterOfFavoriteVideo: EntityInsertAdapter<FavoriteVideo> = object :
      EntityInsertAdapter<FavoriteVideo>() {
    // The thirteen column names and placeholders must stay in the same order as the bind indexes
    // below. Adding a field to FavoriteVideo means changing this list, both bind methods and every
    // reader's constructor call together.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `favorite_videos` (`videoId`,`title`,`channelName`,`thumbnailUrl`,`durationSeconds`,`addedAt`,`user_id`,`updated_at`,`deleted`,`dirty`,`approval_status`,`source`,`imported_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds by 1-based position: videoId is 1, imported_at is 13.
    protected override fun bind(statement: SQLiteStatement, entity: FavoriteVideo) {
        statement.bindText(1, entity.videoId)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.channelName)
        val _tmpThumbnailUrl: String? = entity.thumbnailUrl
        // Nullable properties are bound as SQL NULL, which the readers turn back into Kotlin null
        // through their isNull checks.
        if (_tmpThumbnailUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpThumbnailUrl)
        }
        // durationSeconds widens from Int to Long for binding, and the readers narrow it back with
        // toInt.
        statement.bindLong(5, entity.durationSeconds.toLong())
        statement.bindLong(6, entity.addedAt)
        // user_id is bound as given. Every query in this class filters on it, so a row is only
        // reachable through the uid it was stored with.
        statement.bindText(7, entity.user_id)
        statement.bindLong(8, entity.updated_at)
        // SQLite has no boolean type, so deleted is stored as 1 for true and 0 for false; the
        // WHERE clauses below compare against those integers.
        val _tmp: Int = if (entity.deleted) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        // dirty uses the same 0/1 encoding, and selectDirty matches dirty = 1 exactly.
        val _tmp_1: Int = if (entity.dirty) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        // approval_status is stored as given. The observe methods match only the exact strings
        // APPROVED and AWAITING, so a row with any other value is kept but never appears in either
        // of them.
        statement.bindText(11, entity.approvalStatus)
        val _tmpSource: String? = entity.source
        if (_tmpSource == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSource)
        }
        val _tmpImportedAt: Long? = entity.importedAt
        if (_tmpImportedAt == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpImportedAt)
        }
    }
  }

  /**
   * Insert adapter used by upsertFromServer. OR REPLACE deletes any row that conflicts and inserts
   * this one, so every column, including deleted, dirty and updated_at, takes the incoming values
   * instead of being merged.
   */
  private val __insertAdapterOfFavoriteVideo_1: EntityInsertAdapter<FavoriteVideo> = object :
      EntityInsertAdapter<FavoriteVideo>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `favorite_videos` (`videoId`,`title`,`channelName`,`thumbnailUrl`,`durationSeconds`,`addedAt`,`user_id`,`updated_at`,`deleted`,`dirty`,`approval_status`,`source`,`imported_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Same bind layout as the first adapter; the two must stay in step with each other and with
    // the column list.
    protected override fun bind(statement: SQLiteStatement, entity: FavoriteVideo) {
        statement.bindText(1, entity.videoId)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.channelName)
        val _tmpThumbnailUrl: String? = entity.thumbnailUrl
        if (_tmpThumbnailUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpThumbnailUrl)
        }
        statement.bindLong(5, entity.durationSeconds.toLong())
        statement.bindLong(6, entity.addedAt)
        statement.bindText(7, entity.user_id)
        statement.bindLong(8, entity.updated_at)
        val _tmp: Int = if (entity.deleted) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.dirty) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        statement.bindText(11, entity.approvalStatus)
        val _tmpSource: String? = entity.source
        if (_tmpSource == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSource)
        }
        val _tmpImportedAt: Long? = entity.importedAt
        if (_tmpImportedAt == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpImportedAt)
        }
    }
  }

  /**
   * Runs the interface's own toggleFavorite body inside one write transaction, so every read and
   * write it makes through this DAO sees one state and is rolled back together if it throws.
   */
  public override suspend fun toggleFavorite(video: FavoriteVideo): Boolean =
      performInTransactionSuspending(__db) {
    // super@FavoriteVideoDao_Impl calls the interface's default body rather than this override, so
    // the call does not recurse.
    super@FavoriteVideoDao_Impl.toggleFavorite(video)
  }

  /**
   * Same transaction wrapper, here around the interface body of resurrectAndUpsert.
   */
  public override suspend fun resurrectAndUpsert(video: FavoriteVideo): Unit =
      performInTransactionSuspending(__db) {
    super@FavoriteVideoDao_Impl.resurrectAndUpsert(video)
  }

  /**
   * Same transaction wrapper for upsertFavorite, giving callers atomicity without opening a
   * transaction themselves.
   */
  public override suspend fun upsertFavorite(video: FavoriteVideo): Unit =
      performInTransactionSuspending(__db) {
    super@FavoriteVideoDao_Impl.upsertFavorite(video)
  }

  /**
   * performSuspending with isReadOnly false and inTransaction true uses a writer connection and
   * wraps the single insert in a transaction. Adding a video that is already stored changes
   * nothing and raises no error.
   */
  public override suspend fun addFavorite(video: FavoriteVideo): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfFavoriteVideo.insert(_connection, video)
  }

  /**
   * Writes the incoming copy whole through the REPLACE adapter, so the stored dirty flag and
   * updated_at become whatever the given FavoriteVideo carries.
   */
  public override suspend fun upsertFromServer(video: FavoriteVideo): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfFavoriteVideo_1.insert(_connection, video)
  }

  /**
   * Marks one row as a tombstone instead of removing it: deleted = 1 hides it from every reader
   * that filters on deleted = 0, and dirty = 1 puts it in selectDirty. updated_at is left
   * unchanged. With no matching row nothing changes and no error is raised.
   */
  public override suspend fun softDelete(
    uid: String,
    videoId: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE favorite_videos SET deleted = 1, dirty = 1 WHERE videoId = ? AND user_id = ?"
    // use closes the prepared statement even if binding or step throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // videoId is bound first and uid second, matching the placeholder order in the SQL, which is
      // the reverse of the parameter order.
      _stmt.bindText(_argIndex, videoId)
      _argIndex = 2
      _stmt.bindText(_argIndex, uid)
      // step executes the UPDATE; its Boolean result is not used because an UPDATE returns no
      // rows.
      _stmt.step()
    }
  }

  /**
   * softDelete of every active row of uid, for Clear all: the rows stay as tombstones for the push.
   */
  public override suspend fun softDeleteAll(uid: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "UPDATE favorite_videos SET deleted = 1, dirty = 1 WHERE user_id = ? AND deleted = 0"
    // The deleted = 0 condition leaves existing tombstones as they are, so their dirty value is
    // kept; when uid has no active rows the statement changes nothing.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, uid)
      _stmt.step()
    }
  }

  /**
   * Undoes a soft delete for one video: deleted goes back to 0 so the row shows again in the
   * readers, and dirty = 1 queues the change for selectDirty. It applies to a row that was not
   * deleted too, which then only becomes dirty.
   */
  public override suspend fun clearSoftDelete(
    uid: String,
    videoId: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE favorite_videos SET deleted = 0, dirty = 1 WHERE videoId = ? AND user_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, videoId)
      _argIndex = 2
      _stmt.bindText(_argIndex, uid)
      _stmt.step()
    }
  }

  /**
   * Applies a deletion stamped ts: deleted = 1, updated_at = ts and dirty = 0, which takes the row
   * out of selectDirty. The updated_at < ts guard lets only a newer stamp win: with a stored
   * updated_at of 100, ts 150 deletes the row and stores 150, while ts 100 or 90 changes nothing.
   */
  public override suspend fun applyTombstone(
    uid: String,
    videoId: String,
    ts: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE favorite_videos SET deleted = 1, dirty = 0, updated_at = ? WHERE videoId = ? AND user_id = ? AND updated_at < ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // ts is bound twice, at index 1 for the SET clause and at index 4 for the guard.
      _stmt.bindLong(_argIndex, ts)
      _argIndex = 2
      _stmt.bindText(_argIndex, videoId)
      _argIndex = 3
      _stmt.bindText(_argIndex, uid)
      _argIndex = 4
      _stmt.bindLong(_argIndex, ts)
      // When the guard fails, no row changes and the method still returns normally, so callers get
      // no signal that the tombstone was older.
      _stmt.step()
    }
  }

  /**
   * Overwrites the four display fields of one row and sets dirty = 1 so the change is sent.
   * deleted, approval_status, addedAt and updated_at are not touched, so a tombstoned row stays
   * hidden after this update.
   */
  public override suspend fun updateMetadata(
    uid: String,
    videoId: String,
    title: String,
    channelName: String,
    thumbnailUrl: String?,
    durationSeconds: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE favorite_videos
        |        SET title = ?, channelName = ?, thumbnailUrl = ?, durationSeconds = ?, dirty = 1
        |        WHERE videoId = ? AND user_id = ?
        |    
        """.trimMargin()
    // trimMargin removes each line's text up to the | marker; the leftover blank lines and spaces
    // have no effect on SQLite.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, title)
      _argIndex = 2
      _stmt.bindText(_argIndex, channelName)
      _argIndex = 3
      // A null thumbnailUrl replaces the stored value with NULL rather than keeping the old one.
      if (thumbnailUrl == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, thumbnailUrl)
      }
      _argIndex = 4
      _stmt.bindLong(_argIndex, durationSeconds.toLong())
      _argIndex = 5
      _stmt.bindText(_argIndex, videoId)
      _argIndex = 6
      _stmt.bindText(_argIndex, uid)
      _stmt.step()
    }
  }

  /**
   * Hard-deletes every row of uid, tombstones included, so none of these rows can reach
   * selectDirty afterwards, unlike softDeleteAll.
   */
  public override suspend fun wipeForUid(uid: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM favorite_videos WHERE user_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uid)
      _stmt.step()
    }
  }

  /**
   * Moves rows stored with an empty user_id to uid and marks them dirty so they are sent under
   * that user. The return value is the number of rows the UPDATE changed: with three such rows it
   * returns 3, with none it returns 0.
   */
  public override suspend fun tagAnonRowsToUid(uid: String): Int = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "UPDATE favorite_videos SET user_id = ?, dirty = 1 WHERE user_id = ''"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uid)
      _stmt.step()
      // getTotalChangedRows reports on the most recent statement of this connection, so it must
      // run right after step and inside the same block.
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Runs the same DELETE as wipeForUid: every row of uid goes, and no tombstones are left.
   */
  public override suspend fun clearAll(uid: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM favorite_videos WHERE user_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uid)
      _stmt.step()
    }
  }

  /**
   * Emits the active, approved favorites of uid, newest addedAt first. createFlow runs the query
   * once on collection and again after Room records a write to favorite_videos, whichever user the
   * write touched.
   */
  public override fun observeApprovedFavorites(uid: String): Flow<List<FavoriteVideo>> {
    val _sql: String =
        "SELECT * FROM favorite_videos WHERE user_id = ? AND deleted = 0 AND approval_status = 'APPROVED' ORDER BY addedAt DESC"
    // The false argument means the query is not wrapped in a transaction; the table array names
    // the table whose changes trigger a re-run.
    return createFlow(__db, false, arrayOf("favorite_videos"), { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        // Column indexes are looked up by name once, before the row loop. getColumnIndexOrThrow
        // throws if SELECT * lacks a mapped column, so a table that does not match the entity
        // fails here rather than reading wrong columns.
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: MutableList<FavoriteVideo> = mutableListOf()
        // step returns false after the last row, so no matching rows yields an empty list, never
        // null.
        while (_stmt.step()) {
          val _item: FavoriteVideo
          val _tmpVideoId: String
          _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpDurationSeconds: Int
          // INTEGER columns are read as Long and narrowed to the Int the entity holds, mirroring
          // the widening in bind.
          _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpUser_id: String
          _tmpUser_id = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdated_at: Long
          _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          // Any non-zero integer reads as true, not only 1.
          _tmpDeleted = _tmp != 0
          val _tmpDirty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirty).toInt()
          _tmpDirty = _tmp_1 != 0
          val _tmpApprovalStatus: String
          _tmpApprovalStatus = _stmt.getText(_columnIndexOfApprovalStatus)
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpImportedAt: Long?
          if (_stmt.isNull(_columnIndexOfImportedAt)) {
            _tmpImportedAt = null
          } else {
            _tmpImportedAt = _stmt.getLong(_columnIndexOfImportedAt)
          }
          // Arguments are positional, so their order must match the FavoriteVideo constructor
          // parameters.
          _item =
              FavoriteVideo(_tmpVideoId,_tmpTitle,_tmpChannelName,_tmpThumbnailUrl,_tmpDurationSeconds,_tmpAddedAt,_tmpUser_id,_tmpUpdated_at,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
          _result.add(_item)
        }
        _result
      }
    })
  }

  /**
   * Same as observeApprovedFavorites but for rows whose approval_status is exactly AWAITING; a row
   * moves from one flow to the other when its status is rewritten, for example by
   * upsertFromServer.
   */
  public override fun observeAwaitingFavorites(uid: String): Flow<List<FavoriteVideo>> {
    val _sql: String =
        "SELECT * FROM favorite_videos WHERE user_id = ? AND deleted = 0 AND approval_status = 'AWAITING' ORDER BY addedAt DESC"
    return createFlow(__db, false, arrayOf("favorite_videos"), { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        // Indexes come from the column names, so they stay correct even if the table's column
        // order differs from the entity's.
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: MutableList<FavoriteVideo> = mutableListOf()
        // A fresh list and fresh FavoriteVideo objects are built on each run, so every emission is
        // a new list.
        while (_stmt.step()) {
          val _item: FavoriteVideo
          val _tmpVideoId: String
          _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpDurationSeconds: Int
          _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpUser_id: String
          _tmpUser_id = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdated_at: Long
          _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
          val _tmpDirty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirty).toInt()
          _tmpDirty = _tmp_1 != 0
          val _tmpApprovalStatus: String
          _tmpApprovalStatus = _stmt.getText(_columnIndexOfApprovalStatus)
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpImportedAt: Long?
          if (_stmt.isNull(_columnIndexOfImportedAt)) {
            _tmpImportedAt = null
          } else {
            _tmpImportedAt = _stmt.getLong(_columnIndexOfImportedAt)
          }
          _item =
              FavoriteVideo(_tmpVideoId,_tmpTitle,_tmpChannelName,_tmpThumbnailUrl,_tmpDurationSeconds,_tmpAddedAt,_tmpUser_id,_tmpUpdated_at,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
          _result.add(_item)
        }
        _result
      }
    })
  }

  /**
   * Emits all active favorites of uid whatever their approval_status, newest first, so it covers
   * APPROVED, AWAITING and any other value.
   */
  public override fun getAllFavorites(uid: String): Flow<List<FavoriteVideo>> {
    val _sql: String =
        "SELECT * FROM favorite_videos WHERE user_id = ? AND deleted = 0 ORDER BY addedAt DESC"
    return createFlow(__db, false, arrayOf("favorite_videos"), { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: MutableList<FavoriteVideo> = mutableListOf()
        // Tombstones never reach this loop because the SQL already requires deleted = 0.
        while (_stmt.step()) {
          val _item: FavoriteVideo
          val _tmpVideoId: String
          _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpDurationSeconds: Int
          _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpUser_id: String
          _tmpUser_id = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdated_at: Long
          _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
          val _tmpDirty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirty).toInt()
          _tmpDirty = _tmp_1 != 0
          val _tmpApprovalStatus: String
          _tmpApprovalStatus = _stmt.getText(_columnIndexOfApprovalStatus)
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpImportedAt: Long?
          if (_stmt.isNull(_columnIndexOfImportedAt)) {
            _tmpImportedAt = null
          } else {
            _tmpImportedAt = _stmt.getLong(_columnIndexOfImportedAt)
          }
          _item =
              FavoriteVideo(_tmpVideoId,_tmpTitle,_tmpChannelName,_tmpThumbnailUrl,_tmpDurationSeconds,_tmpAddedAt,_tmpUser_id,_tmpUpdated_at,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
          _result.add(_item)
        }
        _result
      }
    })
  }

  /**
   * One-shot form of getAllFavorites with the same SQL. performSuspending with isReadOnly true and
   * inTransaction false runs it on a reader connection and returns the list once without watching
   * the table.
   */
  public override suspend fun getAll(uid: String): List<FavoriteVideo> {
    val _sql: String =
        "SELECT * FROM favorite_videos WHERE user_id = ? AND deleted = 0 ORDER BY addedAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: MutableList<FavoriteVideo> = mutableListOf()
        // An empty table or an unknown uid gives an empty list.
        while (_stmt.step()) {
          val _item: FavoriteVideo
          val _tmpVideoId: String
          _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpDurationSeconds: Int
          _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpUser_id: String
          _tmpUser_id = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdated_at: Long
          _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
          val _tmpDirty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirty).toInt()
          _tmpDirty = _tmp_1 != 0
          val _tmpApprovalStatus: String
          _tmpApprovalStatus = _stmt.getText(_columnIndexOfApprovalStatus)
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpImportedAt: Long?
          if (_stmt.isNull(_columnIndexOfImportedAt)) {
            _tmpImportedAt = null
          } else {
            _tmpImportedAt = _stmt.getLong(_columnIndexOfImportedAt)
          }
          _item =
              FavoriteVideo(_tmpVideoId,_tmpTitle,_tmpChannelName,_tmpThumbnailUrl,_tmpDurationSeconds,_tmpAddedAt,_tmpUser_id,_tmpUpdated_at,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Emits whether videoId is an active favorite of uid; a tombstoned row counts as not favorite.
   * EXISTS always returns exactly one row holding 0 or 1.
   */
  public override fun isFavorite(uid: String, videoId: String): Flow<Boolean> {
    val _sql: String =
        "SELECT EXISTS(SELECT 1 FROM favorite_videos WHERE videoId = ? AND user_id = ? AND deleted = 0)"
    return createFlow(__db, false, arrayOf("favorite_videos"), { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, videoId)
        _argIndex = 2
        _stmt.bindText(_argIndex, uid)
        val _result: Boolean
        // The else branch covers a step that returns no row, which EXISTS does not produce, and
        // falls back to false.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      }
    })
  }

  /**
   * Single read of the same EXISTS check, for callers that need the answer now rather than a
   * stream.
   */
  public override suspend fun isFavoriteOnce(uid: String, videoId: String): Boolean {
    val _sql: String =
        "SELECT EXISTS(SELECT 1 FROM favorite_videos WHERE videoId = ? AND user_id = ? AND deleted = 0)"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, videoId)
        _argIndex = 2
        _stmt.bindText(_argIndex, uid)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      }
    }
  }

  /**
   * Looks up one row of uid by videoId without the deleted filter, so it also returns tombstones,
   * with deleted true; it returns null only when no row exists at all.
   */
  public override suspend fun getByIdAny(uid: String, videoId: String): FavoriteVideo? {
    val _sql: String =
        "SELECT * FROM favorite_videos WHERE videoId = ? AND user_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, videoId)
        _argIndex = 2
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: FavoriteVideo?
        if (_stmt.step()) {
          val _tmpVideoId: String
          _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpDurationSeconds: Int
          _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpUser_id: String
          _tmpUser_id = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdated_at: Long
          _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
          val _tmpDirty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirty).toInt()
          _tmpDirty = _tmp_1 != 0
          val _tmpApprovalStatus: String
          _tmpApprovalStatus = _stmt.getText(_columnIndexOfApprovalStatus)
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpImportedAt: Long?
          if (_stmt.isNull(_columnIndexOfImportedAt)) {
            _tmpImportedAt = null
          } else {
            _tmpImportedAt = _stmt.getLong(_columnIndexOfImportedAt)
          }
          _result =
              FavoriteVideo(_tmpVideoId,_tmpTitle,_tmpChannelName,_tmpThumbnailUrl,_tmpDurationSeconds,_tmpAddedAt,_tmpUser_id,_tmpUpdated_at,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Like getByIdAny but with deleted = 0, so a soft-deleted row yields null just as a missing one
   * does.
   */
  public override suspend fun getById(uid: String, videoId: String): FavoriteVideo? {
    val _sql: String =
        "SELECT * FROM favorite_videos WHERE videoId = ? AND user_id = ? AND deleted = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, videoId)
        _argIndex = 2
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: FavoriteVideo?
        if (_stmt.step()) {
          val _tmpVideoId: String
          _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpDurationSeconds: Int
          _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpUser_id: String
          _tmpUser_id = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdated_at: Long
          _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
          val _tmpDirty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirty).toInt()
          _tmpDirty = _tmp_1 != 0
          val _tmpApprovalStatus: String
          _tmpApprovalStatus = _stmt.getText(_columnIndexOfApprovalStatus)
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpImportedAt: Long?
          if (_stmt.isNull(_columnIndexOfImportedAt)) {
            _tmpImportedAt = null
          } else {
            _tmpImportedAt = _stmt.getLong(_columnIndexOfImportedAt)
          }
          _result =
              FavoriteVideo(_tmpVideoId,_tmpTitle,_tmpChannelName,_tmpThumbnailUrl,_tmpDurationSeconds,_tmpAddedAt,_tmpUser_id,_tmpUpdated_at,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Emits the number of active rows of uid across all approval statuses. COUNT(*) always yields
   * one row, so the 0 fallback only covers a step that returns no row.
   */
  public override fun getFavoriteCount(uid: String): Flow<Int> {
    val _sql: String =
        "SELECT COUNT(*) FROM favorite_videos WHERE user_id = ? AND deleted = 0"
    return createFlow(__db, false, arrayOf("favorite_videos"), { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The count is narrowed from Long to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      }
    })
  }

  /**
   * Returns every row of uid with dirty = 1, tombstones included, so deletions are collected along
   * with edits. There is no ORDER BY, so callers must not rely on the order of rows.
   */
  public override suspend fun selectDirty(uid: String): List<FavoriteVideo> {
    val _sql: String = "SELECT * FROM favorite_videos WHERE user_id = ? AND dirty = 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: MutableList<FavoriteVideo> = mutableListOf()
        // Each dirty row is returned with its current deleted flag, so a caller can tell a
        // deletion from an edit by reading that field.
        while (_stmt.step()) {
          val _item: FavoriteVideo
          val _tmpVideoId: String
          _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpDurationSeconds: Int
          _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpUser_id: String
          _tmpUser_id = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdated_at: Long
          _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
          val _tmpDirty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDirty).toInt()
          _tmpDirty = _tmp_1 != 0
          val _tmpApprovalStatus: String
          _tmpApprovalStatus = _stmt.getText(_columnIndexOfApprovalStatus)
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpImportedAt: Long?
          if (_stmt.isNull(_columnIndexOfImportedAt)) {
            _tmpImportedAt = null
          } else {
            _tmpImportedAt = _stmt.getLong(_columnIndexOfImportedAt)
          }
          _item =
              FavoriteVideo(_tmpVideoId,_tmpTitle,_tmpChannelName,_tmpThumbnailUrl,_tmpDurationSeconds,_tmpAddedAt,_tmpUser_id,_tmpUpdated_at,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Stamps updated_at with ts and clears dirty for one row, only when the stored updated_at is
   * older than ts. With a stored 200 and ts 300 the row becomes updated_at 300 and dirty 0; with
   * ts 200 or less nothing changes and the row stays dirty. In this class updated_at only moves
   * through the insert adapters, applyTombstone and this method; the local edits above leave it
   * alone.
   */
  public override suspend fun clearDirty(
    uid: String,
    videoId: String,
    ts: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE favorite_videos SET updated_at = ?, dirty = 0 WHERE videoId = ? AND user_id = ? AND updated_at < ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // ts is bound at index 1 for the SET clause and again at index 4 for the guard, so both
      // places see the same value.
      _stmt.bindLong(_argIndex, ts)
      _argIndex = 2
      _stmt.bindText(_argIndex, videoId)
      _argIndex = 3
      _stmt.bindText(_argIndex, uid)
      _argIndex = 4
      _stmt.bindLong(_argIndex, ts)
      _stmt.step()
    }
  }

  /**
   * getRequiredConverters lists no converter classes; every field in this class is bound and read
   * with the built-in text and integer calls.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
