// Cases 0-2, 4-7, 9-12, 17, 19 and 22-26 and the else branch of androidx.lifecycle.u0_2 (their
// dispatch lines and bodies), moved here unchanged (a move keeps the lines); this file stays out
// of the build. They are library coroutine bodies: lifecycle whenStateAtLeast, Room 2.7
// InvalidationTracker notify/sync, concurrent-futures CallbackToFutureAdapter, kotlinx.coroutines
// async/CompletableDeferred, ChannelFlow/scopedFlow/combine/transformLatest/produce internals,
// WorkManager WorkerWrapper, NetworkRequestConstraintController, WorkConstraintsTracker and
// getWorkInfoByIdFlow, and Coil's ViewTargetRequestManager.
package androidx.lifecycle

import account.ChannelSendCollector
import android.net.NetworkRequest
import android.os.Build
import com.veldevex.tube.data.paging.NetworkCallbackRelease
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
import lambdas.SuspendAction
import lambdas.SuspendBlock
import loading.LoadTarget
import requests.RequestBlock
import requests.RequestRunner
import sqlutil.SqlPlaceholders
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
             * The receiver is the coroutine's receiver. Cases 1, 5, 7, 12 and 17 ignore it and use
             * only the stored arguments, case 24 passes it uncast, and the others cast it to what
             * their body needs.
             */
            0 -> runWhenStateAtLeast(receiver as CoroutineScope)
            1 -> notifyInvalidatedTables()
            2 -> syncTriggers(receiver as androidx.room.c1_2)
            4 -> completeFuture(receiver as CoroutineScope)
            5 -> storeSuppliedValue()
            6 -> completeDeferred(receiver as CoroutineScope)
            7 -> runWorker()
            9 -> emitProducedChannel(receiver as CoroutineScope)
            10 -> runScopedCollector(receiver as CoroutineScope)
            11 -> trackNetworkConstraint(receiver as ProducerScope<Any?>)
            12 -> trackConstraints()
            17 -> collectWorkInfo()
            19 -> loadOnMain(receiver as CoroutineScope)
            22 -> forwardOnJobCompletion(receiver as ChannelProducer)
            23 -> collectWithPrevious(receiver as FlowCollector<Any?>)
            24 -> transformValue(receiver)
            25 -> transformLatest(receiver as ChannelProducer)
            26 -> forwardChannel(receiver as CoroutineScope)
            else -> runInProducer(receiver as CoroutineScope)

    private suspend fun runWhenStateAtLeast(scope: CoroutineScope): Any? {
        val lifecycle = argSecond as s_2
        // Dispatchers.Main.immediate skips the redispatch when already on the main thread.
        // withContext suspends until the t0_2 block finishes, and its result is dropped in favour
        // of Unit.
        withContext(
            Dispatchers.Main.immediate,
            t0_2(lifecycle, scope, argThird as Function2<Any?, Any?, Any?>, null) as suspend (Any?) -> Any?,
        )
        return Unit
    }

    private suspend fun notifyInvalidatedTables(): Any? {
        val tableNames = argSecond as Array<String>
        val notifier = argThird as androidx.room.r_2
        // Duplicate names collapse in the set, and the set is emitted to notifier.h before any
        // observer is told.
        val tables = setOf(*tableNames)
        notifier.h.emit(tables)
        val tracker = notifier.b
        val lock = tracker.e
        // The observer list is copied under the lock and the callbacks run after it is released,
        // so observers added or removed during the callbacks do not change this loop.
        lock.lock()
        val observers =
            try {
                tracker.d.values.toList()
            } finally {
                lock.unlock()
            }
        for (wrapper in observers) {
            // Wrappers whose a is an androidx.room.p_2 are passed over without a callback.
            if (wrapper.a is androidx.room.p_2) {
                continue
            }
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
                                        // break stops at the first matching name, so each table
                                        // adds at most one name.
                                        break
                                    }
                                }
                            }
                        }
                }
            // An observer none of whose tables matched is not called.
            if (invalidated.isNotEmpty()) {
                wrapper.a.a(invalidated)
            }
        }
        return Unit
    }

    private suspend fun syncTriggers(connection: androidx.room.c1_2): Any? {
        // When connection.a() is true, the method returns at once without taking any lock.
        if (connection.a()) {
            return Unit
        }
        val tracker = argThird as androidx.room.m1_2
        val states = tracker.h
        val lock = states.e
        // lock is held for the whole sync, and f stays true until the operations have run. Both
        // are reset in finally blocks, so a failing operation still clears f and releases the
        // lock.
        lock.lock()
        try {
            states.f = true
            val operations: Array<androidx.room.u_2>?
            val stateLock = states.a
            // stateLock guards b, c and d only while the operations are computed; it is released
            // before connection.d runs them.
            stateLock.lock()
            try {
                // d marks a pending change. It is cleared here, so a later call with no new change
                // computes nothing.
                if (states.d) {
                    states.d = false
                    var changed = false
                    // compare the current observer counts with the last synced trigger state
                    val result =
                        Array(states.b.size) { index ->
                            val observed = states.b[index] > 0L
                            // Example: counts b [2, 0, 0] with synced c [false, true, false] give
                            // [ADD, REMOVE, NO_OP], and c becomes [true, false, false]. If every
                            // index matches, operations stays null and nothing runs.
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
                states.f = false
            }
        } finally {
            lock.unlock()
        }
        return Unit
    }

    private suspend fun completeFuture(scope: CoroutineScope): Any? {
        val completer = argSecond as futures.FutureCompleter
        // The block runs in the caller's scope and its value completes the completer.
        // java.util.concurrent.CancellationException is caught before Throwable, so cancellation
        // takes its own path.
        try {
            val value = (argThird as suspend (Any?) -> Any?).invoke(scope)
            completer.set(value)
        } catch (e: CancellationException) {
            // attemptedSetting is set first. The delegate is cancelled with interruption allowed,
            // and tag, future and cancellationFuture are cleared only if that cancel succeeds.
            completer.attemptedSetting = true
            val future = completer.future
            if (future != null && future.delegate.cancel(true)) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        } catch (t: Throwable) {
            // Any other failure, errors included, completes the completer exceptionally.
            completer.setException(t)
        }
        return Unit
    }

    /**
     * The supplied value is written into the shared ObjectRef, so it can be read through that ref
     * after this body returns.
     */
    private suspend fun storeSuppliedValue(): Any? {
        (argSecond as Ref.ObjectRef<Any?>).element = (argThird as SuspendSupplier).get()
        return Unit
    }

    private suspend fun completeDeferred(scope: CoroutineScope): Any? {
        val deferred = argSecond as CompletableDeferred<Any?>
        // runCatching also catches CancellationException, so a cancelled block completes the
        // deferred exceptionally rather than leaving it incomplete.
        val result = runCatching { (argThird as suspend (Any?) -> Any?).invoke(scope) }
        val error = result.exceptionOrNull()
        // A null error means success even when the value itself is null, in which case the
        // deferred completes with null.
        if (error == null) {
            deferred.complete(result.getOrNull())
        } else {
            deferred.completeExceptionally(error)
        }
        return Unit
    }

    private suspend fun runWorker(): Any? {
        val runner = argFirst as WorkRunner
        val worker = argSecond as TaskWorker
        val spec = runner.workSpec
        // Expedited work below API 31 first runs an r0_2 block on the main-thread executor, turned
        // into a dispatcher, and startWork is not called until withContext returns.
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
     * produceImpl starts the producer in scope, and emitAll forwards every item to the collector
     * until the channel closes.
     */
    private suspend fun emitProducedChannel(scope: CoroutineScope): Any? {
        (argSecond as FlowCollector<Any?>).emitAll((argThird as ChannelFlow<Any?>).produceImpl(scope))
        return Unit
    }

    /**
     * The stored block runs with the given scope and the stored collector; its result is dropped.
     */
    private suspend fun runScopedCollector(scope: CoroutineScope): Any? {
        (argSecond as suspend (CoroutineScope, FlowCollector<Any?>) -> Any?)
            .invoke(scope, argThird as FlowCollector<Any?>)
        return Unit
    }

    private suspend fun trackNetworkConstraint(scope: ProducerScope<Any?>): Any? {
        val constraints = argSecond as WorkConstraints
        // An explicit networkRequest wins. Otherwise one is built from networkType, and
        // NOT_REQUIRED yields null.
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
                    // On API 30 and higher, TEMPORARILY_UNMETERED adds one capability and builds
                    // at once. Below 30 it falls to the ordinal switch, where only ordinals 2, 3
                    // and 4 add anything and every other type keeps the base capabilities.
                    if (Build.VERSION.SDK_INT >= 30 && networkType == RequiredNetwork.TEMPORARILY_UNMETERED) {
                        builder.addCapability(25).build()
                    } else {
                        when (networkType.ordinal) {
                            2 -> builder = builder.addCapability(11)
                            3 -> builder = builder.addCapability(18)
                            4 -> builder = builder.addTransportType(0)
                        }
                        builder.build()
                    }
                }
            }
        // With no request the channel is closed straight away, so the flow ends without emitting a
        // state.
        if (request == null) {
            scope.close()
            return Unit
        }
        val controller = argThird as NetworkConstraintController
        // The launched job and the scope are captured in onConstraintState, which every path below
        // uses to report satisfied or unsatisfied.
        val job = scope.launch(block = SuspendBlock(controller, scope, null, 19) as suspend (Any?) -> Unit)
        val onConstraintState = androidx.navigation.b_2(job, scope, 8)
        val unregister: () -> Any?
        if (Build.VERSION.SDK_INT >= 30) {
            val connectivityManager = controller.connectivityManager
            // one shared default-network callback serves every tracked request
            synchronized(SharedNetworkCallback.lock) {
                // The system callback is registered only when the map was empty, and each tracker
                // keys its request by its own onConstraintState.
                val requests = SharedNetworkCallback.requests
                val wasEmpty = requests.isEmpty()
                requests[onConstraintState] = request
                if (wasEmpty) {
                    WorkLogger
                        .get()
                        .debug(NetworkConstraintTag.TAG, "NetworkRequestConstraintController register shared callback")
                    connectivityManager.registerDefaultNetworkCallback(SharedNetworkCallback)
                } else if (SharedNetworkCallback.hasReceivedCapabilities && SharedNetworkCallback.currentNetwork != null) {
                    // A tracker joining after the shared callback already has capabilities and a
                    // current network gets its state at once instead of waiting for the next
                    // network change.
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
            val registered = Ref.BooleanRef()
            // Below API 30 each request gets its own callback. registered records whether
            // registration succeeded and is handed to the release action.
            try {
                WorkLogger.get().debug(NetworkConstraintTag.TAG, "NetworkRequestConstraintController register callback")
                connectivityManager.registerNetworkCallback(request, callback)
                registered.element = true
            } catch (e: RuntimeException) {
                // Only an exception whose class name ends with TooManyRequestsException is
                // absorbed: it is logged and reported as unsatisfied. Any other RuntimeException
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
        // awaitClose suspends until the channel is closed or the scope is cancelled, then runs the
        // unregister action.
        scope.awaitClose(androidx.datastore.preferences.core.a_2(3, unregister) as () -> Unit)
        return Unit
    }

    private suspend fun trackConstraints(): Any? {
        val watcher = argFirst as ConstraintsWatcher
        val spec = argSecond as WorkSpecRecord
        // Only controllers for which hasConstraint(spec) holds are tracked, each through track on
        // the spec's constraints.
        val sources = watcher.controllers.filter { it.hasConstraint(spec) }
        val flows = sources.map { it.track(spec.constraints) }
        // distinctUntilChanged drops a combined state equal to the last one, so the listener sees
        // only changes.
        val combined = CombinedFlow(flows.toList().toTypedArray(), 1).distinctUntilChanged()
        combined.collect(androidx.room.m_2(argThird as ConstraintListener, spec, 5) as FlowCollector<Any?>)
        return Unit
    }

    private suspend fun collectWorkInfo(): Any? {
        val observer = argFirst as WorkStatusObserver
        val workId = argSecond as UUID
        val scheduler = observer.workManager as WorkSchedulerImpl
        val queries = scheduler.database.workSpecQueries()
        val ids = listOf(workId.toString())
        // The SELECT lists 23 columns in the order the compute block reads them by position.
        // SqlPlaceholders.append gets ids.size, here 1, before the closing parenthesis is added.
        val builder = StringBuilder()
        builder.append(
            "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (",
        )
        SqlPlaceholders.append(ids.size, builder)
        val sql = builder.append(")").toString()
        val invalidationTracker = queries.database.invalidationTracker
        val tables = arrayOf("WorkTag", "WorkProgress", "workspec")
        // compute is kind 4 carrying the SQL, the id list and the queries object as its captured
        // values.
        val compute = androidx.datastore.core.i(4, sql, ids, queries)
        invalidationTracker.c.g(tables)
        val container = invalidationTracker.h
        // The LiveData is built over WorkTag, WorkProgress and workspec, then mapped through
        // WorkSpecMappers(10) on the scheduler's task executor, keeping distinct values only.
        val statusLiveData =
            LiveDataMapping.mapDistinct(
                androidx.room.r0_2(container.database as androidx.room.l0_2, container, tables, compute),
                WorkSpecMappers(10),
                scheduler.taskExecutor,
            )
        // conflate keeps only the newest status when the collector is slower, and collectLatest
        // cancels a listener call still running for an older status.
        val statusFlow = channelFlow(SuspendBlock(1, null, statusLiveData) as suspend (Any?) -> Unit).conflate()
        MappedFlow(statusFlow, 1)
            .filterNotNull()
            .collectLatest(SuspendAction(observer, argThird as WorkStatusListener, null, 3) as suspend (Any?) -> Unit)
        return Unit
    }

    private suspend fun loadOnMain(scope: CoroutineScope): Any? {
        val target = argSecond as LoadTarget
        val deferred =
            scope.async(
                Dispatchers.Main.immediate,
                block = RequestBlock(argThird as RequestRunner, target, null, 1) as suspend (Any?) -> Any?,
            )
        // Called on the main thread, async on Main.immediate starts the request block at once, so
        // it runs up to its first suspension before the view's tracker is reset.
        ViewRequestTracker.forView(target.owner.view).reset()
        // The caller suspends until the request finishes and receives its result or its exception.
        return deferred.await()
    }

    /**
     * The completion handler is installed before the block runs, so it fires even if the job ends
     * while the block is still working.
     */
    private suspend fun forwardOnJobCompletion(producer: ChannelProducer): Any? {
        (argSecond as Job).invokeOnCompletion(androidx.navigation.f_2(producer, 25) as (Throwable?) -> Unit)
        (argThird as suspend (Any?) -> Any?).invoke(producer)
        return Unit
    }

    private suspend fun collectWithPrevious(collector: FlowCollector<Any?>): Any? {
        val previous = Ref.ObjectRef<Any?>()
        // previous starts as the UnsetValue sentinel, so the first value can be told apart from a
        // stored null.
        previous.element = UnsetValue
        (argSecond as Flow<Any?>).collect(ForwardingCollector(previous, argThird as ValueCombiner, collector, 5))
        return Unit
    }

    /**
     * As built by transformLatest, argSecond is the ChannelSendCollector and argThird the
     * transform, which is called with the collector and the value.
     */
    private suspend fun transformValue(value: Any?): Any? {
        (argThird as suspend (Any?, Any?) -> Any?).invoke(argSecond as ChannelSendCollector, value)
        return Unit
    }

    private suspend fun transformLatest(producer: ChannelProducer): Any? {
        // Each new upstream value cancels the transform still running for the previous one, and
        // the transform's emissions reach the producer through the collector.
        val collector = ChannelSendCollector(producer)
        (argSecond as Flow<Any?>).collectLatest(u0_2(24, null, collector, argThird) as suspend (Any?) -> Unit)
        return Unit
    }

    /**
     * receiveAsFlow consumes the channel, so each element is received by one collector only.
     */
    private suspend fun forwardChannel(scope: CoroutineScope): Any? {
        (argSecond as ReceiveChannel<Any?>)
            .receiveAsFlow()
            .collect(androidx.room.m_2(argThird as ChannelForwarder, scope, 9) as FlowCollector<Any?>)
        return Unit
    }

    /**
     * The scope and the stored channel are wrapped in one ChannelProducer, and the stored block
     * runs with it as its receiver.
     */
    private suspend fun runInProducer(scope: CoroutineScope): Any? {
        val producer = ChannelProducer(scope, argSecond as Channel<Any?>)
        (argThird as suspend (Any?) -> Any?).invoke(producer)
        return Unit
    }
