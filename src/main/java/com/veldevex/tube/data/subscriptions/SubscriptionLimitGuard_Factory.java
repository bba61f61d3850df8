package com.veldevex.tube.data.subscriptions;

import com.veldevex.tube.data.local.AppDatabase;
import com.veldevex.tube.data.local.SubscribedChannelDao;
import com.veldevex.tube.data.sync.SyncManager;

import app.auth.AccountRepository;

import wa.c_2;

/**
 * Builds SubscriptionLimitGuard from the channel DAO, the database, the account repository and the
 * sync manager, so a SyncManager must be obtainable before any guard is.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SubscriptionLimitGuard_Factory implements c_2<SubscriptionLimitGuard> {
  private final c_2<SubscribedChannelDao> channelsProvider;

  private final c_2<AppDatabase> dbProvider;

  private final c_2<AccountRepository> accountRepositoryProvider;

  private final c_2<SyncManager> syncManagerProvider;

  private SubscriptionLimitGuard_Factory(c_2<SubscribedChannelDao> channelsProvider,
      c_2<AppDatabase> dbProvider, c_2<AccountRepository> accountRepositoryProvider,
      c_2<SyncManager> syncManagerProvider) {
    this.channelsProvider = channelsProvider;
    this.dbProvider = dbProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public SubscriptionLimitGuard get() {
    // Providers are read in parameter order: channels, db, account, sync manager. All four types
    // differ, so swapping two arguments fails to compile instead of wiring the wrong object.
    return newInstance(channelsProvider.get(), dbProvider.get(), accountRepositoryProvider.get(), syncManagerProvider.get());
  }

  public static SubscriptionLimitGuard_Factory create(c_2<SubscribedChannelDao> channelsProvider,
      c_2<AppDatabase> dbProvider, c_2<AccountRepository> accountRepositoryProvider,
      c_2<SyncManager> syncManagerProvider) {
    return new SubscriptionLimitGuard_Factory(channelsProvider, dbProvider, accountRepositoryProvider, syncManagerProvider);
  }

  public static SubscriptionLimitGuard newInstance(SubscribedChannelDao channels, AppDatabase db,
      AccountRepository accountRepository, SyncManager syncManager) {
    return new SubscriptionLimitGuard(channels, db, accountRepository, syncManager);
  }
}
