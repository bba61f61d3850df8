/*
 * Supplies SyncManager objects for Dagger from a SyncApi, the app database and six DAOs covering
 * subscriptions, saved playlists, favorites, sync state, account binding and playlist-video links.
 * create stores one provider for each. get() resolves all eight left to right and hands them to
 * newInstance, which calls the SyncManager constructor, so each get() yields a new manager.
 */
package com.veldevex.tube.data.sync;

import com.veldevex.tube.data.local.AccountBindingDao;
import com.veldevex.tube.data.local.AppDatabase;
import com.veldevex.tube.data.local.FavoriteVideoDao;
import com.veldevex.tube.data.local.PlaylistVideoLinkDao;
import com.veldevex.tube.data.local.SavedPlaylistDao;
import com.veldevex.tube.data.local.SubscribedChannelDao;
import com.veldevex.tube.data.local.SyncStateDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncManager_Factory implements Factory<SyncManager> {
  // SyncApi needs no import because it lives in this same package.
  private final Provider<SyncApi> apiProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<SubscribedChannelDao> subsProvider;

  private final Provider<SavedPlaylistDao> playlistsProvider;

  private final Provider<FavoriteVideoDao> favoritesProvider;

  private final Provider<SyncStateDao> syncStateProvider;

  private final Provider<AccountBindingDao> bindingProvider;

  private final Provider<PlaylistVideoLinkDao> playlistLinksProvider;

  // Private, so callers go through create. The providers are stored without null checks, so a null
  // provider fails only when get() dereferences it.
  private SyncManager_Factory(Provider<SyncApi> apiProvider, Provider<AppDatabase> dbProvider,
      Provider<SubscribedChannelDao> subsProvider, Provider<SavedPlaylistDao> playlistsProvider,
      Provider<FavoriteVideoDao> favoritesProvider, Provider<SyncStateDao> syncStateProvider,
      Provider<AccountBindingDao> bindingProvider,
      Provider<PlaylistVideoLinkDao> playlistLinksProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.subsProvider = subsProvider;
    this.playlistsProvider = playlistsProvider;
    this.favoritesProvider = favoritesProvider;
    this.syncStateProvider = syncStateProvider;
    this.bindingProvider = bindingProvider;
    this.playlistLinksProvider = playlistLinksProvider;
  }

  @Override
  public SyncManager get() {
    // Asks apiProvider first and playlistLinksProvider last, one call each. If any provider
    // throws, the remaining providers are not asked and no SyncManager is built.
    return newInstance(apiProvider.get(), dbProvider.get(), subsProvider.get(), playlistsProvider.get(), favoritesProvider.get(), syncStateProvider.get(), bindingProvider.get(), playlistLinksProvider.get());
  }

  public static SyncManager_Factory create(Provider<SyncApi> apiProvider, Provider<AppDatabase> dbProvider,
      Provider<SubscribedChannelDao> subsProvider, Provider<SavedPlaylistDao> playlistsProvider,
      Provider<FavoriteVideoDao> favoritesProvider, Provider<SyncStateDao> syncStateProvider,
      Provider<AccountBindingDao> bindingProvider,
      Provider<PlaylistVideoLinkDao> playlistLinksProvider) {
    return new SyncManager_Factory(apiProvider, dbProvider, subsProvider, playlistsProvider, favoritesProvider, syncStateProvider, bindingProvider, playlistLinksProvider);
  }

  // The argument order mirrors the constructor exactly. Adding a dependency means changing this
  // method, create, the constructor and get() together.
  public static SyncManager newInstance(SyncApi api, AppDatabase db, SubscribedChannelDao subs,
      SavedPlaylistDao playlists, FavoriteVideoDao favorites, SyncStateDao syncState,
      AccountBindingDao binding, PlaylistVideoLinkDao playlistLinks) {
    return new SyncManager(api, db, subs, playlists, favorites, syncState, binding, playlistLinks);
  }
}
