// The library callbacks that stood in app.clicks.MultiTargetHandler, moved here unchanged (a move
// keeps the lines); this file stays out of the build. They copy media3 (SimpleBasePlayer,
// FragmentedMp4Extractor, DefaultTrackSelector, RandomTrackSelection, ByteArrayDataSource, FLAC
// BinarySearchSeeker, ListenerSet, ReorderingBufferQueue, CuesWithTiming), Firebase datatransport
// (CCT upload, SQLiteEventStore transactions, WorkInitializer, heartbeat registrar), the WorkManager
// no-backup database helper, Guava AsyncFunction, OkHttp EventListener.Factory, a markup text
// visitor, Material TextInputLayout/BottomSheetDragHandleView accessibility and an androidx.core
// insets dispatcher.
package app.clicks

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.support.v4.media.session.z_2
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.h3_2
import androidx.fragment.app.m0
import androidx.lifecycle.b1_2
import androidx.lifecycle.k1_2
import androidx.lifecycle.u0_2
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.n2_2

import app.accessibility.TouchExplorationListener
import app.accessibility.ViewCommand
import app.cct.CctBackend
import app.cct.HttpResponse
import app.cct.model.BatchRequest
import app.cct.model.LogResponse
import app.chips.ChipSelectionListener
import app.collect.BoundMapper
import app.collect.CollectUtils
import app.collect.ListBuilder
import app.collect.MappingSource
import app.collect.PairFunction
import app.collections.ListHelpers
import app.components.InstanceFactory
import app.components.QualifiedType
import app.core.CoreApp
import app.coroutines.Launcher
import app.credentials.TokenCredential
import app.database.OpenCallback
import app.dialogs.AlertBuilder
import app.edge.InsetsDispatcher
import app.edge.InsetsHandler
import app.encoders.DataEncoderHolder
import app.encoding.EncodingFailure
import app.errors.SignInError
import app.eventstore.EventQueue
import app.eventstore.EventStore
import app.eventstore.MetricsStore
import app.flow.StateHolder
import app.gms.GmsUtils
import app.graphics.InsetValues
import app.importflow.ImportViewModel
import app.info.InfoConsumer
import app.info.InfoController
import app.inputs.InputLayoutHelper
import app.insets.InsetsImpl
import app.insets.InsetsListener
import app.insets.ViewSupport
import app.insets.WindowInsetsWrapper
import app.json.JsonDataEncoder
import app.json.JsonWriterContext
import app.markup.TreeVisitor
import app.markup.nodes.DataValueNode
import app.markup.nodes.MarkupNode
import app.markup.nodes.RawValueNode
import app.markup.nodes.TextValueNode
import app.metrics.DropReason
import app.metrics.MetricsSnapshot
import app.platform.PlatformInfo
import app.platform.Transformer
import app.refresh.RefreshListener
import app.result.ResultCallback
import app.result.ResultData
import app.auth2.SignInViewModel
import app.sqlite.HelperConfig
import app.sqlite.HelperFactory
import app.sqlite.SqliteHelper
import app.sqlite.framework.FrameworkHelper
import app.suggest.SuggestUiState
import app.suggest.SuggestViewModel
import app.sync.GuardedTask
import app.text.StringChecks
import app.transport.TransportTarget
import app.upload.Uploader

import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.ChannelsFragmentNew
import com.veldevex.tube.ui.PlaylistsFragmentNew
import com.veldevex.tube.ui.VideosFragmentNew
import com.veldevex.tube.ui.auth.SignInFragment
import com.veldevex.tube.ui.favorites.FavoritesFragment
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.e_2
import com.google.android.gms.internal.cast.b8_2
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.chip.ChipGroup
import com.google.common.util.concurrent.h0_2
import com.google.common.util.concurrent.w_2

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Shared callback object: each callback casts [target] to the type it serves,
 * and [kind] selects the behaviour where one callback serves several targets.
 */
class MultiTargetHandler(val target: Any, val kind: Int) : h3_2, ViewCommand,
    ListenerSet.IterationFinishedEvent<Any>, w_2, ByteArrayDataSource.UriResolver,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>, TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter, ReorderingBufferQueue.OutputConsumer<ParsableByteArray>,
    Consumer<Any>, ResultCallback, GuardedTask, HelperFactory, TouchExplorationListener, InstanceFactory,
    TreeVisitor, ChipSelectionListener, PairFunction, RefreshListener, EventListener.Factory, InsetsListener {

    /**
     * Appends each incoming value to the target list builder. The value must be a CuesWithTiming;
     * anything else fails the cast with ClassCastException before anything is added.
     */
    override fun accept(o: Any) {
        (target as ListBuilder).add(o as CuesWithTiming)
    }

    /**
     * Passes the held target and the incoming value to SimpleBasePlayer.o and returns its result
     * unchanged. The target must be an h0_2 instance.
     */
    override fun apply(o: Any?): h0_2 {
        return SimpleBasePlayer.o(target as h0_2, o)
    }


    /**
     * Receives a timestamp and sample buffer from the reordering queue and hands both, together
     * with the extractor held as target, to FragmentedMp4Extractor.c.
     */
    override fun consume(l: Long, array: ParsableByteArray) {
        FragmentedMp4Extractor.c(target as FragmentedMp4Extractor, l, array)
    }

    /**
     * The unchecked cast is needed because this factory is typed on Nothing, while
     * DefaultTrackSelector.b returns a list of a concrete type. Callers must not rely on the
     * static element type of the returned list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, group: TrackGroup, support: IntArray): List<Nothing> {
        return DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, rendererIndex, group, support) as List<Nothing>
    }

    /**
     * Delegates to RandomTrackSelection.Factory.a with the factory held as target, so each
     * definition passed in gets its own selection.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    /**
     * Builds an InfoController from the component container. It uses the Context, the persistence
     * key of CoreApp, the InfoConsumer entries, PlatformInfo and the Executor registered under the
     * QualifiedType held as target. The container fetches these through different accessors, and
     * the target must be a QualifiedType.
     */
    override fun createInstance(container: k1_2): Any {
        val executorKey = target as QualifiedType
        return InfoController(
            container.b(Context::class.java) as Context,
            (container.b(CoreApp::class.java) as CoreApp).persistenceKey(),
            container.e(QualifiedType.of(InfoConsumer::class.java)),
            container.c(PlatformInfo::class.java),
            container.g(executorKey) as Executor
        )
    }

    /**
     * Runs the accessibility action by calling the drag handle's a(). Its Boolean result is
     * returned as whether the action was handled.
     */
    override fun perform(view: View): Boolean {
        val handle = target as BottomSheetDragHandleView
        // Static read kept for class initialization.
        val unusedField = BottomSheetDragHandleView.u
        return handle.a()
    }

    /**
     * Picks one of three SQLite jobs on the event store, or a per-transport loop for any other
     * kind. Each database job sets the success flag only after all its work, so an exception
     * leaves the transaction unmarked and endTransaction rolls it back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        when (kind) {
            // Kind 11 loads the dropped-event counts from log_event_dropped into a
            // MetricsSnapshot.
            11 -> {
                val store = (target as MetricsStore) as EventStore
                // Static read kept for class initialization.
                val unusedCount = MetricsSnapshot.defaultCount
                // The builder's fields are set to null, an empty list and an empty string before
                // it is passed to the cursor callback. The store and the fresh map go to that
                // callback as well.
                val builder = n2_2(24, false)
                builder.b = null
                builder.c = ArrayList<Any?>()
                builder.d = null
                builder.e = ""
                val map = HashMap<Any?, Any?>()
                // The query and the building of the snapshot share one transaction, so they see a
                // single consistent state of the table.
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                // The snapshot comes back only when useCursor completes. If it throws, the finally
                // block ends the transaction without the success flag and the exception
                // propagates.
                val snapshot: MetricsSnapshot = try {
                    val loaded = EventStore.useCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        androidx.media3.exoplayer.source.h_2(7, store, map, builder)
                    ) as MetricsSnapshot
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                return snapshot
            }
            // Kind 12 removes events older than the configured maximum age. The cutoff is now
            // minus maxAgeMs. With a clock of 10,000 ms and maxAgeMs of 3,000, the cutoff is
            // 7,000, so rows with timestamp_ms below 7,000 are counted and deleted.
            12 -> {
                val store = (target as EventQueue) as EventStore
                val cutoff = store.clock.now() - store.config.maxAgeMs
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val deleted: Int = try {
                    val args = arrayOf(cutoff.toString())
                    // Stale events are counted per transport before the delete, so each
                    // transport's loss can be recorded with reason MESSAGE_TOO_OLD. Counting after
                    // the delete would find no rows.
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // The cursor is closed in finally, so a failing recordDropped call does not
                    // leak it. The exception still aborts the transaction.
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The delete reuses the same args array and predicate as the count query.
                    // Inside the transaction, the deleted rows therefore match the counted ones,
                    // and the number deleted is returned.
                    val removed = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    removed
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            // Kind 13 empties the dropped-event table and stamps the current clock time as
            // last_metrics_upload_ms. Both happen in one transaction, so either both apply or
            // neither does.
            13 -> {
                val store = (target as Uploader).metricsStore as EventStore
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The timestamp is a Long from the store clock, concatenated into the
                    // statement text rather than bound as an argument.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // For any other kind, the target must be an n2_2 whose c field holds an
                // EventQueue. The transaction's result is iterated as TransportTarget values, and
                // G is called on the d field for each one with 1 and false.
                val builder = target as n2_2
                for (transport in ((builder.c as EventQueue) as EventStore)
                    .runInTransaction(androidx.media3.extractor.metadata.id3.a_2(2)) as Iterable<TransportTarget>) {
                    (builder.d as z_2).G(transport, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Creates a framework SQLite helper for the given configuration, passing two true flags along
     * with the context, name and callback.
     */
    override fun createHelper(config: HelperConfig): SqliteHelper {
        val context = target as Context
        val name = config.name as String?
        val callback = config.callback as OpenCallback
        // A null or empty database name is rejected with IllegalArgumentException before any
        // helper is built.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkHelper(context, name, callback, true, true)
    }



    /**
     * Posts the batch as gzipped JSON and turns the outcome into an HttpResponse of status code,
     * optional redirect URL and wait time in milliseconds. Local connection and encoding failures
     * become synthetic status codes instead of exceptions.
     */
    @Throws(IOException::class)
    fun send(request: z_2): HttpResponse {
        val backend = target as CctBackend
        val url = request.b as URL
        GmsUtils.logDebug("CctTransportBackend", "Making request to: %s", url)
        // The connect timeout is fixed at 30,000 ms, while the read timeout comes from the
        // backend.
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically. The code can then hand the Location of a 301,
        // 302 or 307 back to the caller.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.3 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key; a null key sends no
        // header.
        val apiKey = request.d as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Both streams are closed by use before the response code is read. This writes the
            // gzip trailer and completes the request body.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoderHolder: DataEncoderHolder = backend.dataEncoder
                    val batch = request.c as BatchRequest
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoderHolder.delegate as JsonDataEncoder
                    val context = JsonWriterContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    // The writer is buffered, so flush must follow finish. Without it, the gzip
                    // stream could close with part of the JSON still in the buffer.
                    context.encode(batch)
                    context.finish()
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before it. Otherwise they would map to 400 instead of 500. All
            // failures return a wait time of 0.
            Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingFailure) {
            Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }
        // Reading the response code waits for the server's reply. It can throw IOException, which
        // is not caught here and propagates.
        val responseCode = connection.responseCode
        Log.i("TransportRuntime." + "CctTransportBackend", b8_2.n(responseCode, "Status Code: "))
        Log.i("TransportRuntime." + "CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"))
        Log.i("TransportRuntime." + "CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"))
        // Any status other than 200 and the three redirect codes returns at once with no body
        // parsed. Only a 200 response is read for nextRequestWaitMillis.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResponse(responseCode, null, 0L)
            }
            val response = connection.inputStream.use { inputStream ->
                val body = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                body.use {
                    val nextRequestWaitMillis = LogResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    HttpResponse(responseCode, null, nextRequestWaitMillis)
                }
            }
            return response
        }
        // For a redirect, the Location header becomes the returned URL. If the header is absent,
        // constructing the URL throws MalformedURLException, which propagates as an IOException.
        val location = connection.getHeaderField("Location")
        return HttpResponse(responseCode, URL(location), 0L)
    }

    /**
     * When the listener set finishes an iteration, the listener and flag set are forwarded with
     * the player held as target to SimpleBasePlayer.x.
     */
    override fun invoke(o: Any, set: FlagSet) {
        SimpleBasePlayer.x(target as SimpleBasePlayer, o as Player.Listener, set)
    }

    /**
     * Maps the list in second through the source's mapper, bound to first via BoundMapper. With
     * first k and list [a, b], each element is transformed with k supplied as the bound value.
     */
    override fun combine(first: Any?, second: Any?): Any? {
        val source = target as MappingSource
        val list = second as List<*>
        val mapper: Transformer = source.mapper
        return CollectUtils.transform(list, BoundMapper(mapper, first))
    }


    /**
     * Appends the content of text, data and raw value nodes to the target StringBuilder. Null and
     * any other node type add nothing, and depth is not consulted, so nesting does not change the
     * output.
     */
    override fun visit(node: MarkupNode?, depth: Int) {
        val builder = target as StringBuilder
        if (node is TextValueNode) {
            builder.append(node.content())
            return
        }
        if (node is DataValueNode) {
            builder.append(node.content())
            return
        }
        if (node is RawValueNode) {
            builder.append(node.content())
        }
    }


    /**
     * Acts only when an edit text exists and its inputType is 0; any other input type returns
     * without change. With touch exploration on, the icon becomes not important for accessibility
     * (2); with it off, important (1).
     */
    override fun onTouchExplorationStateChanged(z: Boolean) {
        val helper = target as InputLayoutHelper
        val editText: TextView? = helper.editText
        if (editText != null) {
            if (editText.inputType != 0) {
                return
            }
            val iconView: View = helper.iconView
            val importance = if (z) 2 else 1
            // Static read kept for class initialization.
            val unusedMap = ViewSupport.viewMap
            iconView.importantForAccessibility = importance
        }
    }

    /**
     * Combines the insets of type masks 519 and 64, both respecting and ignoring visibility. The
     * handlers are visited, from last to first, only when either combination differs from the
     * stored one. Equal insets dispatched again do nothing, and the insets are always returned
     * unchanged.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val dispatcher = target as InsetsDispatcher
        val handlers = dispatcher.handlers
        val impl: InsetsImpl = insets.impl
        val visible = InsetValues.combine(impl.getInsets(519), impl.getInsets(64))
        val ignoringVisibility = InsetValues.combine(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64))
        if (visible != dispatcher.lastInsets || ignoringVisibility != dispatcher.lastIgnoringInsets) {
            dispatcher.lastInsets = visible
            dispatcher.lastIgnoringInsets = ignoringVisibility
            for (index in handlers.size - 1 downTo 0) {
                val entries = (handlers.get(index) as InsetsHandler).entries
                val last = entries.size - 1
                if (last >= 0) {
                    throw b8_2.l(last, entries)
                }
            }
        }
        return insets
    }

    /**
     * Resolves the URI through ByteArrayDataSource.b, using the byte array held as target.
     */
    override fun resolve(uri: Uri): ByteArray {
        return ByteArrayDataSource.b(target as ByteArray, uri)
    }

    /**
     * Converts a time in microseconds to a FLAC sample number from the stream metadata. The binary
     * search then seeks in sample units rather than time.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    /**
     * Builds the per-call listener through Util.a from the single EventListener held as target.
     */
    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }
}
