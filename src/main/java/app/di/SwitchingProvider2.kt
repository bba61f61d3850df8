/*
 * Builds the application's shared objects on demand, one kind per integer id. SwitchingProvider2
 * holds an ApplicationComponent and an id fixed at construction, and get() runs the matching
 * branch. Each branch reads its dependencies through the component's provider fields, so one get()
 * can set off construction of many other objects. get() keeps no state of its own. Every call runs
 * its branch again and builds a new object, except where a branch returns another component field
 * or a library's getInstance result. Any reuse therefore depends on how the component wraps these
 * providers.
 */
package app.di

import android.app.ActivityManager
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.room.Room
import androidx.work.WorkManager
import account.ProfileStore
import app.account.AccountPrefs
import app.auth.AccountRepositoryImpl
import app.auth.AccountStatusInterceptor
import app.auth.AuthRepository
import app.auth.FirebaseAuthInterceptor
import app.auth.LastKnownAccountStore
import app.cache.HttpCacheFactory
import app.cache.StreamCacheProvider
import app.cache.ThumbnailCache
import app.download.impl.CacheCleanupPolicy
import app.download.impl.CacheManager
import app.download.impl.CacheStorage
import app.download.impl.DownloadDefaults
import app.download.impl.ExpiryPolicy
import app.lifecycle.ForegroundObserver
import app.metrics.ExtractorMetricsLogger
import app.metrics.ExtractorMetricsReporter
import app.metrics.MetricsCollector
import app.telemetry.TelemetryClient
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.veldevex.tube.data.account.AccountService
import com.veldevex.tube.data.account.AccountUpdateApi
import com.veldevex.tube.data.account.AccountUpdateRepository
import com.veldevex.tube.data.account.LocalAccountDataWiper
import com.veldevex.tube.data.approvals.ApprovalApi
import com.veldevex.tube.data.approvals.MySubmissionsRepository
import com.veldevex.tube.data.approvals.dto.FirestoreTimestampAdapter
import com.veldevex.tube.data.channel.NewPipeChannelDetailRepository
import com.veldevex.tube.data.extractor.CooldownState
import com.veldevex.tube.data.extractor.DubAudioEnumerator
import com.veldevex.tube.data.extractor.DubAudioResolver
import com.veldevex.tube.data.extractor.GlobalNewPipeRateLimiter
import com.veldevex.tube.data.extractor.NewPipeExtractorClient
import com.veldevex.tube.data.extractor.OkHttpDownloader
import com.veldevex.tube.data.extractor.RateLimitedDownloader
import com.veldevex.tube.data.extractor.YoutubeClientRotator
import com.veldevex.tube.data.extractor.cache.MetadataCache
import com.veldevex.tube.data.extractor.nsig.NsigSolver
import com.veldevex.tube.data.extractor.potoken.WebViewPoTokenProvider
import com.veldevex.tube.data.filters.FilterManager
import com.veldevex.tube.data.importflow.ImportApi
import com.veldevex.tube.data.importflow.YouTubeImportRepository
import com.veldevex.tube.data.index.IndexRepository
import com.veldevex.tube.data.local.AppDatabase
import com.veldevex.tube.data.local.FavoritesRepositoryImpl
import com.veldevex.tube.data.local.MIGRATION_10_11
import com.veldevex.tube.data.local.MIGRATION_1_2
import com.veldevex.tube.data.local.MIGRATION_2_3
import com.veldevex.tube.data.local.MIGRATION_3_4
import com.veldevex.tube.data.local.MIGRATION_4_5
import com.veldevex.tube.data.local.MIGRATION_5_6
import com.veldevex.tube.data.local.MIGRATION_6_7
import com.veldevex.tube.data.local.MIGRATION_7_8
import com.veldevex.tube.data.local.MIGRATION_8_9
import com.veldevex.tube.data.local.MIGRATION_9_10
import com.veldevex.tube.data.me.AtomChannelFeedFetcher
import com.veldevex.tube.data.me.AtomFeedParser
import com.veldevex.tube.data.me.ChannelDeepPaginator
import com.veldevex.tube.data.me.MeFeedRepository
import com.veldevex.tube.data.me.MeRefreshTelemetry
import com.veldevex.tube.data.me.work.RefreshScheduler
import com.veldevex.tube.data.playlist.NewPipePlaylistDetailRepository
import com.veldevex.tube.data.report.RetrofitReportRepository
import com.veldevex.tube.data.search.YouTubeSearchApi
import com.veldevex.tube.data.search.YouTubeSearchRepository
import com.veldevex.tube.data.shorts.ShortsFeedRepository
import com.veldevex.tube.data.source.RetrofitContentService
import com.veldevex.tube.data.source.api.ContentApi
import com.veldevex.tube.data.source.api.IndexApi
import com.veldevex.tube.data.source.api.ReportApi
import com.veldevex.tube.data.subscriptions.SubscriptionLimitGuard
import com.veldevex.tube.data.subscriptions.SubscriptionRepository
import com.veldevex.tube.data.sync.SyncApi
import com.veldevex.tube.data.sync.SyncManager
import com.veldevex.tube.data.youtube.GoogleYouTubeAuthManager
import com.veldevex.tube.data.youtube.YouTubeImportApi
import com.veldevex.tube.data.youtube.YouTubeImportRemoteSource
import com.veldevex.tube.di.OffsetDateTimeAdapter
import com.veldevex.tube.player.AdaptiveBufferPolicy
import com.veldevex.tube.player.ColdStartQualityChooser
import com.veldevex.tube.player.CronetDataSourceFactory
import com.veldevex.tube.player.DashSourceBuilder
import com.veldevex.tube.player.DefaultPlayerRepository
import com.veldevex.tube.player.DefaultStreamPrefetchService
import com.veldevex.tube.player.ExtractionRateLimiter
import com.veldevex.tube.player.GlobalStreamResolver
import com.veldevex.tube.player.HlsPoisonRegistry
import com.veldevex.tube.player.MediaSessionMetadataManager
import com.veldevex.tube.player.MultiRepresentationMpdGenerator
import com.veldevex.tube.player.NeverFreezeTrackSelectionFactory
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.SegmentDataSourceFactoryProvider
import com.veldevex.tube.player.SegmentPreBuffer
import com.veldevex.tube.player.StreamRequestTelemetry
import com.veldevex.tube.player.SyntheticDashMpdRegistry
import com.google.firebase.auth.FirebaseAuth
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.headers.AccountSyncCoordinator
import network.headers.DeviceIdInterceptor
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import service.StorageManager
import service.UpdateGateway
import settings.SettingsRepository
import java.io.File
import java.time.Clock
import java.util.concurrent.TimeUnit

public class SwitchingProvider2<T>(
  @JvmField val component: ApplicationComponent,
  private val switchingId: Int,
) : Provider<T> {
  /**
   * The casts to T are unchecked because T is erased at runtime. If the id and T do not match,
   * nothing fails here; a ClassCastException appears later, where the caller uses the value. An id
   * outside 0 to 110 reaches the else branch and throws an AssertionError carrying that id.
   */
  public override fun `get`(): T = when (switchingId) {
    // Ids 0 and 4 build the same factory type with this provider. The two differ only in the
    // integer argument, 0 here and 1 there.
    0 -> AppWorkerFactory(this, 0) as T
    1 -> CacheStorage(component.appModule.context) as T
    // The policy reads time from the injected component.clock, not from the system directly, so
    // tests can substitute a fixed clock.
    2 -> ExpiryPolicy(component.clock.`get`()) as T
    // systemUTC reads the current instant and reports it in the UTC zone, whatever the device's
    // time zone.
    3 -> Clock.systemUTC() as T
    4 -> AppWorkerFactory(this, 1) as T
    5 -> DefaultPlayerRepository(component.globalStreamResolver.`get`()) as T
    6 -> GlobalStreamResolver(component.newPipeExtractorClient.`get`(),
        component.contentService.`get`()) as T
    // All six collaborators come from component fields, so building this client also builds the
    // downloader chain of ids 8, 9 and 16 where those fields resolve to them.
    7 -> NewPipeExtractorClient(component.rateLimitedDownloader.`get`(), component.metadataCache.`get`(),
        component.extractorMetrics.`get`(), component.playbackFeatureFlags.`get`(),
        component.youtubeClientRotator.`get`(), component.webViewPoTokenProvider.`get`()) as T
    8 -> RateLimitedDownloader(component.okHttpDownloader.`get`(), component.globalNewPipeRateLimiter.`get`(),
        component.cooldownState.`get`()) as T
    9 -> run {
        // The downloader client starts from a fresh builder, not baseClient.newBuilder(). It
        // shares only the connection pool and the four timeouts, so the device-id, Firebase and
        // account-status interceptors of id 10 are not applied to its requests.
        val baseClient : OkHttpClient = component.okHttpClient.`get`()
        val context : Context = component.appModule.context
        val downloaderClient = OkHttpClient.Builder()
            .connectionPool(baseClient.connectionPool)
            .dispatcher(Dispatcher())
            .connectTimeout(baseClient.connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(baseClient.readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(baseClient.writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .callTimeout(baseClient.callTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .build()
        OkHttpDownloader(downloaderClient, context.cacheDir)
    } as T
    10 -> run {
        val context : Context = component.appModule.context
        val firebaseInterceptor : FirebaseAuthInterceptor = component.firebaseAuthInterceptor.`get`()
        val accountStatusInterceptor : AccountStatusInterceptor = component.accountStatusInterceptor.`get`()
        val cacheDir = java.io.File(context.cacheDir, "http_cache")
        // The exists() check means the delete thread is started only while the directory is still
        // on disk. Once it is gone, later builds spawn nothing.
        if (cacheDir.exists()) {
            // The HTTP cache directory is no longer used; remove it off the calling thread.
            Thread { cacheDir.deleteRecursively() }.start()
        }
        val prefs : android.content.SharedPreferences =
            context.getSharedPreferences("device_prefs", android.content.Context.MODE_PRIVATE)
        // The first build generates a random UUID and saves it. apply() writes asynchronously, so
        // the value is in the in-memory preferences at once, and later builds read the same
        // identifier back.
        val deviceIdentifier : String = prefs.getString("device_id", null)
            ?: java.util.UUID.randomUUID().toString().also { v : String ->
                prefs.edit().putString("device_id", v).apply()
            }
        // Application interceptors run in the order added: device id first, then the Firebase
        // interceptor, then the account-status check. DeviceIdInterceptor also receives the
        // Firebase interceptor as a constructor argument.
        OkHttpClient.Builder()
            .addInterceptor(DeviceIdInterceptor(firebaseInterceptor, deviceIdentifier))
            .addInterceptor(firebaseInterceptor)
            .addInterceptor(accountStatusInterceptor)
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    } as T
    11 -> FirebaseAuthInterceptor(component.firebaseAuth.`get`()) as T
    12 -> FirebaseAuth.getInstance() as T
    // This interceptor needs authRepository, and id 14 makes that repository reach the account
    // service only through a lambda. Building the interceptor therefore does not immediately
    // require the service.
    13 -> AccountStatusInterceptor(component.firebaseAuth.`get`(), component.authRepository.`get`(),
        component.moshi.`get`()) as T
    // The lambda delays component.accountService until AuthRepository invokes it. That service
    // comes from component.retrofit (id 41), whose client is built with the account-status
    // interceptor, which in turn takes this repository. Deferring the lookup keeps construction
    // from looping back on itself.
    14 -> AuthRepository(component.firebaseAuth.`get`()) { component.accountService.`get`() } as T
    // Moshi consults adapters added with add() before its built-in ones. addLast places the
    // reflective Kotlin factory after everything else, so the two date adapters win for their
    // types.
    15 -> Moshi.Builder()
        .add(OffsetDateTimeAdapter())
        .add(FirestoreTimestampAdapter())
        .addLast(KotlinJsonAdapterFactory())
        .build() as T
    // The cooldown state is persisted in the DataStore of id 18, and metrics go to the telemetry
    // object of id 20.
    16 -> GlobalNewPipeRateLimiter() as T
    17 -> CooldownState(component.cooldownDataStore.`get`(), component.meRefreshTelemetry.`get`()) as T
    18 -> run {
        val context : Context = component.appModule.context
        val applicationScope : CoroutineScope = component.applicationScope.`get`()
        // With a null corruption handler, a corrupt cooldown file surfaces as an exception on
        // read, not as an empty store. DataStore allows one active instance per file in a process,
        // so this branch must be built at most once.
        PreferenceDataStoreFactory.create(
            corruptionHandler = null,
            migrations = emptyList(),
            scope = applicationScope,
            produceFile = { context.preferencesDataStoreFile("cooldown_prefs") }
        )
    } as T
    // A SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
    // Nothing in this file ever cancels the scope.
    19 -> CoroutineScope(SupervisorJob() + Dispatchers.IO) as T
    20 -> MeRefreshTelemetry() as T
    // The first argument evaluates to 900,000, fifteen minutes in milliseconds. The L suffix makes
    // the whole product Long arithmetic.
    21 -> MetadataCache(15 * 60 * 1000L, 200) as T
    22 -> ExtractorMetricsReporter(ExtractorMetricsLogger(), component.telemetryClient.`get`()) as T
    23 -> TelemetryClient() as T
    24 -> PlaybackFeatureFlags(component.appModule.context) as T
    25 -> YoutubeClientRotator() as T
    26 -> WebViewPoTokenProvider(component.appModule.context) as T
    // This id serves the Retrofit-backed implementation through its own field, so consumers of the
    // content service receive the object built by id 28.
    27 -> component.retrofitContentService.`get`() as T
    28 -> RetrofitContentService(component.contentApi.`get`()) as T
    // Retrofit generates a proxy that turns each annotated ContentApi method into an HTTP call
    // through the shared client and converter.
    29 -> component.retrofit.`get`().create<ContentApi>(ContentApi::class.java) as T
    // Retrofit rejects a base URL that does not end in "/", and relative endpoint paths resolve
    // against it.
    // The system property "backend.url" points runs at another backend, such as the stand-in in
    // stubs/server; the literal is the default.
    30 -> Retrofit.Builder()
        .baseUrl(System.getProperty("backend.url") ?: "https://app.fitrahtube.com/")
        .client(component.okHttpClient.`get`())
        .addConverterFactory(MoshiConverterFactory.create(component.moshi.`get`()))
        .build() as T
    31 -> CacheCleanupPolicy() as T
    32 -> RefreshSubscriptionsWorkerFactory(this) as T
    33 -> MeFeedRepository(component.subscriptionRepository.`get`(), component.channelVideoCacheDao.`get`(),
        component.channelFeedRefreshStateDao.`get`(), component.channelFeedFetcher.`get`(),
        component.ioDispatcher.`get`(), component.meRefreshTelemetry.`get`(),
        component.channelDeepPaginator.`get`(), component.moshi.`get`(),
        component.playlistDetailRepository.`get`(), component.playlistVideoLinkDao.`get`(),
        component.favoritesRepository.`get`()) as T
    34 -> SubscriptionRepository(component.appDatabase.`get`(), component.subscribedChannelDao.`get`(),
        component.savedPlaylistDao.`get`(), component.channelVideoCacheDao.`get`(),
        component.channelFeedRefreshStateDao.`get`(), component.accountRepository.`get`(),
        component.syncManager.`get`(), component.playlistVideoLinkDao.`get`()) as T
    // Room opens the database lazily, on first access, not at build(). Migrations chain version 1
    // up to 11. With no destructive fallback set, opening a database at a version that has no path
    // to the current schema makes Room throw, and existing data is not dropped.
    35 -> Room.databaseBuilder<AppDatabase>(
        component.appModule.context,
        AppDatabase::class.java,
        "veldevex_tube_db"
        )
        .addMigrations(*arrayOf(MIGRATION_1_2,
          MIGRATION_2_3,
          MIGRATION_3_4,
          MIGRATION_4_5,
          MIGRATION_5_6,
          MIGRATION_6_7,
          MIGRATION_7_8,
          MIGRATION_8_9,
          MIGRATION_9_10,
          MIGRATION_10_11))
        .build() as T
    // Each DAO branch asks component.appDatabase again and takes the DAO from whatever instance
    // that field yields.
    36 -> component.appDatabase.`get`().subscribedChannelDao() as T
    37 -> component.appDatabase.`get`().savedPlaylistDao() as T
    38 -> component.appDatabase.`get`().channelVideoCacheDao() as T
    39 -> component.appDatabase.`get`().channelFeedRefreshStateDao() as T
    40 -> run {
        val service = component.accountService.`get`()
        val authRepo = component.authRepository.`get`()
        val wiper = component.localAccountDataWiper.`get`()
        val lastKnown = component.lastKnownAccountStore.`get`()
        val firebaseAuth = component.firebaseAuth.`get`()
        // The repository gets its own supervised scope on the Default dispatcher, separate from
        // the application scope. The uid lambda reads currentUser on every call, so it reflects
        // the present sign-in state and yields null while signed out.
        AccountRepositoryImpl(service, authRepo.userFlow, CoroutineScope(SupervisorJob() + Dispatchers.Default),
            wiper, lastKnown, authRepo, { firebaseAuth.currentUser?.uid })
    } as T
    41 -> component.retrofit.`get`().create<AccountService>(AccountService::class.java) as T
    // The wiper receives the image loader and the last-known account store along with the
    // database, so everything it clears is reachable from those objects.
    42 -> LocalAccountDataWiper(component.appModule.context, component.appDatabase.`get`(),
        component.imageLoader.`get`(), component.lastKnownAccountStore.`get`()) as T
    43 -> run {
        val context : Context = component.appModule.context
        ImageLoader.Builder(context)
            .crossfade(true)
            .memoryCache { MemoryCache.Builder(context).build() }
            .diskCache { DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build() }
            .allowHardware(false)
            .respectCacheHeaders(false)
            .build()
    } as T
    44 -> LastKnownAccountStore(component.appModule.context) as T
    45 -> SyncManager(component.syncApi.`get`(), component.appDatabase.`get`(),
        component.subscribedChannelDao.`get`(), component.savedPlaylistDao.`get`(),
        component.favoriteVideoDao.`get`(), component.syncStateDao.`get`(),
        component.accountBindingDao.`get`(), component.playlistVideoLinkDao.`get`()) as T
    46 -> component.retrofit.`get`().create<SyncApi>(SyncApi::class.java) as T
    47 -> component.appDatabase.`get`().favoriteVideoDao() as T
    48 -> component.appDatabase.`get`().syncStateDao() as T
    49 -> component.appDatabase.`get`().accountBindingDao() as T
    50 -> component.appDatabase.`get`().playlistVideoLinkDao() as T
    51 -> AtomChannelFeedFetcher(component.okHttpClient.`get`(), AtomFeedParser()) as T
    // This branch hands out the shared IO dispatcher itself. Work sent to it shares Kotlin's IO
    // thread pool with the rest of the process.
    52 -> Dispatchers.IO as T
    53 -> ChannelDeepPaginator(component.newPipeExtractorClient.`get`()) as T
    54 -> NewPipePlaylistDetailRepository(component.newPipeExtractorClient.`get`(),
        component.indexRepository.`get`()) as T
    55 -> IndexRepository(component.indexApi.`get`(), component.applicationScope.`get`()) as T
    56 -> component.retrofit.`get`().create<IndexApi>(IndexApi::class.java) as T
    57 -> FavoritesRepositoryImpl(component.favoriteVideoDao.`get`(),
        component.accountRepository.`get`(), component.syncManager.`get`()) as T
    58 -> DownloadDefaults(component.workManager.`get`()) as T
    // WorkManager.getInstance returns the process-wide instance, which is already initialized by
    // the time this is called.
    59 -> WorkManager.getInstance(component.appModule.context) as T
    60 -> ForegroundObserver() as T
    61 -> RefreshScheduler(component.appModule.context, component.channelFeedRefreshStateDao.`get`(),
        component.subscriptionRepository.`get`()) as T
    62 -> run {
        val authRepo = component.authRepository.`get`()
        val syncManager = component.syncManager.`get`()
        // The same job is passed to AccountSyncCoordinator below. Cancelling rootJob cancels the
        // collector launched in rootScope.
        val rootJob = SupervisorJob()
        val rootScope = CoroutineScope(rootJob + Dispatchers.Default)
        // The collector starts as a side effect of building the coordinator, so every call to this
        // branch starts another collector. Each SignedIn emission triggers syncNow(), and the
        // SignedOut state is ignored.
        rootScope.launch { authRepo.userFlow.collect { user ->
              when (user) {
                is app.auth.SignedIn -> syncManager.syncNow(user.uid)
                // A SignedOut emission does nothing here. Local data is not cleared from this
                // collector.
                app.auth.SignedOut -> {
                }
              }
        } }
        AccountSyncCoordinator(rootScope, rootJob)
    } as T
    63 -> FilterManager(component.filterDataStore.`get`(), component.applicationScope.`get`()) as T
    64 -> run {
        val context : Context = component.appModule.context
        // Only the file name, ranking_prefs, differs from id 18. The same one-instance-per-file
        // limit and null corruption handler apply.
        PreferenceDataStoreFactory.create(
            corruptionHandler = null,
            migrations = emptyList(),
            scope = component.applicationScope.`get`(),
            produceFile = { context.preferencesDataStoreFile("ranking_prefs") }
        )
    } as T
    65 -> DefaultStreamPrefetchService(component.globalStreamResolver.`get`(),
        component.extractionRateLimiter.`get`(), component.multiRepresentationMpdGenerator.`get`(),
        component.syntheticDashMpdRegistry.`get`(), component.playbackFeatureFlags.`get`(),
        component.segmentPreBuffer.`get`()) as T
    66 -> ExtractionRateLimiter() as T
    67 -> MultiRepresentationMpdGenerator() as T
    68 -> SyntheticDashMpdRegistry() as T
    69 -> SegmentPreBuffer(component.appModule.context, component.simpleCache.`get`(),
        component.segmentDataSourceFactoryProvider.`get`()) as T
    // SimpleCache locks its directory, and Media3 refuses a second instance on the same folder in
    // one process, so this branch must be built once. The evictor drops least-recently-used spans
    // once total size passes its limit.
    70 -> SimpleCache(java.io.File(component.appModule.context.cacheDir, "media3"),
        LeastRecentlyUsedCacheEvictor(
            if ((component.appModule.context.getSystemService(android.content.Context.ACTIVITY_SERVICE)
            as? ActivityManager)?.isLowRamDevice == true) {
              // On low-RAM devices the limit is 268,435,456 bytes.
              256L * 1024 * 1024
        } else {
          // Elsewhere it is 536,870,912 bytes.
          512L * 1024 * 1024
        }), StandaloneDatabaseProvider(component.appModule.context)) as T
    71 -> SegmentDataSourceFactoryProvider(component.appModule.context,
        component.cronetDataSourceFactory.`get`(), component.simpleCache.`get`()) as T
    72 -> CronetDataSourceFactory(component.appModule.context) as T
    73 -> StreamCacheProvider(component.appModule.context) as T
    74 -> ThumbnailCache() as T
    75 -> SubscriptionLimitGuard(component.subscribedChannelDao.`get`(), component.appDatabase.`get`(),
        component.accountRepository.`get`(), component.syncManager.`get`()) as T
    76 -> CacheManager(component.workManager.`get`(), component.downloadDefaults.`get`(),
        component.cacheStorage.`get`(), component.extractorMetrics.`get`(), component.expiryPolicy.`get`(),
        component.applicationScope.`get`()) as T
    77 -> MySubmissionsRepository(component.approvalApi.`get`()) as T
    78 -> component.retrofit.`get`().create<ApprovalApi>(ApprovalApi::class.java) as T
    79 -> MediaSessionMetadataManager(component.appModule.context) as T
    80 -> StreamRequestTelemetry() as T
    81 -> HlsPoisonRegistry() as T
    82 -> ColdStartQualityChooser() as T
    83 -> AdaptiveBufferPolicy(component.appModule.context) as T
    84 -> NeverFreezeTrackSelectionFactory() as T
    // The DASH builder takes the same MPD generator field as the prefetch service in id 65.
    85 -> DashSourceBuilder(component.multiRepresentationMpdGenerator.`get`(),
        component.segmentDataSourceFactoryProvider.`get`()) as T
    86 -> HttpCacheFactory() as T
    87 -> ShortsFeedRepository(component.contentService.`get`(),
        component.channelDetailRepository.`get`()) as T
    88 -> NewPipeChannelDetailRepository(component.newPipeExtractorClient.`get`(),
        component.indexRepository.`get`(), component.streamRequestTelemetry.`get`(),
        component.channelVideoCacheDao.`get`()) as T
    89 -> DubAudioEnumerator() as T
    // The resolver takes component.poTokenProvider; id 91 shows that provider can be the
    // WebView-based one.
    90 -> DubAudioResolver(component.dubAudioEnumerator.`get`(), component.poTokenProvider.`get`(),
        component.nsigSolver.`get`()) as T
    // Forwards to component.webViewPoTokenProvider instead of building a second provider.
    91 -> component.webViewPoTokenProvider.`get`() as T
    92 -> NsigSolver(component.appModule.context) as T
    93 -> AccountUpdateRepository(component.accountUpdateApi.`get`()) as T
    94 -> component.retrofit.`get`().create<AccountUpdateApi>(AccountUpdateApi::class.java) as T
    95 -> GoogleYouTubeAuthManager(component.appModule.context) as T
    96 -> YouTubeImportRemoteSource(component.youTubeImportApi.`get`()) as T
    97 -> Retrofit.Builder()
        .baseUrl(System.getProperty("backend.url")?.let { it + "youtube/v3/" } ?: "https://www.googleapis.com/youtube/v3/")
        .client(OkHttpClient.Builder().addNetworkInterceptor(HttpLoggingInterceptor().apply {
                  level = HttpLoggingInterceptor.Level.NONE
            })
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build())
        .addConverterFactory(MoshiConverterFactory.create(component.moshi.`get`()))
        .build().create<YouTubeImportApi>(YouTubeImportApi::class.java) as T
    98 -> YouTubeImportRepository(component.importApi.`get`(), component.subscriptionRepository.`get`(),
        component.favoritesRepository.`get`(), component.accountRepository.`get`()) as T
    99 -> component.retrofit.`get`().create<ImportApi>(ImportApi::class.java) as T
    100 -> MetricsCollector() as T
    // Serves the extractor client through its existing field, not a new NewPipeExtractorClient.
    101 -> component.newPipeExtractorClient.`get`() as T
    102 -> RetrofitReportRepository(component.reportApi.`get`()) as T
    103 -> component.retrofit.`get`().create<ReportApi>(ReportApi::class.java) as T
    104 -> YouTubeSearchRepository(component.youTubeSearchApi.`get`()) as T
    105 -> component.retrofit.`get`().create<YouTubeSearchApi>(YouTubeSearchApi::class.java) as T
    106 -> AccountPrefs() as T
    // The settings store is its own file, with the same one-instance-per-file rule as the others.
    107 -> SettingsRepository(component.appModule.context,
        PreferenceDataStoreFactory.create(scope = component.applicationScope.`get`()) {
            component.appModule.context.preferencesDataStoreFile("settings")
        },
        component.applicationScope.`get`()) as T
    108 -> UpdateGateway() as T
    109 -> StorageManager() as T
    // The cast needs component.accountRepository to yield an AccountRepositoryImpl, as id 40
    // builds. Binding any other implementation there makes this line throw a ClassCastException.
    110 -> ProfileStore(component.accountRepository.`get`() as AccountRepositoryImpl,
        component.authRepository.`get`(), component.applicationScope.`get`()) as T
    else -> throw AssertionError(switchingId)
  }
}
