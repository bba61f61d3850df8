/*
 * Supplies SubscriptionLimitGuard objects for Dagger from four dependencies: the
 * subscribed-channel DAO, the app database, the account repository and the sync manager. create
 * keeps a provider for each. get() resolves them left to right and passes the results to
 * newInstance, which calls the guard's constructor, so each get() builds a new guard.
 */
package com.veldevex.tube.data.subscriptions;

import com.veldevex.tube.data.local.AppDatabase;
import com.veldevex.tube.data.local.SubscribedChannelDao;
import com.veldevex.tube.data.sync.SyncManager;

import app.auth.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SubscriptionLimitGuard_Factory implements Factory<SubscriptionLimitGuard> {
  // The DAO and the database arrive through separate providers, so this factory never derives one
  // from the other.
  private final Provider<SubscribedChannelDao> channelsProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private SubscriptionLimitGuard_Factory(Provider<SubscribedChannelDao> channelsProvider,
      Provider<AppDatabase> dbProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.channelsProvider = channelsProvider;
    this.dbProvider = dbProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public SubscriptionLimitGuard get() {
    return newInstance(channelsProvider.get(), dbProvider.get(), accountRepositoryProvider.get(), syncManagerProvider.get());
  }

  public static SubscriptionLimitGuard_Factory create(Provider<SubscribedChannelDao> channelsProvider,
      Provider<AppDatabase> dbProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<SyncManager> syncManagerProvider) {
    return new SubscriptionLimitGuard_Factory(channelsProvider, dbProvider, accountRepositoryProvider, syncManagerProvider);
  }

  // Lets other code build a guard from objects it already holds. The argument order matches the
  // constructor and must stay in step with get().
  public static SubscriptionLimitGuard newInstance(SubscribedChannelDao channels, AppDatabase db,
      AccountRepository accountRepository, SyncManager syncManager) {
    return new SubscriptionLimitGuard(channels, db, accountRepository, syncManager);
  }
}
