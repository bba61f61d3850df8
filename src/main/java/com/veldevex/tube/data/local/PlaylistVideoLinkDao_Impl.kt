/*
 * Room's implementation of PlaylistVideoLinkDao. Inserts and deletes run on a writer connection
 * inside a transaction, and getVideoIds runs on a read-only connection outside one.
 */
package com.veldevex.tube.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/** Room DAO for the playlist_video_link table. */
public class PlaylistVideoLinkDao_Impl(
  private val __db: RoomDatabase,
) : PlaylistVideoLinkDao {
  /** INSERT OR IGNORE: a link that is already stored stays as it is. */
  private val __insertAdapterOfPlaylistVideoLink: EntityInsertAdapter<PlaylistVideoLink> = object :
      EntityInsertAdapter<PlaylistVideoLink>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `playlist_video_link` (`playlistId`,`videoId`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PlaylistVideoLink) {
      statement.bindText(1, entity.playlistId)
      statement.bindText(2, entity.videoId)
    }
  }

  /**
   * The whole list goes through one insert call inside one transaction; an empty list inserts
   * nothing.
   */
  public override suspend fun insertAll(links: List<PlaylistVideoLink>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlaylistVideoLink.insert(_connection, links)
  }

  public override suspend fun getVideoIds(playlistId: String): List<String> {
    val _sql: String = "SELECT videoId FROM playlist_video_link WHERE playlistId = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, playlistId)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          // Column 0 is videoId, the only column selected; rows come in whatever order SQLite
          // returns them.
          _result.add(_stmt.getText(0))
        }
        _result
      }
    }
  }

  public override suspend fun deleteForPlaylist(playlistId: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    _connection.prepare("DELETE FROM playlist_video_link WHERE playlistId = ?").use { _stmt ->
      _stmt.bindText(1, playlistId)
      // Removes every link of the playlist; an unknown id deletes nothing.
      _stmt.step()
    }
  }

  public companion object {
    /**
     * No converters are needed because both columns are plain text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
