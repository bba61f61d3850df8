package com.veldevex.tube.data.extractor

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import org.robolectric.RuntimeEnvironment
import app.metrics.ExtractorMetricsLogger
import app.metrics.ExtractorMetricsReporter
import app.telemetry.TelemetryClient
import com.sun.net.httpserver.HttpServer
import com.veldevex.tube.data.extractor.cache.MetadataCache
import com.veldevex.tube.data.extractor.potoken.WebViewPoTokenProvider
import com.veldevex.tube.data.me.MeRefreshTelemetry
import com.veldevex.tube.player.PlaybackFeatureFlags
import extractor.ExtractorPages
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.schabi.newpipe.extractor.NewPipe
import androidx.room.Room
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.veldevex.tube.data.index.IndexRepository
import com.veldevex.tube.data.local.AppDatabase
import com.veldevex.tube.data.source.RetrofitContentService
import com.veldevex.tube.data.source.api.ContentApi
import com.veldevex.tube.data.source.api.IndexApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The extractor classes built the way app/di/SwitchingProvider2 builds them (ids 7, 8, 9, 16,
 * 17, 18, 21, 22, 24–26), with NewPipe.init as at app start, against the extractor stand-in
 * server on 127.0.0.1 (an ephemeral port), which counts the video pages it serves.
 */
class ExtractorGraph {
    val context: Context = RuntimeEnvironment.getApplication()
    val watchRequests = AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        ExtractorPages().mount(this)
        createContext("/yt/watch").apply {
            val pages = ExtractorPages()
            setHandler { exchange ->
                watchRequests.incrementAndGet()
                val reply = pages.handle(exchange.requestURI.toString(), "http://" + exchange.requestHeaders.getFirst("Host"))
                exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
                exchange.responseBody.use { it.write(reply.body) }
            }
        }
        // Until the backend stand-in is on main: the content status it answers, every id
        // available except "vidBlocked1".
        createContext("/v1/content/").setHandler { exchange ->
            val body = """{"available":${!exchange.requestURI.path.contains("/vidBlocked1/")},"inRegistry":false}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}"

    val client: NewPipeExtractorClient
    /** The build's setting, given back on [stop] for the tests that run after this one. */
    private val buildStandInUrl: String? = System.getProperty("newpipe.standin.url")

    init {
        System.setProperty("newpipe.standin.url", baseUrl)
        val baseClient = OkHttpClient.Builder().build()
        val downloaderClient = OkHttpClient.Builder()
            .connectionPool(baseClient.connectionPool)
            .dispatcher(Dispatcher())
            .connectTimeout(baseClient.connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(baseClient.readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .build()
        val cooldownStore = PreferenceDataStoreFactory.create(
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
            produceFile = { context.preferencesDataStoreFile("cooldown_prefs") },
        )
        val downloader = RateLimitedDownloader(
            OkHttpDownloader(downloaderClient, context.cacheDir),
            GlobalNewPipeRateLimiter(),
            CooldownState(cooldownStore, MeRefreshTelemetry()),
        )
        NewPipe.init(downloader)
        client = NewPipeExtractorClient(
            downloader, MetadataCache(15 * 60 * 1000L, 200),
            ExtractorMetricsReporter(ExtractorMetricsLogger(), TelemetryClient()),
            PlaybackFeatureFlags(context), YoutubeClientRotator(), WebViewPoTokenProvider(context),
        )
    }

    /** Binding 35 (a fresh database needs no migration). */
    private val databaseLazy = lazy { Room.databaseBuilder(context, AppDatabase::class.java, "veldevex_tube_db").build() }
    val database: AppDatabase by databaseLazy

    private val retrofit = Retrofit.Builder().baseUrl("$baseUrl/").client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()))
        .build()

    /** Binding 28. */
    val contentService = RetrofitContentService(retrofit.create(ContentApi::class.java))

    /** Binding 55; the index API answers 404 here, which the repository logs and drops. */
    val indexRepository = IndexRepository(retrofit.create(IndexApi::class.java), CoroutineScope(SupervisorJob() + Dispatchers.IO))

    fun stop() {
        buildStandInUrl?.let { System.setProperty("newpipe.standin.url", it) }
        server.stop(0)
        if (databaseLazy.isInitialized()) database.close()
    }
}
