/*
 * Creates the app's background workers on demand. The worker id fixed at construction decides
 * whether create builds a download worker or a download-expiry worker. Every dependency is fetched
 * from the providers of the component reached through the held SwitchingProvider2, at the time of
 * each call.
 */
package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.veldevex.tube.download.DownloadExpiryWorker;
import com.veldevex.tube.download.DownloadWorker;
import com.veldevex.tube.player.PlayerRepository;

import androidx.work.ListenableWorker;

import app.download.impl.CacheCleanupPolicy;
import app.download.impl.CacheStorage;
import app.download.impl.ExpiryPolicy;

import app.work3.WorkerCreator;

public final class AppWorkerFactory
        implements WorkerCreator {
    public final int workerId;
    public final SwitchingProvider2 module;

    public AppWorkerFactory(SwitchingProvider2 switchingProvider2, int workerId) {
        this.workerId = workerId;
        this.module = switchingProvider2;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        DownloadExpiryWorker downloadExpiryWorker;
        int workerId = this.workerId;
        SwitchingProvider2 switchingProvider2 = this.module;
        // Any nonzero id selects DownloadWorker, so only id 0 reaches the expiry branch below. For
        // example, ids 1 and 7 both yield a DownloadWorker.
        if (workerId != 0) {
            DownloadWorker downloadWorker = new DownloadWorker(context, workerParameters, (CacheStorage) switchingProvider2.component.cacheStorage.get(), (PlayerRepository) switchingProvider2.component.playerRepository.get(), (CacheCleanupPolicy) switchingProvider2.component.downloadQueue.get());
            return downloadWorker;
        }
        CacheStorage cacheStorage = (CacheStorage) switchingProvider2.component.cacheStorage.get();
        downloadExpiryWorker = new DownloadExpiryWorker(context, workerParameters, cacheStorage, (ExpiryPolicy) switchingProvider2.component.expiryPolicy.get());
        return downloadExpiryWorker;
    }
}
