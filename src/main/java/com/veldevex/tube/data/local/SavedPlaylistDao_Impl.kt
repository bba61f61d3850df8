/*
 * Stores and reads SavedPlaylist rows in the saved_playlists table for Room, always scoped by a
 * user id. Inserts go through one INSERT OR REPLACE adapter built in init; updates and deletes use
 * hand-bound statements, and each write runs in a write transaction through performSuspending.
 * One-shot reads run read-only, while the observe methods wrap the same kind of SELECT in a Flow
 * that re-runs whenever saved_playlists changes. Each row carries sync state: deleted marks a soft
 * delete that most reads filter out, dirty flags a local change, and updated_at gates the two
 * timestamp-guarded updates. Every read path decodes a row the same way, looking up column indexes
 * by name and rebuilding SavedPlaylist in constructor order.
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

@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class SavedPlaylistDao_Impl(
  __db: RoomDatabase,
) : SavedPlaylistDao {
  /**
   * Database that every statement and Flow in this class runs against. It is handed to
   * performSuspending for one-shot work and to createFlow for observed queries, so both paths
   * share the same connections and the same table-change tracking.
   */
  private val __db: RoomDatabase
  /**
   * Insert adapter shared by upsert and upsertFromServer. It is built once in init, and its bind
   * method must fill all thirteen placeholders in the exact column order of its SQL.
   */
  private val __insertAdapterOfSavedPlaylist: EntityInsertAdapter<SavedPlaylist>
  init {
    this.__db = __db
    // With OR REPLACE, SQLite deletes any existing row that conflicts on a unique key and then
    // inserts the new one. Columns absent from the entity are not carried over from the old row.
    // The conflict therefore replaces a whole row rather than merging fields.
    this.__insertAdapterOfSavedPlaylist = object : EntityInsertAdapter<SavedPlaylist>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `saved_playlists` (`playlistId`,`playlistUrl`,`name`,`thumbnailUrl`,`uploaderName`,`savedAt`,`user_id`,`updated_at`,`deleted`,`dirty`,`approval_status`,`source`,`imported_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery. For example, position
      // 6 is savedAt and position 13 is imported_at. Reordering either the SQL column list or
      // these calls without the other would write values into the wrong columns.
      public override fun bind(statement: SQLiteStatement, entity: SavedPlaylist) {
        statement.bindText(1, entity.playlistId)
        statement.bindText(2, entity.playlistUrl)
        statement.bindText(3, entity.name)
        // Optional fields are copied into a local first so the null check and the bind read the
        // same value. A null binds SQL NULL, and the read paths turn that back into Kotlin null.
        val _tmpthumbnailUrl: String? = entity.thumbnailUrl
        if (_tmpthumbnailUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpthumbnailUrl)
        }
        val _tmpuploaderName: String? = entity.uploaderName
        if (_tmpuploaderName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpuploaderName)
        }
        statement.bindLong(6, entity.savedAt)
        statement.bindText(7, entity.user_id)
        statement.bindLong(8, entity.updated_at)
        // SQLite has no boolean type, so deleted is stored as 1 for true and 0 for false. The read
        // paths treat any nonzero value as true.
        val _tmp: Int = if (entity.deleted) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.dirty) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        // approvalStatus is bound as text with no null branch. The observe and get methods for
        // approval states compare this column against fixed literals, so its exact spelling
        // decides which of those lists a row appears in.
        statement.bindText(11, entity.approvalStatus)
        val _tmpsource: String? = entity.source
        if (_tmpsource == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpsource)
        }
        val _tmpimportedAt: Long? = entity.importedAt
        if (_tmpimportedAt == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpimportedAt)
        }
      }
    }
  }

  /**
   * Writes the playlist exactly as given: its dirty flag, updated_at and deleted values all come
   * from the caller. This method sets no sync state of its own. A row with the same key is
   * replaced whole.
   */
  public override suspend fun upsert(playlist: SavedPlaylist): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSavedPlaylist.insert(_connection, playlist)
  }

  /**
   * Runs the same insert as upsert, with the same replace-on-conflict behaviour and no timestamp
   * check. A server copy therefore overwrites the local row even if the local updated_at is newer.
   * Any such comparison has to happen before this call.
   */
  public override suspend fun upsertFromServer(playlist: SavedPlaylist): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSavedPlaylist.insert(_connection, playlist)
  }

  /**
   * Marks a row deleted and no longer dirty, stamping updated_at with ts, but only when the stored
   * updated_at is strictly less than ts. For example, a stored value of 100 with ts 150 updates
   * the row to 150. With ts 100 or 90 the row is left untouched, and a missing row is also a
   * silent no-op.
   */
  public override suspend fun applyTombstone(
    uid: String,
    id: String,
    ts: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE saved_playlists SET deleted = 1, dirty = 0, updated_at = ? WHERE playlistId = ? AND user_id = ? AND updated_at < ?"
    // ts is bound twice: position 1 is the new updated_at value and position 4 is the guard
    // comparison. The ? placeholders must stay in the order id, uid between them.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, ts)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _argIndex = 3
      _stmt.bindText(_argIndex, uid)
      _argIndex = 4
      _stmt.bindLong(_argIndex, ts)
      // A single step runs the UPDATE. The number of affected rows is not read, so the caller
      // cannot tell whether the guard let the change through.
      _stmt.step()
    }
  }

  /**
   * Clears the dirty flag and sets updated_at to ts, under the same strict updated_at < ts guard
   * as applyTombstone. If the row was already stamped at ts or later, dirty stays 1. For example,
   * a stored 200 with ts 200 changes nothing.
   */
  public override suspend fun clearDirty(
    uid: String,
    id: String,
    ts: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE saved_playlists SET updated_at = ?, dirty = 0 WHERE playlistId = ? AND user_id = ? AND updated_at < ?"
    // The binding order matches applyTombstone: ts for the SET, then id and uid, then ts again for
    // the guard.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, ts)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _argIndex = 3
      _stmt.bindText(_argIndex, uid)
      _argIndex = 4
      _stmt.bindLong(_argIndex, ts)
      _stmt.step()
    }
  }

  /**
   * Emits the user's live playlists, newest savedAt first, each time saved_playlists changes.
   * Soft-deleted rows are excluded, while dirty rows are included.
   */
  public override fun observeAll(uid: String): Flow<List<SavedPlaylist>> {
    val _sql: String = "SELECT * FROM saved_playlists WHERE user_id = ? AND deleted = 0 ORDER BY savedAt DESC"
    // The false argument means the query does not run inside a transaction. The table-name array
    // is what decides when the Flow re-queries: any write to saved_playlists triggers a fresh
    // list, even one touching another user's rows.
    return createFlow(__db, false, arrayOf("saved_playlists")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        // SELECT * makes the column positions depend on the table's layout, so each index is
        // resolved by name. A missing column throws here, before any row is read.
        val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
        val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlistUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfUploaderName: Int = getColumnIndexOrThrow(_stmt, "uploaderName")
        val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "savedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: MutableList<SavedPlaylist> = mutableListOf()
        // step returns false once rows run out, so an empty result produces an empty list rather
        // than null.
        while (_stmt.step()) {
          val _item: SavedPlaylist
          val _tmpPlaylistId: String
          _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId)
          val _tmpPlaylistUrl: String
          _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpUploaderName: String?
          if (_stmt.isNull(_columnIndexOfUploaderName)) {
            _tmpUploaderName = null
          } else {
            _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
          }
          val _tmpSavedAt: Long
          _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpDeleted: Boolean
          val _tmp: Int
          // Integer flags are widened from Long to Int and compared with zero. This means 0 reads
          // as false and any other stored value reads as true.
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
          // Arguments must follow SavedPlaylist's constructor parameter order, and that order is
          // the same as the insert column order.
          _item = SavedPlaylist(_tmpPlaylistId,_tmpPlaylistUrl,_tmpName,_tmpThumbnailUrl,_tmpUploaderName,_tmpSavedAt,_tmpUserId,_tmpUpdatedAt,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns the same rows and ordering as observeAll as a single read-only snapshot, with no
   * further updates.
   */
  public override suspend fun getAll(uid: String): List<SavedPlaylist> {
    val _sql: String = "SELECT * FROM saved_playlists WHERE user_id = ? AND deleted = 0 ORDER BY savedAt DESC"
    // The arguments true and false run the block read-only and outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
        val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlistUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfUploaderName: Int = getColumnIndexOrThrow(_stmt, "uploaderName")
        val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "savedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: MutableList<SavedPlaylist> = mutableListOf()
        while (_stmt.step()) {
          val _item: SavedPlaylist
          val _tmpPlaylistId: String
          _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId)
          val _tmpPlaylistUrl: String
          _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpUploaderName: String?
          if (_stmt.isNull(_columnIndexOfUploaderName)) {
            _tmpUploaderName = null
          } else {
            _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
          }
          val _tmpSavedAt: Long
          _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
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
          _item = SavedPlaylist(_tmpPlaylistId,_tmpPlaylistUrl,_tmpName,_tmpThumbnailUrl,_tmpUploaderName,_tmpSavedAt,_tmpUserId,_tmpUpdatedAt,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Finds one live row by playlist id for this user. It returns null when no row matches or when
   * the only match is soft-deleted.
   */
  public override suspend fun getById(uid: String, id: String): SavedPlaylist? {
    val _sql: String = "SELECT * FROM saved_playlists WHERE playlistId = ? AND user_id = ? AND deleted = 0"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Placeholder order follows the WHERE clause, which puts playlistId before user_id, so id
        // binds to 1 and uid binds to 2.
        _stmt.bindText(_argIndex, id)
        _argIndex = 2
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
        val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlistUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfUploaderName: Int = getColumnIndexOrThrow(_stmt, "uploaderName")
        val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "savedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        // Only the first row is stepped. If several rows matched, the rest would be ignored.
        val _result: SavedPlaylist?
        if (_stmt.step()) {
          val _tmpPlaylistId: String
          _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId)
          val _tmpPlaylistUrl: String
          _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpUploaderName: String?
          if (_stmt.isNull(_columnIndexOfUploaderName)) {
            _tmpUploaderName = null
          } else {
            _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
          }
          val _tmpSavedAt: Long
          _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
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
          _result = SavedPlaylist(_tmpPlaylistId,_tmpPlaylistUrl,_tmpName,_tmpThumbnailUrl,_tmpUploaderName,_tmpSavedAt,_tmpUserId,_tmpUpdatedAt,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Like getById, but without the deleted filter, so it also returns tombstoned rows with deleted
   * set to true. This lets a caller see a row's full sync state, such as its updated_at, before
   * deciding how to apply a server change.
   */
  public override suspend fun getByIdAny(uid: String, id: String): SavedPlaylist? {
    val _sql: String = "SELECT * FROM saved_playlists WHERE playlistId = ? AND user_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _argIndex = 2
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
        val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlistUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfUploaderName: Int = getColumnIndexOrThrow(_stmt, "uploaderName")
        val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "savedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: SavedPlaylist?
        if (_stmt.step()) {
          val _tmpPlaylistId: String
          _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId)
          val _tmpPlaylistUrl: String
          _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpUploaderName: String?
          if (_stmt.isNull(_columnIndexOfUploaderName)) {
            _tmpUploaderName = null
          } else {
            _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
          }
          val _tmpSavedAt: Long
          _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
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
          _result = SavedPlaylist(_tmpPlaylistId,_tmpPlaylistUrl,_tmpName,_tmpThumbnailUrl,_tmpUploaderName,_tmpSavedAt,_tmpUserId,_tmpUpdatedAt,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * EXISTS always yields exactly one row holding 0 or 1. The result is true only when a
   * non-deleted row with this id belongs to uid.
   */
  public override suspend fun isSaved(uid: String, id: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM saved_playlists WHERE playlistId = ? AND user_id = ? AND deleted = 0)"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _argIndex = 2
        _stmt.bindText(_argIndex, uid)
        val _result: Boolean
        // The else branch covers a statement that returns no row at all, in which case the method
        // reports false.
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
   * Live form of isSaved. It re-emits whenever saved_playlists changes, even when the boolean
   * itself has not changed.
   */
  public override fun observeIsSaved(uid: String, id: String): Flow<Boolean> {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM saved_playlists WHERE playlistId = ? AND user_id = ? AND deleted = 0)"
    return createFlow(__db, false, arrayOf("saved_playlists")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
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
   * Sets deleted and dirty to 1 on the matching row but leaves updated_at as it is. The row stays
   * in the table, so selectDirty can still pick it up, while the filtered reads stop showing it.
   */
  public override suspend fun softDelete(uid: String, id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE saved_playlists SET deleted = 1, dirty = 1 WHERE playlistId = ? AND user_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _argIndex = 2
      _stmt.bindText(_argIndex, uid)
      // The UPDATE is unconditional apart from id and uid. Calling this again on an
      // already-deleted row just rewrites the same flags.
      _stmt.step()
    }
  }

  /**
   * Hard-deletes every row for uid, including soft-deleted and dirty ones. Any local changes not
   * yet synced are lost with them.
   */
  public override suspend fun wipeForUid(uid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM saved_playlists WHERE user_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uid)
      _stmt.step()
    }
  }

  /**
   * Moves rows whose user_id equals the literal in the WHERE clause over to uid and marks each one
   * dirty. It returns how many rows were moved, so zero means nothing matched.
   */
  public override suspend fun tagAnonRowsToUid(uid: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE saved_playlists SET user_id = ?, dirty = 1 WHERE user_id = ''"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uid)
      _stmt.step()
      // The count comes from the connection right after the UPDATE step, inside the same
      // transaction. It therefore reflects this statement's changes only.
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Returns every row for uid with dirty = 1, including soft-deleted ones, so deletions are part
   * of the batch too. There is no ORDER BY, so callers should not rely on row order.
   */
  public override suspend fun selectDirty(uid: String): List<SavedPlaylist> {
    val _sql: String = "SELECT * FROM saved_playlists WHERE user_id = ? AND dirty = 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
        val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlistUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfUploaderName: Int = getColumnIndexOrThrow(_stmt, "uploaderName")
        val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "savedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: MutableList<SavedPlaylist> = mutableListOf()
        while (_stmt.step()) {
          val _item: SavedPlaylist
          val _tmpPlaylistId: String
          _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId)
          val _tmpPlaylistUrl: String
          _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpUploaderName: String?
          if (_stmt.isNull(_columnIndexOfUploaderName)) {
            _tmpUploaderName = null
          } else {
            _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
          }
          val _tmpSavedAt: Long
          _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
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
          _item = SavedPlaylist(_tmpPlaylistId,_tmpPlaylistUrl,_tmpName,_tmpThumbnailUrl,_tmpUploaderName,_tmpSavedAt,_tmpUserId,_tmpUpdatedAt,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Live list of non-deleted rows whose approval_status equals the literal AWAITING, newest
   * savedAt first. Any other stored spelling falls outside this list.
   */
  public override fun observeAwaitingPlaylists(uid: String): Flow<List<SavedPlaylist>> {
    val _sql: String = "SELECT * FROM saved_playlists WHERE user_id = ? AND deleted = 0 AND approval_status = 'AWAITING' ORDER BY savedAt DESC"
    return createFlow(__db, false, arrayOf("saved_playlists")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
        val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlistUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfUploaderName: Int = getColumnIndexOrThrow(_stmt, "uploaderName")
        val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "savedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: MutableList<SavedPlaylist> = mutableListOf()
        while (_stmt.step()) {
          val _item: SavedPlaylist
          val _tmpPlaylistId: String
          _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId)
          val _tmpPlaylistUrl: String
          _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpUploaderName: String?
          if (_stmt.isNull(_columnIndexOfUploaderName)) {
            _tmpUploaderName = null
          } else {
            _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
          }
          val _tmpSavedAt: Long
          _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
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
          _item = SavedPlaylist(_tmpPlaylistId,_tmpPlaylistUrl,_tmpName,_tmpThumbnailUrl,_tmpUploaderName,_tmpSavedAt,_tmpUserId,_tmpUpdatedAt,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Live list of non-deleted rows whose approval_status equals the literal APPROVED, ordered the
   * same way as observeAll.
   */
  public override fun observeApprovedPlaylists(uid: String): Flow<List<SavedPlaylist>> {
    val _sql: String = "SELECT * FROM saved_playlists WHERE user_id = ? AND deleted = 0 AND approval_status = 'APPROVED' ORDER BY savedAt DESC"
    return createFlow(__db, false, arrayOf("saved_playlists")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
        val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlistUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfUploaderName: Int = getColumnIndexOrThrow(_stmt, "uploaderName")
        val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "savedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: MutableList<SavedPlaylist> = mutableListOf()
        while (_stmt.step()) {
          val _item: SavedPlaylist
          val _tmpPlaylistId: String
          _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId)
          val _tmpPlaylistUrl: String
          _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpUploaderName: String?
          if (_stmt.isNull(_columnIndexOfUploaderName)) {
            _tmpUploaderName = null
          } else {
            _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
          }
          val _tmpSavedAt: Long
          _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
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
          _item = SavedPlaylist(_tmpPlaylistId,_tmpPlaylistUrl,_tmpName,_tmpThumbnailUrl,_tmpUploaderName,_tmpSavedAt,_tmpUserId,_tmpUpdatedAt,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * One-shot snapshot of the same APPROVED query that observeApprovedPlaylists watches.
   */
  public override suspend fun getApprovedSavedPlaylists(uid: String): List<SavedPlaylist> {
    val _sql: String = "SELECT * FROM saved_playlists WHERE user_id = ? AND deleted = 0 AND approval_status = 'APPROVED' ORDER BY savedAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
        val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlistUrl")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfUploaderName: Int = getColumnIndexOrThrow(_stmt, "uploaderName")
        val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "savedAt")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
        val _columnIndexOfApprovalStatus: Int = getColumnIndexOrThrow(_stmt, "approval_status")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfImportedAt: Int = getColumnIndexOrThrow(_stmt, "imported_at")
        val _result: MutableList<SavedPlaylist> = mutableListOf()
        while (_stmt.step()) {
          val _item: SavedPlaylist
          val _tmpPlaylistId: String
          _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId)
          val _tmpPlaylistUrl: String
          _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpUploaderName: String?
          if (_stmt.isNull(_columnIndexOfUploaderName)) {
            _tmpUploaderName = null
          } else {
            _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
          }
          val _tmpSavedAt: Long
          _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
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
          _item = SavedPlaylist(_tmpPlaylistId,_tmpPlaylistUrl,_tmpName,_tmpThumbnailUrl,_tmpUploaderName,_tmpSavedAt,_tmpUserId,_tmpUpdatedAt,_tmpDeleted,_tmpDirty,_tmpApprovalStatus,_tmpSource,_tmpImportedAt)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * Empty because every field maps directly to SQLite text or integer columns. Booleans become 0
     * or 1 inline, so no type converter class is needed to build this DAO.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
