package com.veldevex.tube

import android.app.Application
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.auth.AccountRepository
import app.clicks.DispatchingSuspendLambda
import app.context.ModuleContext
import app.di.ApplicationComponent
import app.di.StartupTask
import app.work3.MapWorkerFactory
import app.work3.WorkerCreator
import com.veldevex.tube.data.me.work.RefreshSubscriptionsWorker
import com.veldevex.tube.data.sync.SyncManager
import com.veldevex.tube.download.DownloadExpiryWorker
import com.veldevex.tube.download.DownloadWorker
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.schabi.newpipe.extractor.NewPipe
import javax.inject.Provider

/**
 * Owns the root component. WorkManager builds the app's workers through the component's worker
 * creators; at start the stream extractor gets the app's downloader, the process observer and the
 * account-sync coordinator are set up, dirty data is pushed and the account refreshed, then the
 * signed-in user's data is synced.
 */
class VeldeVexApplication : Application(), GeneratedComponentManager<Any>, Configuration.Provider {
    private val component: ApplicationComponent by lazy { ApplicationComponent(ModuleContext(this)) }

    val okHttpClient: OkHttpClient get() = component.okHttpClient.get()
    val accountRepository: AccountRepository get() = component.accountRepository.get()
    val syncManager: SyncManager get() = component.syncManager.get()
    val applicationScope: CoroutineScope get() = component.applicationScope.get()

    override fun generatedComponent(): Any = component

    @Suppress("UNCHECKED_CAST")
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(
                MapWorkerFactory(
                    mapOf(
                        DownloadExpiryWorker::class.java.name to component.providerF as Provider<WorkerCreator>,
                        DownloadWorker::class.java.name to component.providerAh as Provider<WorkerCreator>,
                        RefreshSubscriptionsWorker::class.java.name to component.providerBh as Provider<WorkerCreator>,
                    )
                )
            )
            .build()

    override fun onCreate() {
        super.onCreate()
        NewPipe.init(component.rateLimitedDownloader.get())
        ProcessLifecycleOwner.get().lifecycle.addObserver(component.providerBk.get())
        component.providerBm.get()
        StartupTask(this, 1).invoke()
        applicationScope.launch {
            // The start-up sync: like SyncManager.syncNow, a failed sync is logged and tried again later.
            try {
                DispatchingSuspendLambda(this@VeldeVexApplication).invoke(this)
            } catch (e: Exception) {
                Log.w("VeldeVexApplication", "Start-up sync failed", e)
            }
        }
    }
}
