package com.veldevex.tube.data.subscriptions;

import com.veldevex.tube.data.local.AppDatabase;
import com.veldevex.tube.data.local.ChannelFeedRefreshStateDao;
import com.veldevex.tube.data.local.ChannelVideoCacheDao;
import com.veldevex.tube.data.local.PlaylistVideoLinkDao;
import com.veldevex.tube.data.local.SavedPlaylistDao;
import com.veldevex.tube.data.local.SubscribedChannelDao;
import com.veldevex.tube.data.sync.SyncManager;

import app.auth.AccountRepository;

import wa.c_2;

/**
 * Builds SubscriptionRepository from eight providers: the database, DAOs for channels, playlists,
 * video cache and refresh state, the account repository, the sync manager and the playlist link
 * DAO. Nothing is read until get, so a null provider surfaces as a NullPointerException there, not
 * in create.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SubscriptionRepository_Factory implements c_2<SubscriptionRepository> {
  private final c_2<AppDatabase> dbProvider;

  private final c_2<SubscribedChannelDao> channelsProvider;

  private final c_2<SavedPlaylistDao> playlistsProvider;

  private final c_2<ChannelVideoCacheDao> cacheProvider;

  private final c_2<ChannelFeedRefreshStateDao> refreshStateProvider;

  private final c_2<AccountRepository> accountRepositoryProvider;

  private final c_2<SyncManager> syncManagerProvider;

  private final c_2<PlaylistVideoLinkDao> playlistLinksProvider;

  private SubscriptionRepository_Factory(c_2<AppDatabase> dbProvider,
      c_2<SubscribedChannelDao> channelsProvider, c_2<SavedPlaylistDao> playlistsProvider,
      c_2<ChannelVideoCacheDao> cacheProvider,
      c_2<ChannelFeedRefreshStateDao> refreshStateProvider,
      c_2<AccountRepository> accountRepositoryProvider, c_2<SyncManager> syncManagerProvider,
      c_2<PlaylistVideoLinkDao> playlistLinksProvider) {
    this.dbProvider = dbProvider;
    this.channelsProvider = channelsProvider;
    this.playlistsProvider = playlistsProvider;
    this.cacheProvider = cacheProvider;
    this.refreshStateProvider = refreshStateProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.playlistLinksProvider = playlistLinksProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // Each call builds a new repository. The eight parameter types are all distinct, so the
    // compiler rejects a misordered argument. Providers are read left to right, db first and
    // playlist links last.
    return newInstance(dbProvider.get(), channelsProvider.get(), playlistsProvider.get(), cacheProvider.get(), refreshStateProvider.get(), accountRepositoryProvider.get(), syncManagerProvider.get(), playlistLinksProvider.get());
  }

  public static SubscriptionRepository_Factory create(c_2<AppDatabase> dbProvider,
      c_2<SubscribedChannelDao> channelsProvider, c_2<SavedPlaylistDao> playlistsProvider,
      c_2<ChannelVideoCacheDao> cacheProvider,
      c_2<ChannelFeedRefreshStateDao> refreshStateProvider,
      c_2<AccountRepository> accountRepositoryProvider, c_2<SyncManager> syncManagerProvider,
      c_2<PlaylistVideoLinkDao> playlistLinksProvider) {
    return new SubscriptionRepository_Factory(dbProvider, channelsProvider, playlistsProvider, cacheProvider, refreshStateProvider, accountRepositoryProvider, syncManagerProvider, playlistLinksProvider);
  }

  // Takes dependencies the caller already holds and bypasses the providers.
  public static SubscriptionRepository newInstance(AppDatabase db,
      SubscribedChannelDao channels, SavedPlaylistDao playlists, ChannelVideoCacheDao cache,
      ChannelFeedRefreshStateDao refreshState, AccountRepository accountRepository,
      SyncManager syncManager, PlaylistVideoLinkDao playlistLinks) {
    return new SubscriptionRepository(db, channels, playlists, cache, refreshState, accountRepository, syncManager, playlistLinks);
  }
}
