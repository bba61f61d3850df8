/*
 * Implements the assisted factory for the subscription refresh worker. WorkManager supplies the
 * context and parameters, and the other five dependencies are fetched from the component behind
 * the held SwitchingProvider2 on every create call.
 */
package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.veldevex.tube.data.local.ChannelVideoCacheDao;
import com.veldevex.tube.data.me.MeFeedRepository;
import com.veldevex.tube.data.me.MeRefreshTelemetry;
import com.veldevex.tube.data.me.work.RefreshSubscriptionsWorker;
import com.veldevex.tube.data.me.work.RefreshSubscriptionsWorker_AssistedFactory;
import com.veldevex.tube.data.sync.SyncManager;

import androidx.work.ListenableWorker;

import app.auth.AccountRepository;

public final class RefreshSubscriptionsWorkerFactory
        implements RefreshSubscriptionsWorker_AssistedFactory {
    public final SwitchingProvider2 module;

    public RefreshSubscriptionsWorkerFactory(SwitchingProvider2 switchingProvider2) {
        this.module = switchingProvider2;
    }

    /**
     * Dependencies are fetched in the order the worker's constructor takes them after context and
     * parameters. The locals only name each value before the single constructor call.
     */
    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        SwitchingProvider2 switchingProvider2 = this.module;
        // Nothing is cached in this factory, so whether two workers share a repository depends on
        // how the component's providers are scoped.
        MeFeedRepository meFeedRepository = (MeFeedRepository) switchingProvider2.component.meFeedRepository.get();
        MeRefreshTelemetry meRefreshTelemetry = (MeRefreshTelemetry) switchingProvider2.component.meRefreshTelemetry.get();
        ChannelVideoCacheDao channelVideoCacheDao = (ChannelVideoCacheDao) switchingProvider2.component.channelVideoCacheDao.get();
        SyncManager syncManager = (SyncManager) switchingProvider2.component.syncManager.get();
        AccountRepository accountRepository = (AccountRepository) switchingProvider2.component.accountRepository.get();
        RefreshSubscriptionsWorker refreshSubscriptionsWorker = new RefreshSubscriptionsWorker(context, workerParameters, meFeedRepository, meRefreshTelemetry, channelVideoCacheDao, syncManager, accountRepository);
        return refreshSubscriptionsWorker;
    }
}
