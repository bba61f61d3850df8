/*
 * Room's implementation of FollowedChannelDao. One shared insert adapter serves upsert. observeAll
 * wraps its SELECT in a flow that runs again whenever followed_channels changes. Writes go through
 * performSuspending on a writer connection inside a transaction.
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

/** Room DAO for the followed_channels table. */
public class FollowedChannelDao_Impl(
  private val __db: RoomDatabase,
) : FollowedChannelDao {
  /**
   * Binds the four columns in the order the INSERT lists them; a stored row with the same
   * channelId is replaced whole.
   */
  private val __insertAdapterOfFollowedChannel: EntityInsertAdapter<FollowedChannel> = object :
      EntityInsertAdapter<FollowedChannel>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `followed_channels` (`channelId`,`title`,`avatarUrl`,`followedAt`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FollowedChannel) {
      statement.bindText(1, entity.channelId)
      statement.bindText(2, entity.title)
      val _tmpAvatarUrl: String? = entity.avatarUrl
      // A null avatarUrl is bound as SQL NULL.
      if (_tmpAvatarUrl == null) statement.bindNull(3) else statement.bindText(3, _tmpAvatarUrl)
      statement.bindLong(4, entity.followedAt)
    }
  }

  public override fun observeAll(): Flow<List<FollowedChannel>> {
    val _sql: String = "SELECT * FROM followed_channels ORDER BY followedAt DESC"
    return createFlow(__db, false, arrayOf("followed_channels")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        // Columns are found by name, so the column order of SELECT * does not matter; a missing
        // column throws.
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfFollowedAt: Int = getColumnIndexOrThrow(_stmt, "followedAt")
        val _result: MutableList<FollowedChannel> = mutableListOf()
        while (_stmt.step()) {
          // Builds one entity per row; a NULL avatarUrl reads back as null.
          _result.add(FollowedChannel(
              _stmt.getText(_columnIndexOfChannelId),
              _stmt.getText(_columnIndexOfTitle),
              if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
              _stmt.getLong(_columnIndexOfFollowedAt),
          ))
        }
        // An empty table gives an empty list.
        _result
      }
    }
  }

  public override suspend fun upsert(channel: FollowedChannel): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfFollowedChannel.insert(_connection, channel)
  }

  public override suspend fun delete(channelId: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    _connection.prepare("DELETE FROM followed_channels WHERE channelId = ?").use { _stmt ->
      _stmt.bindText(1, channelId)
      // A channelId with no row deletes nothing and raises no error.
      _stmt.step()
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to String or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
