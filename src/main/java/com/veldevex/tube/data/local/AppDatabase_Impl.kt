package com.veldevex.tube.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.Migration
import androidx.room.p0_2
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import app.room.ColumnInfo
import app.room.Index
import app.room.TableInfo
import app.schema.SchemaReader
import kotlin.reflect.KClass

/**
 * Each table appears in createAllTables, dropAllTables, onValidateSchema, the invalidation tracker
 * and clearAllTables. Adding or renaming a table means changing all five in step.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * lazy defaults to synchronized initialization. Each DAO is built once, on first access, even if
   * several threads ask at the same time, and that instance is shared afterwards.
   */
  private val _favoriteVideoDao: Lazy<FavoriteVideoDao> = lazy {
    FavoriteVideoDao_Impl(this)
  }

  private val _subscribedChannelDao: Lazy<SubscribedChannelDao> = lazy {
    SubscribedChannelDao_Impl(this)
  }

  private val _savedPlaylistDao: Lazy<SavedPlaylistDao> = lazy {
    SavedPlaylistDao_Impl(this)
  }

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

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The second argument is the identity hash that createAllTables also writes into
    // room_master_table. The two literals must stay identical, or a database that was just created
    // would be taken for a different schema than this class describes.
    val _delegate: RoomOpenDelegate = object : RoomOpenDelegate(11,
        "5eade72a873eaf2aac17e3b3b3d0c0d6", "3f3038f77292171e46ce5373147fdc80") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // favorite_videos, subscribed_channels and saved_playlists share the trailing columns
        // user_id, updated_at, deleted, dirty, approval_status, source and imported_at, with the
        // same types. Among these only source and imported_at may be NULL.
        p0_2.n("CREATE TABLE IF NOT EXISTS `favorite_videos` (`videoId` TEXT NOT NULL, `title` TEXT NOT NULL, `channelName` TEXT NOT NULL, `thumbnailUrl` TEXT, `durationSeconds` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `approval_status` TEXT NOT NULL, `source` TEXT, `imported_at` INTEGER, PRIMARY KEY(`videoId`))", connection)
        p0_2.n("CREATE TABLE IF NOT EXISTS `subscribed_channels` (`channelId` TEXT NOT NULL, `channelUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `avatarUrl` TEXT, `subscribedAt` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `approval_status` TEXT NOT NULL, `source` TEXT, `imported_at` INTEGER, PRIMARY KEY(`channelId`))", connection)
        p0_2.n("CREATE TABLE IF NOT EXISTS `saved_playlists` (`playlistId` TEXT NOT NULL, `playlistUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `thumbnailUrl` TEXT, `uploaderName` TEXT, `savedAt` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `approval_status` TEXT NOT NULL, `source` TEXT, `imported_at` INTEGER, PRIMARY KEY(`playlistId`))", connection)
        p0_2.n("CREATE TABLE IF NOT EXISTS `channel_video_cache` (`videoId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT, `durationSeconds` INTEGER, `viewCount` INTEGER, `uploadedAt` INTEGER, `isShort` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`videoId`))", connection)
        p0_2.n("CREATE INDEX IF NOT EXISTS `index_channel_video_cache_channelId` ON `channel_video_cache` (`channelId`)", connection)
        p0_2.n("CREATE INDEX IF NOT EXISTS `index_channel_video_cache_uploadedAt` ON `channel_video_cache` (`uploadedAt`)", connection)
        // consecutiveErrorCount and consecutiveEmptyCount are NOT NULL with no default, so every
        // insert must supply them. backoffUntilMs, etag, lastModified and the deep-page columns
        // may be NULL.
        p0_2.n("CREATE TABLE IF NOT EXISTS `channel_feed_refresh_state` (`channelId` TEXT NOT NULL, `lastSuccessfulFetchAt` INTEGER NOT NULL, `lastAttemptAt` INTEGER NOT NULL, `lastErrorMessage` TEXT, `etag` TEXT, `lastModified` TEXT, `consecutiveErrorCount` INTEGER NOT NULL, `consecutiveEmptyCount` INTEGER NOT NULL, `backoffUntilMs` INTEGER, `deepPageUrl` TEXT, `deepPageCookiesJson` TEXT, PRIMARY KEY(`channelId`))", connection)
        p0_2.n("CREATE TABLE IF NOT EXISTS `followed_channels` (`channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `avatarUrl` TEXT, `followedAt` INTEGER NOT NULL, PRIMARY KEY(`channelId`))", connection)
        // The composite key gives one sync cursor per entity type and user. last_doc_id is the
        // only column here that may be NULL.
        p0_2.n("CREATE TABLE IF NOT EXISTS `sync_state` (`entityType` TEXT NOT NULL, `user_id` TEXT NOT NULL, `last_cursor` INTEGER NOT NULL, `last_doc_id` TEXT, `last_sync_at` INTEGER NOT NULL, PRIMARY KEY(`entityType`, `user_id`))", connection)
        p0_2.n("CREATE TABLE IF NOT EXISTS `account_binding` (`user_id` TEXT NOT NULL, `bound_at` INTEGER NOT NULL, `initial_merge_done` INTEGER NOT NULL, PRIMARY KEY(`user_id`))", connection)
        p0_2.n("CREATE TABLE IF NOT EXISTS `playlist_video_link` (`playlistId` TEXT NOT NULL, `videoId` TEXT NOT NULL, PRIMARY KEY(`playlistId`, `videoId`))", connection)
        p0_2.n("CREATE INDEX IF NOT EXISTS `index_playlist_video_link_playlistId` ON `playlist_video_link` (`playlistId`)", connection)
        p0_2.n("CREATE INDEX IF NOT EXISTS `index_playlist_video_link_videoId` ON `playlist_video_link` (`videoId`)", connection)
        p0_2.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row. Running
        // createAllTables again overwrites the stored hash instead of adding a second row.
        p0_2.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5eade72a873eaf2aac17e3b3b3d0c0d6')", connection)
      }

      // room_master_table is not dropped here. The next createAllTables replaces its only row, so
      // a rebuild still ends with the current hash.
      public override fun dropAllTables(connection: SQLiteConnection) {
        p0_2.n("DROP TABLE IF EXISTS `favorite_videos`", connection)
        p0_2.n("DROP TABLE IF EXISTS `subscribed_channels`", connection)
        p0_2.n("DROP TABLE IF EXISTS `saved_playlists`", connection)
        p0_2.n("DROP TABLE IF EXISTS `channel_video_cache`", connection)
        p0_2.n("DROP TABLE IF EXISTS `channel_feed_refresh_state`", connection)
        p0_2.n("DROP TABLE IF EXISTS `followed_channels`", connection)
        p0_2.n("DROP TABLE IF EXISTS `sync_state`", connection)
        p0_2.n("DROP TABLE IF EXISTS `account_binding`", connection)
        p0_2.n("DROP TABLE IF EXISTS `playlist_video_link`", connection)
      }

      // This is empty, so a new database starts with no rows beyond the room_master_table entry.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // This runs on every open, so the invalidation tracker watches the tables through this
      // connection.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // This runs before any migration step changes tables. This schema creates no FTS tables, so
      // the call has no triggers to remove.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Tables are checked in the order below, and the first mismatch returns at once with an
      // Expected/Found dump. A later table's drift therefore only shows once the earlier one
      // matches. Any change to a CREATE statement in createAllTables must be repeated in these
      // maps, and the reverse, or opening the database fails here.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The first ColumnInfo argument is the column's position in the primary key, with 0 for
        // non-key columns. The boolean mirrors NOT NULL in the CREATE statement, so thumbnailUrl,
        // source and imported_at are the only nullable columns of favorite_videos.
        val _columnsFavoriteVideos: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        _columnsFavoriteVideos.put("videoId", ColumnInfo(1, "videoId", "TEXT", null, true, 1))
        _columnsFavoriteVideos.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        _columnsFavoriteVideos.put("channelName", ColumnInfo(0, "channelName", "TEXT", null, true, 1))
        _columnsFavoriteVideos.put("thumbnailUrl", ColumnInfo(0, "thumbnailUrl", "TEXT", null, false, 1))
        _columnsFavoriteVideos.put("durationSeconds", ColumnInfo(0, "durationSeconds", "INTEGER", null, true, 1))
        _columnsFavoriteVideos.put("addedAt", ColumnInfo(0, "addedAt", "INTEGER", null, true, 1))
        _columnsFavoriteVideos.put("user_id", ColumnInfo(0, "user_id", "TEXT", null, true, 1))
        _columnsFavoriteVideos.put("updated_at", ColumnInfo(0, "updated_at", "INTEGER", null, true, 1))
        _columnsFavoriteVideos.put("deleted", ColumnInfo(0, "deleted", "INTEGER", null, true, 1))
        _columnsFavoriteVideos.put("dirty", ColumnInfo(0, "dirty", "INTEGER", null, true, 1))
        _columnsFavoriteVideos.put("approval_status", ColumnInfo(0, "approval_status", "TEXT", null, true, 1))
        _columnsFavoriteVideos.put("source", ColumnInfo(0, "source", "TEXT", null, false, 1))
        _columnsFavoriteVideos.put("imported_at", ColumnInfo(0, "imported_at", "INTEGER", null, false, 1))
        // The set stays empty because no CREATE statement declares a FOREIGN KEY. The same holds
        // for every table below, so the schema does not tie link or cache rows to other tables.
        val _foreignKeysFavoriteVideos: MutableSet<Any> = mutableSetOf<Any>()
        val _indicesFavoriteVideos: MutableSet<Index> = mutableSetOf<Index>()
        val _infoFavoriteVideos: TableInfo = TableInfo("favorite_videos", _columnsFavoriteVideos, _foreignKeysFavoriteVideos, _indicesFavoriteVideos)
        val _existingFavoriteVideos: TableInfo = SchemaReader.read("favorite_videos", connection)
        if (!_infoFavoriteVideos.equals(_existingFavoriteVideos)) {
          return RoomOpenDelegate.ValidationResult(false,
              "favorite_videos(com.veldevex.tube.data.local.FavoriteVideo).\n Expected:\n${_infoFavoriteVideos}\n Found:\n${_existingFavoriteVideos}")
        }
        val _columnsSubscribedChannels: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        _columnsSubscribedChannels.put("channelId", ColumnInfo(1, "channelId", "TEXT", null, true, 1))
        _columnsSubscribedChannels.put("channelUrl", ColumnInfo(0, "channelUrl", "TEXT", null, true, 1))
        _columnsSubscribedChannels.put("name", ColumnInfo(0, "name", "TEXT", null, true, 1))
        _columnsSubscribedChannels.put("avatarUrl", ColumnInfo(0, "avatarUrl", "TEXT", null, false, 1))
        _columnsSubscribedChannels.put("subscribedAt", ColumnInfo(0, "subscribedAt", "INTEGER", null, true, 1))
        _columnsSubscribedChannels.put("user_id", ColumnInfo(0, "user_id", "TEXT", null, true, 1))
        _columnsSubscribedChannels.put("updated_at", ColumnInfo(0, "updated_at", "INTEGER", null, true, 1))
        _columnsSubscribedChannels.put("deleted", ColumnInfo(0, "deleted", "INTEGER", null, true, 1))
        _columnsSubscribedChannels.put("dirty", ColumnInfo(0, "dirty", "INTEGER", null, true, 1))
        _columnsSubscribedChannels.put("approval_status", ColumnInfo(0, "approval_status", "TEXT", null, true, 1))
        _columnsSubscribedChannels.put("source", ColumnInfo(0, "source", "TEXT", null, false, 1))
        _columnsSubscribedChannels.put("imported_at", ColumnInfo(0, "imported_at", "INTEGER", null, false, 1))
        val _foreignKeysSubscribedChannels: MutableSet<Any> = mutableSetOf<Any>()
        val _indicesSubscribedChannels: MutableSet<Index> = mutableSetOf<Index>()
        val _infoSubscribedChannels: TableInfo = TableInfo("subscribed_channels", _columnsSubscribedChannels, _foreignKeysSubscribedChannels, _indicesSubscribedChannels)
        val _existingSubscribedChannels: TableInfo = SchemaReader.read("subscribed_channels", connection)
        if (!_infoSubscribedChannels.equals(_existingSubscribedChannels)) {
          return RoomOpenDelegate.ValidationResult(false,
              "subscribed_channels(com.veldevex.tube.data.local.SubscribedChannel).\n Expected:\n${_infoSubscribedChannels}\n Found:\n${_existingSubscribedChannels}")
        }
        val _columnsSavedPlaylists: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        _columnsSavedPlaylists.put("playlistId", ColumnInfo(1, "playlistId", "TEXT", null, true, 1))
        _columnsSavedPlaylists.put("playlistUrl", ColumnInfo(0, "playlistUrl", "TEXT", null, true, 1))
        _columnsSavedPlaylists.put("name", ColumnInfo(0, "name", "TEXT", null, true, 1))
        _columnsSavedPlaylists.put("thumbnailUrl", ColumnInfo(0, "thumbnailUrl", "TEXT", null, false, 1))
        _columnsSavedPlaylists.put("uploaderName", ColumnInfo(0, "uploaderName", "TEXT", null, false, 1))
        _columnsSavedPlaylists.put("savedAt", ColumnInfo(0, "savedAt", "INTEGER", null, true, 1))
        _columnsSavedPlaylists.put("user_id", ColumnInfo(0, "user_id", "TEXT", null, true, 1))
        _columnsSavedPlaylists.put("updated_at", ColumnInfo(0, "updated_at", "INTEGER", null, true, 1))
        _columnsSavedPlaylists.put("deleted", ColumnInfo(0, "deleted", "INTEGER", null, true, 1))
        _columnsSavedPlaylists.put("dirty", ColumnInfo(0, "dirty", "INTEGER", null, true, 1))
        _columnsSavedPlaylists.put("approval_status", ColumnInfo(0, "approval_status", "TEXT", null, true, 1))
        _columnsSavedPlaylists.put("source", ColumnInfo(0, "source", "TEXT", null, false, 1))
        _columnsSavedPlaylists.put("imported_at", ColumnInfo(0, "imported_at", "INTEGER", null, false, 1))
        val _foreignKeysSavedPlaylists: MutableSet<Any> = mutableSetOf<Any>()
        val _indicesSavedPlaylists: MutableSet<Index> = mutableSetOf<Index>()
        val _infoSavedPlaylists: TableInfo = TableInfo("saved_playlists", _columnsSavedPlaylists, _foreignKeysSavedPlaylists, _indicesSavedPlaylists)
        val _existingSavedPlaylists: TableInfo = SchemaReader.read("saved_playlists", connection)
        if (!_infoSavedPlaylists.equals(_existingSavedPlaylists)) {
          return RoomOpenDelegate.ValidationResult(false,
              "saved_playlists(com.veldevex.tube.data.local.SavedPlaylist).\n Expected:\n${_infoSavedPlaylists}\n Found:\n${_existingSavedPlaylists}")
        }
        val _columnsChannelVideoCache: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        _columnsChannelVideoCache.put("videoId", ColumnInfo(1, "videoId", "TEXT", null, true, 1))
        _columnsChannelVideoCache.put("channelId", ColumnInfo(0, "channelId", "TEXT", null, true, 1))
        _columnsChannelVideoCache.put("channelName", ColumnInfo(0, "channelName", "TEXT", null, true, 1))
        _columnsChannelVideoCache.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        _columnsChannelVideoCache.put("thumbnailUrl", ColumnInfo(0, "thumbnailUrl", "TEXT", null, false, 1))
        // Here durationSeconds may be NULL, unlike the column of the same name in favorite_videos,
        // so code reading the cache has to handle a missing duration. viewCount and uploadedAt are
        // nullable as well.
        _columnsChannelVideoCache.put("durationSeconds", ColumnInfo(0, "durationSeconds", "INTEGER", null, false, 1))
        _columnsChannelVideoCache.put("viewCount", ColumnInfo(0, "viewCount", "INTEGER", null, false, 1))
        _columnsChannelVideoCache.put("uploadedAt", ColumnInfo(0, "uploadedAt", "INTEGER", null, false, 1))
        _columnsChannelVideoCache.put("isShort", ColumnInfo(0, "isShort", "INTEGER", null, true, 1))
        _columnsChannelVideoCache.put("fetchedAt", ColumnInfo(0, "fetchedAt", "INTEGER", null, true, 1))
        val _foreignKeysChannelVideoCache: MutableSet<Any> = mutableSetOf<Any>()
        val _indicesChannelVideoCache: MutableSet<Index> = mutableSetOf<Index>()
        // These names must match the CREATE INDEX statements for channel_video_cache exactly.
        // false marks each index as non-unique, so many cached videos may share one channelId or
        // one uploadedAt.
        _indicesChannelVideoCache.add(Index("index_channel_video_cache_channelId", false, listOf("channelId"), listOf("ASC")))
        _indicesChannelVideoCache.add(Index("index_channel_video_cache_uploadedAt", false, listOf("uploadedAt"), listOf("ASC")))
        val _infoChannelVideoCache: TableInfo = TableInfo("channel_video_cache", _columnsChannelVideoCache, _foreignKeysChannelVideoCache, _indicesChannelVideoCache)
        val _existingChannelVideoCache: TableInfo = SchemaReader.read("channel_video_cache", connection)
        if (!_infoChannelVideoCache.equals(_existingChannelVideoCache)) {
          return RoomOpenDelegate.ValidationResult(false,
              "channel_video_cache(com.veldevex.tube.data.local.ChannelVideoCache).\n Expected:\n${_infoChannelVideoCache}\n Found:\n${_existingChannelVideoCache}")
        }
        val _columnsChannelFeedRefreshState: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        _columnsChannelFeedRefreshState.put("channelId", ColumnInfo(1, "channelId", "TEXT", null, true, 1))
        _columnsChannelFeedRefreshState.put("lastSuccessfulFetchAt", ColumnInfo(0, "lastSuccessfulFetchAt", "INTEGER", null, true, 1))
        _columnsChannelFeedRefreshState.put("lastAttemptAt", ColumnInfo(0, "lastAttemptAt", "INTEGER", null, true, 1))
        _columnsChannelFeedRefreshState.put("lastErrorMessage", ColumnInfo(0, "lastErrorMessage", "TEXT", null, false, 1))
        _columnsChannelFeedRefreshState.put("etag", ColumnInfo(0, "etag", "TEXT", null, false, 1))
        _columnsChannelFeedRefreshState.put("lastModified", ColumnInfo(0, "lastModified", "TEXT", null, false, 1))
        _columnsChannelFeedRefreshState.put("consecutiveErrorCount", ColumnInfo(0, "consecutiveErrorCount", "INTEGER", null, true, 1))
        _columnsChannelFeedRefreshState.put("consecutiveEmptyCount", ColumnInfo(0, "consecutiveEmptyCount", "INTEGER", null, true, 1))
        _columnsChannelFeedRefreshState.put("backoffUntilMs", ColumnInfo(0, "backoffUntilMs", "INTEGER", null, false, 1))
        _columnsChannelFeedRefreshState.put("deepPageUrl", ColumnInfo(0, "deepPageUrl", "TEXT", null, false, 1))
        _columnsChannelFeedRefreshState.put("deepPageCookiesJson", ColumnInfo(0, "deepPageCookiesJson", "TEXT", null, false, 1))
        val _foreignKeysChannelFeedRefreshState: MutableSet<Any> = mutableSetOf<Any>()
        val _indicesChannelFeedRefreshState: MutableSet<Index> = mutableSetOf<Index>()
        val _infoChannelFeedRefreshState: TableInfo = TableInfo("channel_feed_refresh_state", _columnsChannelFeedRefreshState, _foreignKeysChannelFeedRefreshState, _indicesChannelFeedRefreshState)
        val _existingChannelFeedRefreshState: TableInfo = SchemaReader.read("channel_feed_refresh_state", connection)
        if (!_infoChannelFeedRefreshState.equals(_existingChannelFeedRefreshState)) {
          return RoomOpenDelegate.ValidationResult(false,
              "channel_feed_refresh_state(com.veldevex.tube.data.local.ChannelFeedRefreshState).\n Expected:\n${_infoChannelFeedRefreshState}\n Found:\n${_existingChannelFeedRefreshState}")
        }
        val _columnsFollowedChannels: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        _columnsFollowedChannels.put("channelId", ColumnInfo(1, "channelId", "TEXT", null, true, 1))
        _columnsFollowedChannels.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        _columnsFollowedChannels.put("avatarUrl", ColumnInfo(0, "avatarUrl", "TEXT", null, false, 1))
        _columnsFollowedChannels.put("followedAt", ColumnInfo(0, "followedAt", "INTEGER", null, true, 1))
        val _foreignKeysFollowedChannels: MutableSet<Any> = mutableSetOf<Any>()
        val _indicesFollowedChannels: MutableSet<Index> = mutableSetOf<Index>()
        val _infoFollowedChannels: TableInfo = TableInfo("followed_channels", _columnsFollowedChannels, _foreignKeysFollowedChannels, _indicesFollowedChannels)
        val _existingFollowedChannels: TableInfo = SchemaReader.read("followed_channels", connection)
        if (!_infoFollowedChannels.equals(_existingFollowedChannels)) {
          return RoomOpenDelegate.ValidationResult(false,
              "followed_channels(com.veldevex.tube.data.local.FollowedChannel).\n Expected:\n${_infoFollowedChannels}\n Found:\n${_existingFollowedChannels}")
        }
        val _columnsSyncState: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        // Positions 1 and 2 follow PRIMARY KEY(`entityType`, `user_id`), giving one row per entity
        // type per user. Swapping the order in either place makes the expected and found tables
        // differ.
        _columnsSyncState.put("entityType", ColumnInfo(1, "entityType", "TEXT", null, true, 1))
        _columnsSyncState.put("user_id", ColumnInfo(2, "user_id", "TEXT", null, true, 1))
        _columnsSyncState.put("last_cursor", ColumnInfo(0, "last_cursor", "INTEGER", null, true, 1))
        _columnsSyncState.put("last_doc_id", ColumnInfo(0, "last_doc_id", "TEXT", null, false, 1))
        _columnsSyncState.put("last_sync_at", ColumnInfo(0, "last_sync_at", "INTEGER", null, true, 1))
        val _foreignKeysSyncState: MutableSet<Any> = mutableSetOf<Any>()
        val _indicesSyncState: MutableSet<Index> = mutableSetOf<Index>()
        val _infoSyncState: TableInfo = TableInfo("sync_state", _columnsSyncState, _foreignKeysSyncState, _indicesSyncState)
        val _existingSyncState: TableInfo = SchemaReader.read("sync_state", connection)
        if (!_infoSyncState.equals(_existingSyncState)) {
          return RoomOpenDelegate.ValidationResult(false,
              "sync_state(com.veldevex.tube.data.local.SyncStateEntity).\n Expected:\n${_infoSyncState}\n Found:\n${_existingSyncState}")
        }
        val _columnsAccountBinding: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        _columnsAccountBinding.put("user_id", ColumnInfo(1, "user_id", "TEXT", null, true, 1))
        _columnsAccountBinding.put("bound_at", ColumnInfo(0, "bound_at", "INTEGER", null, true, 1))
        _columnsAccountBinding.put("initial_merge_done", ColumnInfo(0, "initial_merge_done", "INTEGER", null, true, 1))
        val _foreignKeysAccountBinding: MutableSet<Any> = mutableSetOf<Any>()
        val _indicesAccountBinding: MutableSet<Index> = mutableSetOf<Index>()
        val _infoAccountBinding: TableInfo = TableInfo("account_binding", _columnsAccountBinding, _foreignKeysAccountBinding, _indicesAccountBinding)
        val _existingAccountBinding: TableInfo = SchemaReader.read("account_binding", connection)
        if (!_infoAccountBinding.equals(_existingAccountBinding)) {
          return RoomOpenDelegate.ValidationResult(false,
              "account_binding(com.veldevex.tube.data.local.AccountBindingEntity).\n Expected:\n${_infoAccountBinding}\n Found:\n${_existingAccountBinding}")
        }
        val _columnsPlaylistVideoLink: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        // This uses the same composite scheme as sync_state, so a given playlist and video pair
        // can be stored only once.
        _columnsPlaylistVideoLink.put("playlistId", ColumnInfo(1, "playlistId", "TEXT", null, true, 1))
        _columnsPlaylistVideoLink.put("videoId", ColumnInfo(2, "videoId", "TEXT", null, true, 1))
        val _foreignKeysPlaylistVideoLink: MutableSet<Any> = mutableSetOf<Any>()
        val _indicesPlaylistVideoLink: MutableSet<Index> = mutableSetOf<Index>()
        // A separate videoId index serves lookups by video alone, which the (playlistId, videoId)
        // key does not lead with.
        _indicesPlaylistVideoLink.add(Index("index_playlist_video_link_playlistId", false, listOf("playlistId"), listOf("ASC")))
        _indicesPlaylistVideoLink.add(Index("index_playlist_video_link_videoId", false, listOf("videoId"), listOf("ASC")))
        val _infoPlaylistVideoLink: TableInfo = TableInfo("playlist_video_link", _columnsPlaylistVideoLink, _foreignKeysPlaylistVideoLink, _indicesPlaylistVideoLink)
        val _existingPlaylistVideoLink: TableInfo = SchemaReader.read("playlist_video_link", connection)
        if (!_infoPlaylistVideoLink.equals(_existingPlaylistVideoLink)) {
          return RoomOpenDelegate.ValidationResult(false,
              "playlist_video_link(com.veldevex.tube.data.local.PlaylistVideoLink).\n Expected:\n${_infoPlaylistVideoLink}\n Found:\n${_existingPlaylistVideoLink}")
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _delegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because no table is created as FTS and no view is created. There is no
    // shadow or view table to map onto the tables it reads.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf<String, MutableSet<String>>()
    // Every table created above is listed here so that observers are told when any of them
    // changes. A table added to createAllTables but left out of this list would change without
    // observers hearing of it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_videos",
        "subscribed_channels", "saved_playlists", "channel_video_cache",
        "channel_feed_refresh_state", "followed_channels", "sync_state", "account_binding",
        "playlist_video_link")
  }

  /**
   * performClear deletes rows from the listed tables and keeps the tables themselves. false
   * matches the empty foreign-key sets, so no foreign-key handling is requested around the
   * deletes.
   */
  public override fun clearAllTables() {
    super.performClear(false, "favorite_videos", "subscribed_channels", "saved_playlists",
        "channel_video_cache", "channel_feed_refresh_state", "followed_channels", "sync_state",
        "account_binding", "playlist_video_link")
  }

  /**
   * The set is empty because no auto-migrations are declared, so no spec instances have to be
   * supplied. createAutoMigrations likewise returns an empty list.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<Any>> {
    val _autoMigrationSpecs: MutableSet<KClass<Any>> = mutableSetOf<KClass<Any>>()
    return _autoMigrationSpecs
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<Any>, Any>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * This maps each DAO interface to the converter classes its implementation reports. A DAO added
   * to the database needs an entry here as well as an accessor below.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
        mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(FavoriteVideoDao::class, FavoriteVideoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubscribedChannelDao::class,
        SubscribedChannelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SavedPlaylistDao::class, SavedPlaylistDao_Impl.getRequiredConverters())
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
   * Each accessor returns the single lazily built instance, so callers share DAO objects rather
   * than getting a new one per call.
   */
  public override fun favoriteVideoDao(): FavoriteVideoDao = _favoriteVideoDao.value

  public override fun subscribedChannelDao(): SubscribedChannelDao = _subscribedChannelDao.value

  public override fun savedPlaylistDao(): SavedPlaylistDao = _savedPlaylistDao.value

  public override fun channelVideoCacheDao(): ChannelVideoCacheDao = _channelVideoCacheDao.value

  public override fun channelFeedRefreshStateDao(): ChannelFeedRefreshStateDao =
      _channelFeedRefreshStateDao.value

  public override fun followedChannelDao(): FollowedChannelDao = _followedChannelDao.value

  public override fun syncStateDao(): SyncStateDao = _syncStateDao.value

  public override fun accountBindingDao(): AccountBindingDao = _accountBindingDao.value

  public override fun playlistVideoLinkDao(): PlaylistVideoLinkDao = _playlistVideoLinkDao.value
}
