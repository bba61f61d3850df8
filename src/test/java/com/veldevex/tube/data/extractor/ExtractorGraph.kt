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
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}"

    val client: NewPipeExtractorClient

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

    fun stop() = server.stop(0)
}
