/*
 * Builds, checks and serves a local SQLite database of nine tables through Room. Room gets a
 * delegate from createOpenDelegate when it opens the file. On a new file the delegate creates
 * every table, and on an existing one it compares each table's live shape with the expected shape,
 * stopping at the first mismatch. After that, onOpen starts the invalidation tracker built from
 * the same nine table names. The table list is repeated in create, drop, validate, tracker and
 * clear, so adding or renaming a table means editing all five together. Each DAO is built once, on
 * first request, and bound to this database instance.
 */
package com.veldevex.tube.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * The casts these suppressions cover are not visible in this class; the class itself supplies
 * every Room hook and DAO accessor that AppDatabase leaves abstract.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy mode is synchronized, so concurrent first calls to favoriteVideoDao()
   * still produce a single FavoriteVideoDao_Impl, which is then reused for the life of this
   * database object.
   */
  private val _favoriteVideoDao: Lazy<FavoriteVideoDao> = lazy {
    FavoriteVideoDao_Impl(this)
  }

  /**
   * Same once-per-database lazy construction as the field above, each DAO receiving this database
   * as its constructor argument.
   */
  private val _subscribedChannelDao: Lazy<SubscribedChannelDao> = lazy {
    SubscribedChannelDao_Impl(this)
  }

  private val _savedPlaylistDao: Lazy<SavedPlaylistDao> = lazy {
    SavedPlaylistDao_Impl(this)
  }

  /**
   * Nothing is built until the matching accessor further down first reads .value.
   */
  private val _channelVideoCacheDao: Lazy<ChannelVideoCacheDao> = lazy {
    ChannelVideoCacheDao_Impl(this)
  }

  private val _channelFeedRefreshStateDao: Lazy<ChannelFeedRefreshStateDao> = lazy {
    ChannelFeedRefreshStateDao_Impl(this)
  }

  private val _followedChannelDao: Lazy<FollowedChannelDao> = lazy {
    FollowedChannelDao_Impl(this)
  }

  private val _syncStateDao: Lazy<SyncStateDao> = lazy {
    SyncStateDao_Impl(this)
  }

  private val _accountBindingDao: Lazy<AccountBindingDao> = lazy {
    AccountBindingDao_Impl(this)
  }

  private val _playlistVideoLinkDao: Lazy<PlaylistVideoLinkDao> = lazy {
    PlaylistVideoLinkDao_Impl(this)
  }

  /**
   * Room asks for this delegate when opening the file; every table-level callback below runs
   * against the SQLiteConnection Room passes in, not a connection held by this class.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Per Room's RoomOpenDelegate constructor, 11 is the schema version and the two strings are
    // identity hashes; the first must equal the value written into room_master_table by
    // createAllTables.
    val _delegate: RoomOpenDelegate = object : RoomOpenDelegate(11,
        "5eade72a873eaf2aac17e3b3b3d0c0d6", "3f91119161ef451fc1f89331b2c6ac1f") {
      // Runs only on a database without a schema. IF NOT EXISTS means a second run leaves existing
      // tables and rows untouched. The column lists here must agree, column by column, with the
      // TableInfo entries in onValidateSchema or the next open fails validation.
      public override fun createAllTables(connection: SQLiteConnection) {
        // One row per videoId, because videoId alone is the primary key. favorite_videos,
        // subscribed_channels and saved_playlists each end with the same trailing columns, from
        // user_id through imported_at, with only source and imported_at nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_videos` (`videoId` TEXT NOT NULL, `title` TEXT NOT NULL, `channelName` TEXT NOT NULL, `thumbnailUrl` TEXT, `durationSeconds` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `approval_status` TEXT NOT NULL, `source` TEXT, `imported_at` INTEGER, PRIMARY KEY(`videoId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `subscribed_channels` (`channelId` TEXT NOT NULL, `channelUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `avatarUrl` TEXT, `subscribedAt` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `approval_status` TEXT NOT NULL, `source` TEXT, `imported_at` INTEGER, PRIMARY KEY(`channelId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `saved_playlists` (`playlistId` TEXT NOT NULL, `playlistUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `thumbnailUrl` TEXT, `uploaderName` TEXT, `savedAt` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `approval_status` TEXT NOT NULL, `source` TEXT, `imported_at` INTEGER, PRIMARY KEY(`playlistId`))")
        // Keyed on videoId alone, so a video keeps one row whichever channelId it is stored under.
        // Unlike favorite_videos, durationSeconds is nullable here, and so are viewCount and
        // uploadedAt.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channel_video_cache` (`videoId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT, `durationSeconds` INTEGER, `viewCount` INTEGER, `uploadedAt` INTEGER, `isShort` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`))")
        // Both single-column indexes are listed again as TableInfo.Index entries in validation,
        // and their names there must match these exactly.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_video_cache_channelId` ON `channel_video_cache` (`channelId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_video_cache_uploadedAt` ON `channel_video_cache` (`uploadedAt`)")
        // One state row per channelId. The two consecutive counters are NOT NULL, so an insert
        // must give them a value such as 0. backoffUntilMs, etag, lastModified and the deepPage
        // columns may stay null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channel_feed_refresh_state` (`channelId` TEXT NOT NULL, `lastSuccessfulFetchAt` INTEGER NOT NULL, `lastAttemptAt` INTEGER NOT NULL, `lastErrorMessage` TEXT, `etag` TEXT, `lastModified` TEXT, `consecutiveErrorCount` INTEGER NOT NULL, `consecutiveEmptyCount` INTEGER NOT NULL, `backoffUntilMs` INTEGER, `deepPageUrl` TEXT, `deepPageCookiesJson` TEXT, PRIMARY KEY(`channelId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `followed_channels` (`channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `avatarUrl` TEXT, `followedAt` INTEGER NOT NULL, PRIMARY KEY(`channelId`))")
        // Composite key: the pair (entityType, user_id) must be unique, so the same entityType for
        // two different user_id values gives two separate rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_state` (`entityType` TEXT NOT NULL, `user_id` TEXT NOT NULL, `last_cursor` INTEGER NOT NULL, `last_doc_id` TEXT, `last_sync_at` INTEGER NOT NULL, PRIMARY KEY(`entityType`, `user_id`))")
        // At most one binding row per user_id; initial_merge_done is a NOT NULL INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `account_binding` (`user_id` TEXT NOT NULL, `bound_at` INTEGER NOT NULL, `initial_merge_done` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
        // Composite key on (playlistId, videoId), so linking the same video to the same playlist
        // twice conflicts. A video can still appear in many playlists, and a playlist can hold
        // many videos.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `playlist_video_link` (`playlistId` TEXT NOT NULL, `videoId` TEXT NOT NULL, PRIMARY KEY(`playlistId`, `videoId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_video_link_playlistId` ON `playlist_video_link` (`playlistId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_video_link_videoId` ON `playlist_video_link` (`videoId`)")
        // room_master_table is absent from dropAllTables and from clearAllTables, so the stored
        // identity hash outlives both.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one row, overwriting any earlier hash. The
        // string must stay identical to the first hash passed to the delegate constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5eade72a873eaf2aac17e3b3b3d0c0d6')")
      }

      // Drops the same nine tables that createAllTables creates. SQLite removes a table's indexes
      // along with it, so the four CREATE INDEX statements need no matching DROP. IF EXISTS keeps
      // a missing table from raising an error.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `favorite_videos`")
        connection.execSQL("DROP TABLE IF EXISTS `subscribed_channels`")
        connection.execSQL("DROP TABLE IF EXISTS `saved_playlists`")
        connection.execSQL("DROP TABLE IF EXISTS `channel_video_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `channel_feed_refresh_state`")
        connection.execSQL("DROP TABLE IF EXISTS `followed_channels`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_state`")
        connection.execSQL("DROP TABLE IF EXISTS `account_binding`")
        connection.execSQL("DROP TABLE IF EXISTS `playlist_video_link`")
      }

      // Nothing extra happens after table creation; any seeding would have to be added here.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Hooks change tracking onto this connection so observers registered against the tracker's
      // nine table names are told when writes touch them. It needs createInvalidationTracker to
      // have listed each table that queries read.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears Room's FTS sync triggers before migrations run. None of the nine CREATE statements
      // above defines an FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No post-migration work; migrated schemas are still checked by onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in a fixed order it builds the expected TableInfo, reads the live table
      // with TableInfo.read and compares them. The first mismatch returns a failed result at once,
      // so later tables go unchecked. For example, a missing column in saved_playlists reports
      // only saved_playlists, even if followed_channels also differs.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The Int argument is the column's position in the primary key, with 0 for
        // non-key columns. The boolean mirrors NOT NULL in the CREATE statement, so thumbnailUrl,
        // source and imported_at are the only nullable columns of favorite_videos.
        val _columnsFavoriteVideos: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        // Primary-key position 1 marks videoId as the table's only key column; every other column
        // here uses 0.
        _columnsFavoriteVideos.put("videoId", TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("channelName", TableInfo.Column("channelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("durationSeconds", TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("addedAt", TableInfo.Column("addedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("dirty", TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("approval_status", TableInfo.Column("approval_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("source", TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteVideos.put("imported_at", TableInfo.Column("imported_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty, so the expected favorite_videos has neither foreign keys nor
        // indexes; the same holds for every table below that adds nothing to its sets.
        val _foreignKeysFavoriteVideos: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesFavoriteVideos: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoFavoriteVideos: TableInfo = TableInfo("favorite_videos", _columnsFavoriteVideos, _foreignKeysFavoriteVideos, _indicesFavoriteVideos)
        // Reads the columns, keys and indexes of the table as it currently exists in the opened
        // file.
        val _existingFavoriteVideos: TableInfo = TableInfo.read(connection, "favorite_videos")
        // Any difference between the expected and live description fails validation right here.
        if (!_infoFavoriteVideos.equals(_existingFavoriteVideos)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions one after the other, which is the quickest way to see which column
          // differs.
          return RoomOpenDelegate.ValidationResult(false,
              "favorite_videos(com.veldevex.tube.data.local.FavoriteVideo).\n Expected:\n${_infoFavoriteVideos}\n Found:\n${_existingFavoriteVideos}")
        }
        // Same layout as favorite_videos apart from the first five columns; avatarUrl, source and
        // imported_at are its only nullable columns.
        val _columnsSubscribedChannels: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsSubscribedChannels.put("channelId", TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedChannels.put("channelUrl", TableInfo.Column("channelUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedChannels.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedChannels.put("avatarUrl", TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedChannels.put("subscribedAt", TableInfo.Column("subscribedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedChannels.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedChannels.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedChannels.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedChannels.put("dirty", TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedChannels.put("approval_status", TableInfo.Column("approval_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedChannels.put("source", TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscribedChannels.put("imported_at", TableInfo.Column("imported_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscribedChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesSubscribedChannels: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoSubscribedChannels: TableInfo = TableInfo("subscribed_channels", _columnsSubscribedChannels, _foreignKeysSubscribedChannels, _indicesSubscribedChannels)
        val _existingSubscribedChannels: TableInfo = TableInfo.read(connection, "subscribed_channels")
        if (!_infoSubscribedChannels.equals(_existingSubscribedChannels)) {
          return RoomOpenDelegate.ValidationResult(false,
              "subscribed_channels(com.veldevex.tube.data.local.SubscribedChannel).\n Expected:\n${_infoSubscribedChannels}\n Found:\n${_existingSubscribedChannels}")
        }
        // Nullable columns here are thumbnailUrl, uploaderName, source and imported_at, matching
        // the missing NOT NULL in the CREATE statement.
        val _columnsSavedPlaylists: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsSavedPlaylists.put("playlistId", TableInfo.Column("playlistId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("playlistUrl", TableInfo.Column("playlistUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("uploaderName", TableInfo.Column("uploaderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("savedAt", TableInfo.Column("savedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("dirty", TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("approval_status", TableInfo.Column("approval_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("source", TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaylists.put("imported_at", TableInfo.Column("imported_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedPlaylists: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesSavedPlaylists: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoSavedPlaylists: TableInfo = TableInfo("saved_playlists", _columnsSavedPlaylists, _foreignKeysSavedPlaylists, _indicesSavedPlaylists)
        val _existingSavedPlaylists: TableInfo = TableInfo.read(connection, "saved_playlists")
        if (!_infoSavedPlaylists.equals(_existingSavedPlaylists)) {
          return RoomOpenDelegate.ValidationResult(false,
              "saved_playlists(com.veldevex.tube.data.local.SavedPlaylist).\n Expected:\n${_infoSavedPlaylists}\n Found:\n${_existingSavedPlaylists}")
        }
        // Only isShort, fetchedAt and the three text identity columns are required; thumbnailUrl,
        // durationSeconds, viewCount and uploadedAt accept null.
        val _columnsChannelVideoCache: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsChannelVideoCache.put("videoId", TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelVideoCache.put("channelId", TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelVideoCache.put("channelName", TableInfo.Column("channelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelVideoCache.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelVideoCache.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelVideoCache.put("durationSeconds", TableInfo.Column("durationSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelVideoCache.put("viewCount", TableInfo.Column("viewCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelVideoCache.put("uploadedAt", TableInfo.Column("uploadedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelVideoCache.put("isShort", TableInfo.Column("isShort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelVideoCache.put("fetchedAt", TableInfo.Column("fetchedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChannelVideoCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesChannelVideoCache: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        // Arguments are index name, unique flag, indexed columns and their sort order. false here
        // matches the plain CREATE INDEX, with no UNIQUE keyword.
        _indicesChannelVideoCache.add(TableInfo.Index("index_channel_video_cache_channelId", false, listOf("channelId"), listOf("ASC")))
        _indicesChannelVideoCache.add(TableInfo.Index("index_channel_video_cache_uploadedAt", false, listOf("uploadedAt"), listOf("ASC")))
        val _infoChannelVideoCache: TableInfo = TableInfo("channel_video_cache", _columnsChannelVideoCache, _foreignKeysChannelVideoCache, _indicesChannelVideoCache)
        val _existingChannelVideoCache: TableInfo = TableInfo.read(connection, "channel_video_cache")
        if (!_infoChannelVideoCache.equals(_existingChannelVideoCache)) {
          return RoomOpenDelegate.ValidationResult(false,
              "channel_video_cache(com.veldevex.tube.data.local.ChannelVideoCache).\n Expected:\n${_infoChannelVideoCache}\n Found:\n${_existingChannelVideoCache}")
        }
        // Counters and timestamps are required. lastErrorMessage, etag, lastModified,
        // backoffUntilMs and both deepPage columns are nullable, seven columns in all.
        val _columnsChannelFeedRefreshState: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsChannelFeedRefreshState.put("channelId", TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelFeedRefreshState.put("lastSuccessfulFetchAt", TableInfo.Column("lastSuccessfulFetchAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelFeedRefreshState.put("lastAttemptAt", TableInfo.Column("lastAttemptAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelFeedRefreshState.put("lastErrorMessage", TableInfo.Column("lastErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelFeedRefreshState.put("etag", TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelFeedRefreshState.put("lastModified", TableInfo.Column("lastModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelFeedRefreshState.put("consecutiveErrorCount", TableInfo.Column("consecutiveErrorCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelFeedRefreshState.put("consecutiveEmptyCount", TableInfo.Column("consecutiveEmptyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelFeedRefreshState.put("backoffUntilMs", TableInfo.Column("backoffUntilMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelFeedRefreshState.put("deepPageUrl", TableInfo.Column("deepPageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelFeedRefreshState.put("deepPageCookiesJson", TableInfo.Column("deepPageCookiesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChannelFeedRefreshState: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesChannelFeedRefreshState: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoChannelFeedRefreshState: TableInfo = TableInfo("channel_feed_refresh_state", _columnsChannelFeedRefreshState, _foreignKeysChannelFeedRefreshState, _indicesChannelFeedRefreshState)
        val _existingChannelFeedRefreshState: TableInfo = TableInfo.read(connection, "channel_feed_refresh_state")
        if (!_infoChannelFeedRefreshState.equals(_existingChannelFeedRefreshState)) {
          return RoomOpenDelegate.ValidationResult(false,
              "channel_feed_refresh_state(com.veldevex.tube.data.local.ChannelFeedRefreshState).\n Expected:\n${_infoChannelFeedRefreshState}\n Found:\n${_existingChannelFeedRefreshState}")
        }
        // Smallest table checked, with four columns, only avatarUrl nullable.
        val _columnsFollowedChannels: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsFollowedChannels.put("channelId", TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowedChannels.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowedChannels.put("avatarUrl", TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowedChannels.put("followedAt", TableInfo.Column("followedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFollowedChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesFollowedChannels: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoFollowedChannels: TableInfo = TableInfo("followed_channels", _columnsFollowedChannels, _foreignKeysFollowedChannels, _indicesFollowedChannels)
        val _existingFollowedChannels: TableInfo = TableInfo.read(connection, "followed_channels")
        if (!_infoFollowedChannels.equals(_existingFollowedChannels)) {
          return RoomOpenDelegate.ValidationResult(false,
              "followed_channels(com.veldevex.tube.data.local.FollowedChannel).\n Expected:\n${_infoFollowedChannels}\n Found:\n${_existingFollowedChannels}")
        }
        // Two key columns here, so the position numbers matter: entityType is 1 and user_id is 2.
        val _columnsSyncState: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsSyncState.put("entityType", TableInfo.Column("entityType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 2 matches user_id being second in PRIMARY KEY(`entityType`, `user_id`);
        // swapping the positions would describe a different key and fail the comparison.
        _columnsSyncState.put("user_id", TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncState.put("last_cursor", TableInfo.Column("last_cursor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // last_doc_id is the only nullable column in sync_state.
        _columnsSyncState.put("last_doc_id", TableInfo.Column("last_doc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncState.put("last_sync_at", TableInfo.Column("last_sync_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncState: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesSyncState: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoSyncState: TableInfo = TableInfo("sync_state", _columnsSyncState, _foreignKeysSyncState, _indicesSyncState)
        val _existingSyncState: TableInfo = TableInfo.read(connection, "sync_state")
        if (!_infoSyncState.equals(_existingSyncState)) {
          return RoomOpenDelegate.ValidationResult(false,
              "sync_state(com.veldevex.tube.data.local.SyncStateEntity).\n Expected:\n${_infoSyncState}\n Found:\n${_existingSyncState}")
        }
        // Single-column key on user_id; all three columns are required.
        val _columnsAccountBinding: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsAccountBinding.put("user_id", TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountBinding.put("bound_at", TableInfo.Column("bound_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountBinding.put("initial_merge_done", TableInfo.Column("initial_merge_done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAccountBinding: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesAccountBinding: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoAccountBinding: TableInfo = TableInfo("account_binding", _columnsAccountBinding, _foreignKeysAccountBinding, _indicesAccountBinding)
        val _existingAccountBinding: TableInfo = TableInfo.read(connection, "account_binding")
        if (!_infoAccountBinding.equals(_existingAccountBinding)) {
          return RoomOpenDelegate.ValidationResult(false,
              "account_binding(com.veldevex.tube.data.local.AccountBindingEntity).\n Expected:\n${_infoAccountBinding}\n Found:\n${_existingAccountBinding}")
        }
        // Every column of this table belongs to the key, so no column carries position 0.
        val _columnsPlaylistVideoLink: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsPlaylistVideoLink.put("playlistId", TableInfo.Column("playlistId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistVideoLink.put("videoId", TableInfo.Column("videoId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylistVideoLink: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPlaylistVideoLink: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        // These two entries mirror the two CREATE INDEX statements on playlist_video_link.
        _indicesPlaylistVideoLink.add(TableInfo.Index("index_playlist_video_link_playlistId", false, listOf("playlistId"), listOf("ASC")))
        _indicesPlaylistVideoLink.add(TableInfo.Index("index_playlist_video_link_videoId", false, listOf("videoId"), listOf("ASC")))
        val _infoPlaylistVideoLink: TableInfo = TableInfo("playlist_video_link", _columnsPlaylistVideoLink, _foreignKeysPlaylistVideoLink, _indicesPlaylistVideoLink)
        val _existingPlaylistVideoLink: TableInfo = TableInfo.read(connection, "playlist_video_link")
        if (!_infoPlaylistVideoLink.equals(_existingPlaylistVideoLink)) {
          return RoomOpenDelegate.ValidationResult(false,
              "playlist_video_link(com.veldevex.tube.data.local.PlaylistVideoLink).\n Expected:\n${_infoPlaylistVideoLink}\n Found:\n${_existingPlaylistVideoLink}")
        }
        // Reached only when all nine tables matched their expected descriptions.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _delegate
  }

  /**
   * Both maps stay empty because no table here has an FTS shadow table and no view is defined.
   * Observers can only be told about changes to the nine names passed here.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf<String, MutableSet<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_videos",
        "subscribed_channels", "saved_playlists", "channel_video_cache",
        "channel_feed_refresh_state", "followed_channels", "sync_state", "account_binding",
        "playlist_video_link")
  }

  /**
   * The false argument tells performClear that no table declares foreign keys, which matches the
   * empty foreign-key sets in validation. Rows are deleted but tables, indexes and
   * room_master_table remain.
   */
  public override fun clearAllTables() {
    super.performClear(false, "favorite_videos", "subscribed_channels", "saved_playlists",
        "channel_video_cache", "channel_feed_refresh_state", "followed_channels", "sync_state",
        "account_binding", "playlist_video_link")
  }

  /**
   * No auto-migration specs are required, so the set is returned empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecs
  }

  /**
   * Returns an empty list, so Room gets no automatic migrations from this class whatever specs are
   * passed in.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Maps each DAO interface to the type converters its implementation declares it needs, one entry
   * per DAO, so Room can check that those converters were supplied.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
        mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(FavoriteVideoDao::class, FavoriteVideoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubscribedChannelDao::class,
        SubscribedChannelDao_Impl.getRequiredConverters())
    // SavedPlaylistDao_Impl exposes its list through a property instead of a
    // getRequiredConverters() call; the map takes the same List either way.
    _typeConvertersMap.put(SavedPlaylistDao::class, SavedPlaylistDao_Impl.requiredConverters)
    _typeConvertersMap.put(ChannelVideoCacheDao::class,
        ChannelVideoCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChannelFeedRefreshStateDao::class,
        ChannelFeedRefreshStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FollowedChannelDao::class, FollowedChannelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncStateDao::class, SyncStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AccountBindingDao::class, AccountBindingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlaylistVideoLinkDao::class,
        PlaylistVideoLinkDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Each accessor returns the lazily built instance, so repeated calls on one database return the
   * same DAO object.
   */
  public override fun favoriteVideoDao(): FavoriteVideoDao = _favoriteVideoDao.value

  public override fun subscribedChannelDao(): SubscribedChannelDao = _subscribedChannelDao.value

  public override fun savedPlaylistDao(): SavedPlaylistDao = _savedPlaylistDao.value

  public override fun channelVideoCacheDao(): ChannelVideoCacheDao = _channelVideoCacheDao.value

  /**
   * Same lazy lookup, wrapped onto a second line only because of its length.
   */
  public override fun channelFeedRefreshStateDao(): ChannelFeedRefreshStateDao =
      _channelFeedRefreshStateDao.value

  public override fun followedChannelDao(): FollowedChannelDao = _followedChannelDao.value

  public override fun syncStateDao(): SyncStateDao = _syncStateDao.value

  public override fun accountBindingDao(): AccountBindingDao = _accountBindingDao.value

  /**
   * Last of the nine accessors, one for each lazy field declared at the top of the class.
   */
  public override fun playlistVideoLinkDao(): PlaylistVideoLinkDao = _playlistVideoLinkDao.value
}
