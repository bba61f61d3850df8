/*
 * Builds FavoritesRepositoryImpl objects from three providers: the favorite-video DAO, the account
 * repository and the sync manager. create stores the providers. get resolves each one, casts the
 * result and passes them to newInstance, which calls the constructor in that fixed order.
 */
package com.veldevex.tube.data.local;

import com.veldevex.tube.data.sync.SyncManager;

import app.auth.AccountRepository;

import javax.inject.Provider;

public final class FavoritesRepositoryImpl_Factory implements Provider {
    private final Provider favoriteVideoDaoProvider;
    private final Provider accountRepositoryProvider;
    private final Provider syncManagerProvider;

    private FavoritesRepositoryImpl_Factory(Provider favoriteVideoDaoProvider, Provider accountRepositoryProvider, Provider syncManagerProvider) {
        this.favoriteVideoDaoProvider = favoriteVideoDaoProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.syncManagerProvider = syncManagerProvider;
    }

    public static FavoritesRepositoryImpl_Factory create(Provider favoriteVideoDaoProvider, Provider accountRepositoryProvider, Provider syncManagerProvider) {
        return new FavoritesRepositoryImpl_Factory(favoriteVideoDaoProvider, accountRepositoryProvider, syncManagerProvider);
    }

    /**
     * Direct construction path for callers that already hold the DAO, account repository and sync
     * manager.
     */
    public static FavoritesRepositoryImpl newInstance(FavoriteVideoDao favoriteVideoDao, AccountRepository accountRepository, SyncManager syncManager) {
        return new FavoritesRepositoryImpl(favoriteVideoDao, accountRepository, syncManager);
    }

    @Override // javax.inject.Provider
    public FavoritesRepositoryImpl get() {
        // Each call resolves all three providers anew. The DAO passed in may be the one that
        // AppDatabaseSupplier creates, depending on how the provider is wired.
        return newInstance((FavoriteVideoDao) this.favoriteVideoDaoProvider.get(), (AccountRepository) this.accountRepositoryProvider.get(), (SyncManager) this.syncManagerProvider.get());
    }
}
