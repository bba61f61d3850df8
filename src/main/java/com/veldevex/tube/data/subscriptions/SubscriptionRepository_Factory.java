/*
 * Supplies SubscriptionRepository objects for Dagger from eight dependencies: the app database;
 * five DAOs for channels, saved playlists, cached channel videos, feed refresh state and
 * playlist-video links; the account repository; and the sync manager. create stores one provider
 * per dependency. get() queries all eight in the order of newInstance's parameters and passes the
 * results on, building a new repository per call.
 */
package com.veldevex.tube.data.subscriptions;

import com.veldevex.tube.data.local.AppDatabase;
import com.veldevex.tube.data.local.ChannelFeedRefreshStateDao;
import com.veldevex.tube.data.local.ChannelVideoCacheDao;
import com.veldevex.tube.data.local.PlaylistVideoLinkDao;
import com.veldevex.tube.data.local.SavedPlaylistDao;
import com.veldevex.tube.data.local.SubscribedChannelDao;
import com.veldevex.tube.data.sync.SyncManager;

import app.auth.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Silences unchecked, rawtypes and cast warnings, along with the Kotlin internal-access checks,
 * for this class. It changes no behavior.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<SubscribedChannelDao> channelsProvider;

  private final Provider<SavedPlaylistDao> playlistsProvider;

  private final Provider<ChannelVideoCacheDao> cacheProvider;

  private final Provider<ChannelFeedRefreshStateDao> refreshStateProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SyncManager> syncManagerProvider;

  // Comes last in every parameter list, although the other DAOs sit earlier. When editing, keep
  // this positional order rather than regrouping the parameters by type.
  private final Provider<PlaylistVideoLinkDao> playlistLinksProvider;

  private SubscriptionRepository_Factory(Provider<AppDatabase> dbProvider,
      Provider<SubscribedChannelDao> channelsProvider, Provider<SavedPlaylistDao> playlistsProvider,
      Provider<ChannelVideoCacheDao> cacheProvider,
      Provider<ChannelFeedRefreshStateDao> refreshStateProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<SyncManager> syncManagerProvider,
      Provider<PlaylistVideoLinkDao> playlistLinksProvider) {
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
    // Each provider is called once per get(), left to right, and an exception from any provider
    // stops the call. All eight parameters have distinct types, so passing values in the wrong
    // slots would fail to compile rather than silently swap them.
    return newInstance(dbProvider.get(), channelsProvider.get(), playlistsProvider.get(), cacheProvider.get(), refreshStateProvider.get(), accountRepositoryProvider.get(), syncManagerProvider.get(), playlistLinksProvider.get());
  }

  public static SubscriptionRepository_Factory create(Provider<AppDatabase> dbProvider,
      Provider<SubscribedChannelDao> channelsProvider, Provider<SavedPlaylistDao> playlistsProvider,
      Provider<ChannelVideoCacheDao> cacheProvider,
      Provider<ChannelFeedRefreshStateDao> refreshStateProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<SyncManager> syncManagerProvider,
      Provider<PlaylistVideoLinkDao> playlistLinksProvider) {
    return new SubscriptionRepository_Factory(dbProvider, channelsProvider, playlistsProvider, cacheProvider, refreshStateProvider, accountRepositoryProvider, syncManagerProvider, playlistLinksProvider);
  }

  // Passes its eight arguments positionally to SubscriptionRepository's constructor. Nothing is
  // checked here, so any null argument goes straight through.
  public static SubscriptionRepository newInstance(AppDatabase db,
      SubscribedChannelDao channels, SavedPlaylistDao playlists, ChannelVideoCacheDao cache,
      ChannelFeedRefreshStateDao refreshState, AccountRepository accountRepository,
      SyncManager syncManager, PlaylistVideoLinkDao playlistLinks) {
    return new SubscriptionRepository(db, channels, playlists, cache, refreshState, accountRepository, syncManager, playlistLinks);
  }
}
