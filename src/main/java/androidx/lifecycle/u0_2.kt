package androidx.lifecycle

import app.importflow.Authorizing
import account.ChannelSendCollector
import app.importflow.ImportViewModel
import android.content.Intent
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.data.approvals.AlreadyReviewedError
import com.veldevex.tube.data.extractor.PlaybackSelection
import com.veldevex.tube.data.extractor.QualitySelectionOrigin
import com.veldevex.tube.data.extractor.ResolvedStreams
import com.veldevex.tube.data.extractor.VideoMetadata
import com.veldevex.tube.data.extractor.VideoTrack
import com.veldevex.tube.data.model.Category
import com.veldevex.tube.data.paging.NetworkCallbackRelease
import com.veldevex.tube.play.R
import com.veldevex.tube.player.ExtractionRateLimiter
import com.veldevex.tube.ui.categories.CategoriesFragment
import com.veldevex.tube.ui.categories.SubcategoriesFragment
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import constraints.ConstraintListener
import constraints.ConstraintSatisfied
import constraints.ConstraintUnsatisfied
import constraints.ConstraintsWatcher
import app.network.NetworkConstraintController
import constraints.NetworkConstraintTag
import constraints.SharedNetworkCallback
import flowops.ForwardingCollector
import flowops.SuspendSupplier
import flows.CombinedFlow
import flows.MappedFlow
import flowutil.ChannelForwarder
import flowutil.ChannelProducer
import flowutil.UnsetValue
import flowutil.ValueCombiner
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import lambdas.SuspendAction
import lambdas.SuspendBlock
import loading.LoadTarget
import player.ActiveStream
import player.MetadataFetchBlock
import player.NowPlayingItem
import player.PlayerViewModel
import player.QualityLabelEvent
import player.StreamSelection
import requests.RequestBlock
import requests.RequestRunner
import sqlutil.SqlPlaceholders
import app.approvals.ui.MySubmissionsViewModel
import app.approvals.ui.SubmissionEvent
import viewstate.ViewRequestTracker
import work.RequiredNetwork
import work.TaskWorker
import work.WorkConstraints
import work.WorkLogger
import workrunner.WorkRunner
import workrunner.WorkRunnerSupport
import workrunner.WorkSchedulerImpl
import workspec.WorkSpecMappers
import workspec.WorkSpecRecord
import workstatus.WorkStatusListener
import workstatus.WorkStatusObserver
import workutil.ForegroundInfoUpdater
import workutil.LiveDataMapping
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Each case casts its arguments to the types that case expects. Arguments of another type fail
 * with ClassCastException at the cast, and many cases ignore argFirst.
 */
class u0_2(
    private val caseId: Int,
    private val argFirst: Any?,
    private val argSecond: Any?,
    private val argThird: Any?,
) : suspend (Any?) -> Any? {

    // The case id selects one of the coroutine bodies below; the receiver is the scope,
    // collector or value the body is started with.
    override suspend fun invoke(receiver: Any?): Any? =
        when (caseId) {
            0 -> runWhenStateAtLeast(receiver as CoroutineScope)
            1 -> notifyInvalidatedTables()
            2 -> syncTriggers(receiver as androidx.room.c1_2)
            3 -> authorizeFromConsent()
            4 -> completeFuture(receiver as CoroutineScope)
            5 -> storeSuppliedValue()
            6 -> completeDeferred(receiver as CoroutineScope)
            7 -> runWorker()
            8 -> deleteSubmission()
            9 -> emitProducedChannel(receiver as CoroutineScope)
            10 -> runScopedCollector(receiver as CoroutineScope)
            11 -> trackNetworkConstraint(receiver as ProducerScope<Any?>)
            12 -> trackConstraints()
            13 -> fillMissingMetadata()
            14 -> playSelection()
            15 -> emitSelection()
            16 -> applyQualityCap()
            17 -> collectWorkInfo()
            18 -> resolveDubAudio(argFirst as ShortsPlayerFragment, argSecond as String, argThird as String)
            19 -> loadOnMain(receiver as CoroutineScope)
            20 -> applyCategoryFilter(argFirst as CategoriesFragment, argSecond as Category, argThird as String)
            21 -> applySubcategoryFilter(argFirst as SubcategoriesFragment, argSecond as Category, argThird as String)
            22 -> forwardOnJobCompletion(receiver as ChannelProducer)
            23 -> collectWithPrevious(receiver as FlowCollector<Any?>)
            // Unlike most cases, the receiver here is an upstream value, not a scope or collector.
            24 -> transformValue(receiver)
            25 -> transformLatest(receiver as ChannelProducer)
            26 -> forwardChannel(receiver as CoroutineScope)
            else -> runInProducer(receiver as CoroutineScope)
        }

    /**
     * Main.immediate runs the block without re-dispatching when already on the main thread. The
     * block's result is discarded and Unit returned.
     */
    private suspend fun runWhenStateAtLeast(scope: CoroutineScope): Any? {
        val lifecycle = argSecond as s_2
        withContext(
            Dispatchers.Main.immediate,
            t0_2(lifecycle, scope, argThird as Function2<Any?, Any?, Any?>, null) as suspend (Any?) -> Any?,
        )
        return Unit
    }

    /**
     * The table set is emitted before any observer is called.
     */
    private suspend fun notifyInvalidatedTables(): Any? {
        val tableNames = argSecond as Array<String>
        val notifier = argThird as androidx.room.r_2
        // setOf drops exact duplicates only. "user" and "User" both stay and are matched
        // case-insensitively below.
        val tables = setOf(*tableNames)
        notifier.h.emit(tables)
        val tracker = notifier.b
        val lock = tracker.e
        lock.lock()
        // Observers are copied under the lock, so callbacks run without it held. Observers added
        // or removed during this pass are not seen until the next one.
        val observers =
            try {
                tracker.d.values.toList()
            } finally {
                lock.unlock()
            }
        for (wrapper in observers) {
            if (wrapper.a is androidx.room.p_2) {
                continue
            }
            // Example: tables {"USER"} with observer names ["user","post"] gives {"user"}. An
            // observer with no names is never notified.
            val names = wrapper.c
            // keep only the observer's own spelling of each matching table
            val invalidated: Set<String> =
                when (names.size) {
                    0 -> emptySet()
                    1 -> if (tables.any { it.equals(names[0], ignoreCase = true) }) wrapper.d else emptySet()
                    else ->
                        buildSet {
                            for (table in tables) {
                                for (name in names) {
                                    if (name.equals(table, ignoreCase = true)) {
                                        add(name)
                                        break
                                    }
                                }
                            }
                        }
                }
            if (invalidated.isNotEmpty()) {
                wrapper.a.a(invalidated)
            }
        }
        return Unit
    }

    /**
     * Triggers are only synced when the connection's a() is false. The outer lock e is held for
     * the whole sync, including the write. The inner lock a is held only while the diff is
     * computed. The d flag is cleared once read, so a second call with no new change writes
     * nothing. Example: counts b=[2,0] and synced c=[false,true] give [ADD, REMOVE], and c becomes
     * [true,false]. If every entry matches, operations stays null.
     */
    private suspend fun syncTriggers(connection: androidx.room.c1_2): Any? {
        if (connection.a()) {
            return Unit
        }
        val tracker = argThird as androidx.room.m1_2
        val states = tracker.h
        val lock = states.e
        lock.lock()
        try {
            states.f = true
            val operations: Array<androidx.room.u_2>?
            val stateLock = states.a
            stateLock.lock()
            try {
                if (states.d) {
                    states.d = false
                    var changed = false
                    // compare the current observer counts with the last synced trigger state
                    val result =
                        Array(states.b.size) { index ->
                            val observed = states.b[index] > 0L
                            if (observed != states.c[index]) {
                                states.c[index] = observed
                                changed = true
                                if (observed) androidx.room.u_2.ADD else androidx.room.u_2.REMOVE
                            } else {
                                androidx.room.u_2.NO_OP
                            }
                        }
                    operations = if (changed) result else null
                } else {
                    operations = null
                }
            } finally {
                stateLock.unlock()
            }
            try {
                if (operations != null && operations.isNotEmpty()) {
                    connection.d(
                        androidx.room.b1_2.IMMEDIATE,
                        androidx.room.l1_2(operations, tracker, connection, null) as suspend (Any?) -> Any?,
                    )
                }
            } finally {
                // f is reset in finally, so it is cleared even when connection.d throws.
                states.f = false
            }
        } finally {
            lock.unlock()
        }
        return Unit
    }

    private suspend fun authorizeFromConsent(): Any? {
        val viewModel = argSecond as ImportViewModel
        viewModel.state.value = Authorizing
        val result = viewModel.authManager.authorizeFromConsentResult(argThird as Intent?)
        viewModel.handleResult(result)
        return Unit
    }

    /**
     * Coroutine cancellation arrives as this CancellationException type. It cancels the future
     * instead of failing it. References are cleared only when the delegate's cancel succeeds.
     */
    private suspend fun completeFuture(scope: CoroutineScope): Any? {
        val completer = argSecond as futures.FutureCompleter
        try {
            val value = (argThird as suspend (Any?) -> Any?).invoke(scope)
            completer.set(value)
        } catch (e: CancellationException) {
            completer.attemptedSetting = true
            val future = completer.future
            if (future != null && future.delegate.cancel(true)) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        } catch (t: Throwable) {
            // Every other failure completes the future exceptionally.
            completer.setException(t)
        }
        return Unit
    }

    private suspend fun storeSuppliedValue(): Any? {
        (argSecond as Ref.ObjectRef<Any?>).element = (argThird as SuspendSupplier).get()
        return Unit
    }

    /**
     * runCatching also catches cancellation, so a cancelled block completes the deferred
     * exceptionally with that exception. A successful null result completes it with null.
     */
    private suspend fun completeDeferred(scope: CoroutineScope): Any? {
        val deferred = argSecond as CompletableDeferred<Any?>
        val result = runCatching { (argThird as suspend (Any?) -> Any?).invoke(scope) }
        val error = result.exceptionOrNull()
        if (error == null) {
            deferred.complete(result.getOrNull())
        } else {
            deferred.completeExceptionally(error)
        }
        return Unit
    }

    /**
     * Only expedited work on API levels below 31 runs the extra block on the main-thread executor.
     * It must finish before startWork is called.
     */
    private suspend fun runWorker(): Any? {
        val runner = argFirst as WorkRunner
        val worker = argSecond as TaskWorker
        val spec = runner.workSpec
        if (spec.expedited && Build.VERSION.SDK_INT < 31) {
            val executor = runner.taskExecutors.mainThreadExecutor
            withContext(
                executor.asCoroutineDispatcher(),
                r0_2(worker, spec, argThird as ForegroundInfoUpdater, runner.appContext, null, 12) as suspend (Any?) -> Any?,
            )
        }
        WorkLogger.get().debug(WorkRunnerSupport.TAG, "Starting work for " + spec.workerClassName)
        val future = worker.startWork()
        return WorkRunnerSupport.awaitResult(future, worker)
    }

    /**
     * trySend never suspends. An event the channel cannot take right now is dropped.
     */
    private suspend fun deleteSubmission(): Any? {
        val viewModel = argFirst as MySubmissionsViewModel
        val events = viewModel.events
        val result = viewModel.repository.deleteSubmission(argSecond as String, argThird as String)
        val error = result.exceptionOrNull()
        if (error == null) {
            events.trySend(SubmissionEvent.DeleteSuccess)
            viewModel.reload()
        } else {
            // An already-reviewed submission also reloads the list. Other failures do not reload.
            val event = if (error is AlreadyReviewedError) SubmissionEvent.AlreadyReviewed else SubmissionEvent.ActionFailed
            events.trySend(event)
            if (event == SubmissionEvent.AlreadyReviewed) {
                viewModel.reload()
            }
        }
        return Unit
    }

    /**
     * The channel is produced in the given scope and drained until it closes.
     */
    private suspend fun emitProducedChannel(scope: CoroutineScope): Any? {
        (argSecond as FlowCollector<Any?>).emitAll((argThird as ChannelFlow<Any?>).produceImpl(scope))
        return Unit
    }

    private suspend fun runScopedCollector(scope: CoroutineScope): Any? {
        (argSecond as suspend (CoroutineScope, FlowCollector<Any?>) -> Any?)
            .invoke(scope, argThird as FlowCollector<Any?>)
        return Unit
    }

    /**
     * An explicit request from the constraints wins. Otherwise one is built from networkType, and
     * NOT_REQUIRED yields no request at all.
     */
    private suspend fun trackNetworkConstraint(scope: ProducerScope<Any?>): Any? {
        val constraints = argSecond as WorkConstraints
        val request: NetworkRequest? =
            constraints.networkRequest() ?: run {
                val networkType = constraints.networkType
                if (networkType == RequiredNetwork.NOT_REQUIRED) {
                    null
                } else {
                    var builder =
                        NetworkRequest
                            .Builder()
                            .addCapability(12)
                            .addCapability(16)
                            .removeCapability(15)
                            .removeCapability(13)
                    if (Build.VERSION.SDK_INT >= 30 && networkType == RequiredNetwork.TEMPORARILY_UNMETERED) {
                        builder.addCapability(25).build()
                    } else {
                        // Only ordinals 2, 3 and 4 add anything beyond the base capabilities. Any
                        // other type gets the base request as is.
                        when (networkType.ordinal) {
                            2 -> builder = builder.addCapability(11)
                            3 -> builder = builder.addCapability(18)
                            4 -> builder = builder.addTransportType(0)
                        }
                        builder.build()
                    }
                }
            }
        // With no request there is nothing to watch, so the channel is closed at once and nothing
        // is registered.
        if (request == null) {
            scope.close()
            return Unit
        }
        val controller = argThird as NetworkConstraintController
        val job = scope.launch(block = SuspendBlock(controller, scope, null, 19) as suspend (Any?) -> Unit)
        val onConstraintState = androidx.navigation.b_2(job, scope, 8)
        val unregister: () -> Any?
        if (Build.VERSION.SDK_INT >= 30) {
            val connectivityManager = controller.connectivityManager
            // one shared default-network callback serves every tracked request
            synchronized(SharedNetworkCallback.lock) {
                val requests = SharedNetworkCallback.requests
                val wasEmpty = requests.isEmpty()
                requests[onConstraintState] = request
                if (wasEmpty) {
                    WorkLogger
                        .get()
                        .debug(NetworkConstraintTag.TAG, "NetworkRequestConstraintController register shared callback")
                    connectivityManager.registerDefaultNetworkCallback(SharedNetworkCallback)
                } else if (SharedNetworkCallback.hasReceivedCapabilities && SharedNetworkCallback.currentNetwork != null) {
                    WorkLogger
                        .get()
                        .debug(NetworkConstraintTag.TAG, "NetworkRequestConstraintController send initial capabilities")
                    onConstraintState.invoke(
                        if (SharedNetworkCallback.satisfies(request, SharedNetworkCallback.capabilities)) {
                            ConstraintSatisfied
                        } else {
                            ConstraintUnsatisfied(7)
                        },
                    )
                }
            }
            unregister = androidx.datastore.migrations.a_2(onConstraintState, connectivityManager, 4)
        } else {
            val connectivityManager = controller.connectivityManager
            val callback = com.google.android.gms.internal.cast.q0_2(onConstraintState)
            // Stays false when registration threw, and is passed to the release step as is.
            val registered = Ref.BooleanRef()
            try {
                WorkLogger.get().debug(NetworkConstraintTag.TAG, "NetworkRequestConstraintController register callback")
                connectivityManager.registerNetworkCallback(request, callback)
                registered.element = true
            } catch (e: RuntimeException) {
                // Only exceptions whose class name ends in TooManyRequestsException are absorbed.
                // They are reported as unsatisfied and the flow stays open. Anything else
                // propagates.
                if (!e.javaClass.name.endsWith("TooManyRequestsException", false)) {
                    throw e
                }
                WorkLogger
                    .get()
                    .error(NetworkConstraintTag.TAG, "NetworkRequestConstraintController couldn't register callback", e)
                onConstraintState.invoke(ConstraintUnsatisfied(7))
            }
            unregister = NetworkCallbackRelease(1, registered, connectivityManager, callback)
        }
        // Keeps the producer open until the collector cancels, then runs the unregister step.
        scope.awaitClose(androidx.datastore.preferences.core.a_2(3, unregister) as () -> Unit)
        return Unit
    }

    /**
     * Only controllers that have a constraint for the spec are combined. The listener sees a state
     * only when it differs from the previous one.
     */
    private suspend fun trackConstraints(): Any? {
        val watcher = argFirst as ConstraintsWatcher
        val spec = argSecond as WorkSpecRecord
        // When no controller applies, the combined flow is built from an empty array.
        val sources = watcher.controllers.filter { it.hasConstraint(spec) }
        val flows = sources.map { it.track(spec.constraints) }
        val combined = CombinedFlow(flows.toList().toTypedArray(), 1).distinctUntilChanged()
        combined.collect(androidx.room.m_2(argThird as ConstraintListener, spec, 5) as FlowCollector<Any?>)
        return Unit
    }

    /**
     * The fetch is bounded to 20000 ms. A timeout or any other failure is treated as no metadata.
     */
    private suspend fun fillMissingMetadata(): Any? {
        val viewModel = argSecond as PlayerViewModel
        val requestedItem = argThird as NowPlayingItem
        val metadata =
            runCatching {
                withTimeout(
                    20000L,
                    MetadataFetchBlock(viewModel, requestedItem, null, 0) as suspend (Any?) -> Any?,
                ) as VideoMetadata?
            }.getOrNull()
        if (metadata != null) {
            val current = viewModel.currentItem
            // The result is dropped if another video became current while fetching.
            if (current != null && current.videoId == requestedItem.videoId) {
                var title = current.title
                var channelName = current.channelName
                val description = current.description
                val viewCount = current.viewCount
                // the fetched title only replaces a blank or generic one
                val titleIsPlaceholder =
                    title.isBlank() ||
                        title.equals("Video", ignoreCase = true) ||
                        (channelName.isBlank() && (description == null || description.isBlank()) && viewCount == null)
                // Example: title "Video" with a blank channel takes the fetched title, if that
                // title is not blank.
                if (titleIsPlaceholder) {
                    metadata.title?.takeIf { !it.isBlank() }?.let { title = it }
                }
                if (channelName.isBlank()) {
                    metadata.channelName?.let { channelName = it }
                }
                var durationSeconds = current.durationSeconds
                // A duration of zero or less takes the fetched one, or stays 0 when none is
                // fetched. The other fields are filled only where they are null.
                if (durationSeconds <= 0) {
                    durationSeconds = metadata.durationSeconds ?: 0
                }
                val updated =
                    current.copy(
                        title = title,
                        channelName = channelName,
                        durationSeconds = durationSeconds,
                        thumbnailUrl = current.thumbnailUrl ?: metadata.thumbnailUrl,
                        description = description ?: metadata.description,
                        viewCount = viewCount ?: metadata.viewCount,
                    )
                // The UI is refreshed only when a field actually changed.
                if (updated != current) {
                    viewModel.currentItem = updated
                    viewModel.refreshUiState()
                }
            }
        }
        return Unit
    }

    private suspend fun playSelection(): Any? {
        val viewModel = argFirst as PlayerViewModel
        val streamId = (argSecond as ResolvedStreams).streamId
        viewModel.playSelection(streamId, argThird as PlaybackSelection)
        return Unit
    }

    private suspend fun emitSelection(): Any? {
        val viewModel = argFirst as PlayerViewModel
        val stream = argSecond as ActiveStream
        viewModel.selectionEvents.emit(StreamSelection(stream.streamId, argThird as PlaybackSelection))
        return Unit
    }

    /**
     * Runs after a 300 ms delay. A null expectedStreamId skips the stream check. Otherwise the
     * change is dropped if the active stream changed during the delay.
     */
    private suspend fun applyQualityCap(): Any? {
        delay(300L)
        val viewModel = argFirst as PlayerViewModel
        val track = argSecond as VideoTrack
        val expectedStreamId = argThird as String?
        val fallbackLabel = "Unknown"
        val uiState = viewModel.uiState
        val stream = viewModel.activeStream()
        if (stream != null) {
            val selection = stream.selection
            val streamId = stream.streamId
            if (expectedStreamId != null && streamId != expectedStreamId) {
                Log.d(
                    "PlayerViewModel",
                    "applyQualityCapInternal: streamId changed ($expectedStreamId -> $streamId), discarding quality change",
                )
            } else {
                val resolved = selection.resolved
                // With no HLS or DASH URL and expired URLs, the cap is stored as pending and a
                // manual refresh is requested. If the refresh is refused, the pending cap is
                // cleared again.
                if (resolved.hlsUrl == null && resolved.dashUrl == null && resolved.areUrlsExpired()) {
                    Log.w("PlayerViewModel", "setUserQualityCap: URLs expired, storing pending cap and forcing refresh")
                    viewModel.pendingQualityCap = track
                    if (!viewModel.refreshStreams(ExtractionRateLimiter.RequestKind.MANUAL)) {
                        viewModel.pendingQualityCap = null
                        Log.w("PlayerViewModel", "setUserQualityCap: Refresh blocked, quality cap not applied")
                    }
                } else {
                    val height = track.height
                    // Example with tracks 1080, 720 and 480: a cap of 720 picks 720. A cap of 240
                    // matches nothing and falls back to the lowest, 480. With no tracks the
                    // requested track is used. Tracks without a height count as 0 here, so they
                    // always pass the filter but rank last.
                    if (height != null && height > 0) {
                        // highest track within the cap, else the lowest one available, else the requested track
                        val capped =
                            resolved.videoTracks
                                .filter { (it.height ?: 0) <= height }
                                .sortedWith(compareBy<VideoTrack> { it.height ?: 0 }.reversed())
                                .firstOrNull()
                                ?: resolved.videoTracks.minByOrNull { it.height ?: Int.MAX_VALUE }
                                ?: track
                        val newSelection =
                            PlaybackSelection(
                                stream.streamId,
                                capped,
                                selection.audio,
                                resolved,
                                height,
                                QualitySelectionOrigin.MANUAL,
                            )
                        uiState.value = uiState.value.copy(activeStream = ActiveStream(streamId, newSelection))
                        viewModel.emitEvent(QualityLabelEvent(track.qualityLabel ?: fallbackLabel))
                    } else {
                        // A missing or non-positive height skips capping. The requested track is
                        // used with no height limit.
                        Log.w("PlayerViewModel", "setUserQualityCap: track has no valid height, using track directly")
                        val newSelection =
                            PlaybackSelection(
                                stream.streamId,
                                track,
                                selection.audio,
                                resolved,
                                null,
                                QualitySelectionOrigin.MANUAL,
                            )
                        uiState.value = uiState.value.copy(activeStream = ActiveStream(streamId, newSelection))
                        viewModel.emitEvent(QualityLabelEvent(track.qualityLabel ?: fallbackLabel))
                    }
                }
            }
        }
        return Unit
    }

    /**
     * One placeholder is added per id, here exactly one. The query re-runs when WorkTag,
     * WorkProgress or workspec change.
     */
    private suspend fun collectWorkInfo(): Any? {
        val observer = argFirst as WorkStatusObserver
        val workId = argSecond as UUID
        val scheduler = observer.workManager as WorkSchedulerImpl
        val queries = scheduler.database.workSpecQueries()
        val ids = listOf(workId.toString())
        val builder = StringBuilder()
        builder.append(
            "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (",
        )
        SqlPlaceholders.append(ids.size, builder)
        val sql = builder.append(")").toString()
        val invalidationTracker = queries.database.invalidationTracker
        val tables = arrayOf("WorkTag", "WorkProgress", "workspec")
        val compute = androidx.datastore.core.i(4, sql, ids, queries)
        invalidationTracker.c.g(tables)
        val container = invalidationTracker.h
        val statusLiveData =
            LiveDataMapping.mapDistinct(
                androidx.room.r0_2(container.database as androidx.room.l0_2, container, tables, compute),
                WorkSpecMappers(10),
                scheduler.taskExecutor,
            )
        // Conflated, so a slow listener only sees the latest status. collectLatest cancels an
        // unfinished listener call when a newer status arrives. Null mapped values never reach the
        // listener.
        val statusFlow = channelFlow(SuspendBlock(1, null, statusLiveData) as suspend (Any?) -> Unit).conflate()
        MappedFlow(statusFlow, 1)
            .filterNotNull()
            .collectLatest(SuspendAction(observer, argThird as WorkStatusListener, null, 3) as suspend (Any?) -> Unit)
        return Unit
    }

    /**
     * A null result or an empty URL shows the stream error toast. This happens whether or not the
     * language is still requested.
     */
    private suspend fun resolveDubAudio(
        captureFragment: ShortsPlayerFragment,
        capturedId: String,
        capturedLang: String,
    ): Any? {
        val track = captureFragment.dubAudioResolver.resolveDubAudio(capturedId, capturedLang)
        if (track != null && track.url.isNotEmpty()) {
            // apply only if this language is still the one requested for the video
            if (captureFragment.requestedDubLanguages[capturedId] == capturedLang) {
                captureFragment.activeDubLanguages[capturedId] = capturedLang
                captureFragment.dubRegistrations().unregisterBoth(capturedId)
                captureFragment.dubPlayback?.applyDubAudio(capturedId, track)
            }
            return Unit
        }
        Toast.makeText(captureFragment.requireContext(), R.string.player_stream_error, Toast.LENGTH_SHORT).show()
        return Unit
    }

    /**
     * The request starts on Main.immediate before the view's tracker is reset. Its result is
     * returned as this call's result.
     */
    private suspend fun loadOnMain(scope: CoroutineScope): Any? {
        val target = argSecond as LoadTarget
        val deferred =
            scope.async(
                Dispatchers.Main.immediate,
                block = RequestBlock(argThird as RequestRunner, target, null, 1) as suspend (Any?) -> Any?,
            )
        ViewRequestTracker.forView(target.owner.view).reset()
        return deferred.await()
    }

    private suspend fun applyCategoryFilter(
        captureFragment: CategoriesFragment,
        captureCategory: Category,
        capturedLanguage: String,
    ): Any? {
        try {
            captureFragment.filterManager.setCategoryAndAwait(captureCategory.id, capturedLanguage)
            // If the fragment has lost its context, it returns without a toast or navigation.
            val ctx = captureFragment.context ?: return Unit
            Toast
                .makeText(
                    ctx,
                    ctx.getString(R.string.category_filter_applied, capturedLanguage),
                    Toast.LENGTH_SHORT,
                ).show()
            // the view may already be gone when the filter update completes
            if (captureFragment.isAdded && captureFragment.view != null) {
                captureFragment.findNavController().navigateUp()
            }
        } catch (e: Exception) {
            Log.e("CategoriesFragment", "Failed to set category filter", e)
            captureFragment.context?.let { ctx ->
                Toast.makeText(ctx, ctx.getString(R.string.category_filter_error), Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }

    private suspend fun applySubcategoryFilter(
        captureFragment: SubcategoriesFragment,
        captureCategory: Category,
        capturedLanguage: String,
    ): Any? {
        try {
            captureFragment.filterManager.setCategoryAndAwait(captureCategory.id, capturedLanguage)
            val ctx = captureFragment.context ?: return Unit
            Toast
                .makeText(
                    ctx,
                    ctx.getString(R.string.category_filter_applied, capturedLanguage),
                    Toast.LENGTH_SHORT,
                ).show()
            // the view may already be gone when the filter update completes
            if (captureFragment.isAdded && captureFragment.view != null) {
                // Pops inclusively, so the categories screen itself leaves the back stack too.
                captureFragment.findNavController().popBackStack(R.id.categoriesFragment, true)
            }
        } catch (e: Exception) {
            Log.e("SubcategoriesFragment", "Failed to apply category filter", e)
            captureFragment.context?.let { ctx ->
                Toast.makeText(ctx, ctx.getString(R.string.category_filter_error), Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }

    /**
     * The completion handler is registered before the block runs. It also fires if the job
     * completes while the block is still running.
     */
    private suspend fun forwardOnJobCompletion(producer: ChannelProducer): Any? {
        (argSecond as Job).invokeOnCompletion(androidx.navigation.f_2(producer, 25) as (Throwable?) -> Unit)
        (argThird as suspend (Any?) -> Any?).invoke(producer)
        return Unit
    }

    private suspend fun collectWithPrevious(collector: FlowCollector<Any?>): Any? {
        val previous = Ref.ObjectRef<Any?>()
        // The sentinel lets the first element be told apart from a real null value.
        previous.element = UnsetValue
        (argSecond as Flow<Any?>).collect(ForwardingCollector(previous, argThird as ValueCombiner, collector, 5))
        return Unit
    }

    private suspend fun transformValue(value: Any?): Any? {
        (argThird as suspend (Any?, Any?) -> Any?).invoke(argSecond as ChannelSendCollector, value)
        return Unit
    }

    /**
     * Each new upstream value cancels the transform still running for the previous one. All runs
     * send through the same collector.
     */
    private suspend fun transformLatest(producer: ChannelProducer): Any? {
        val collector = ChannelSendCollector(producer)
        (argSecond as Flow<Any?>).collectLatest(u0_2(24, null, collector, argThird) as suspend (Any?) -> Unit)
        return Unit
    }

    private suspend fun forwardChannel(scope: CoroutineScope): Any? {
        (argSecond as ReceiveChannel<Any?>)
            .receiveAsFlow()
            .collect(androidx.room.m_2(argThird as ChannelForwarder, scope, 9) as FlowCollector<Any?>)
        return Unit
    }

    private suspend fun runInProducer(scope: CoroutineScope): Any? {
        val producer = ChannelProducer(scope, argSecond as Channel<Any?>)
        (argThird as suspend (Any?) -> Any?).invoke(producer)
        return Unit
    }
}
