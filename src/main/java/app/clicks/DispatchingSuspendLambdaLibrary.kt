// Bodies that stood in app.clicks.DispatchingSuspendLambda, moved here unchanged (a move keeps the
// lines); this file stays out of the build. Cases 1, 3, 10, 13-15, 18, 19 and 23-25 copy library
// internals: lifecycle eventFlow, Room InvalidationTracker and RoomDatabase.useConnection,
// kotlinx.coroutines flow/channel internals, WorkManager constraint trackers and
// NetworkRequestConstraintController, SlidingPaneLayout folding-feature tracking. Case 26 (collect
// AuthRepository.userState) is an app body whose collectors (b5.j0_2, c5.f_2) are not in the tree;
// it has no caller. The constructor for case 18 was:
//     constructor(database: RoomDatabase, block: Function1<*, *>) : this(18, database, block)
package app.clicks

        1 -> run {
                val arg = secondArg
                val observer = androidx.lifecycle.j_2(receiver as ProducerScope<Any?>)
                try {
                    withContext(Dispatchers.Main.immediate, androidx.lifecycle.k_2(arg, observer, null, 0))
                    // Suspends until the producer is cancelled and never returns normally, so the
                    // finally block below is the only way out.
                    awaitCancellation()
                } finally {
                    // Cleanup must run even though the producer is being cancelled
                    withContext(
                        Dispatchers.Main.immediate + NonCancellable,
                        androidx.lifecycle.k_2(arg, observer, null, 1)
                    )
                }
            }
        3 -> run {
                val arg = secondArg as () -> Unit
                try {
                    androidx.room.m1_2.b(firstArg as androidx.room.m1_2)
                } finally {
                    // The callback runs even when the call above throws.
                    arg()
                }
                Unit
            }
        10 -> run {
                val stream = secondArg as ec.z_2<Any?>
                val outcome = runCatching { stream.g(Unit) }
                ec.o_2(if (outcome.isFailure) ec.m_2(outcome.exceptionOrNull()) else Unit)
            }
        13 -> run {
                val collector = c5.f_2(receiver, 7)
                (secondArg as Flow<Any?>).collect(collector)
                Unit
            }
        14 -> run {
                (secondArg as gc.e_2<*>).c(receiver as ProducerScope<Any?>)
                Unit
            }
        15 -> run {
                (secondArg as gc.g_2<*, *>).h(receiver as FlowCollector<Any?>)
                Unit
            }
        18 -> run {
                (firstArg as RoomDatabase).useConnection(false, h2.f_2(firstArg, null, secondArg, 1))
            }
        19 -> run {
                // If this coroutine is cancelled during the 1000 ms wait, nothing is logged or
                // sent.
                delay(1000L)
                d3.x_2.e().a(
                    h3.i.a,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (secondArg as ProducerScope<Any?>).trySend(h3.b_2(7))
                Unit
            }
        23 -> run {
                val producer = receiver as ProducerScope<Any?>
                val controller = secondArg as i3.b_2<Any?>
                val listener = i3.a_2(controller, producer)
                val tracker = controller.a
                // Adding the listener, initialising the state and delivering it all happen under
                // one lock.
                synchronized(tracker.c) {
                    // add() returns false for a listener already present, and then nothing is
                    // delivered.
                    if (tracker.d.add(listener)) {
                        // The first listener starts tracking and fixes the initial state
                        if (tracker.d.size == 1) {
                            tracker.e = tracker.a()
                            d3.x_2.e().a(j3.f_2.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                            tracker.c()
                        }
                        // Each newly added listener receives the current state at once.
                        listener.a(tracker.e)
                    }
                }
                // Suspends until the channel is closed or cancelled, then runs the callback built
                // from the controller and listener.
                producer.awaitClose(androidx.datastore.migrations.a_2(controller, listener, 6))
                Unit
            }
        24 -> run {
                (firstArg as SharedFlow<Any?>).collect(i4.c_2(secondArg, 0))
            }
        25 -> run {
                val arg = firstArg as k2.b_2
                val layoutFlow = fc.l_2(androidx.lifecycle.t0_2(arg.a, secondArg as Activity, null))
                fc.w0_2.k(androidx.room.n_2(layoutFlow, arg, 7)).collect(c5.f_2(arg, 11))
                Unit
            }
        26 -> run {
                val arg = firstArg as AuthRepository
                arg.userState.collect(b5.j0_2(c5.f_2(secondArg, 12), 3))
            }

// App cases moved here because they cannot compile and nothing reaches them: 20 collects the
// player's stream state into a collector that is not in the tree (PlayerFragment renders
// uiState itself); 21 advances the queue through QueueAdvanced, PlaybackContext and
// PlaybackStatus, which are not in the tree (PlayerViewModel.skipToNext does this job); 27 looks
// up dub tracks through ShortsPlayerFragment members that are not there
// (ShortsPlayerFragment.requestAudioLanguagesIfNeeded does this job); 28 collects the Shorts
// events into androidx.room.m_2, which is not in the tree.
        20 -> run {
                val arg = firstArg as PlayerFragment
                // collectLatest cancels the previous block whenever a newer stream state arrives.
                arg.viewModel.streamState.collectLatest(i(secondArg, arg, null, 1))
            }
        21 -> run {
                val arg = firstArg as PlayerViewModel
                val upNext = arg.upNext
                // loadMoreUpNext() always runs first, and the list is checked only afterwards, so
                // items it adds count.
                if (arg.loadMoreUpNext() && upNext.isNotEmpty()) {
                    val next = upNext.removeAt(0)
                    arg.currentItem = next
                    // The retry count belongs to the new item and starts again at 0.
                    arg.retryCount = 0
                    arg.resetPlayback()
                    // The event is posted before playback of the new item starts.
                    arg.postEvent(QueueAdvanced(next, secondArg as PlaybackContext))
                    arg.playItem(next, false)
                } else {
                    Log.w("PlayerViewModel", "advanceToNext: async fetch failed or empty")
                    arg.resetPlayback()
                    val uiState = arg.uiState
                    // With nothing left to play, the status becomes ENDED and the current item is
                    // not replaced.
                    uiState.value = uiState.value.copy(status = PlaybackStatus.ENDED)
                }
                Unit
            }
        27 -> run {
                val arg = secondArg as String
                val fragment = firstArg as ShortsPlayerFragment
                val inFlight = fragment.dubLookupsInFlight
                try {
                    val tracks = fragment.dubAudioEnumerator.enumerate(arg)
                    // Only keep videos that offer a choice of audio tracks
                    if (tracks.size >= 2) {
                        fragment.dubTracksByVideo[arg] = tracks
                        val cache = fragment.streamCache
                        // Streams are applied only if they are already cached; otherwise nothing
                        // is resolved here.
                        if (cache != null) {
                            val streams = cache.cached(arg)
                            if (streams != null) {
                                fragment.applyResolvedStreams(streams, arg)
                            }
                        }
                    }
                } finally {
                    // Runs on success and on failure, so the video is never left marked as in
                    // flight.
                    inFlight.remove(arg)
                }
                Unit
            }
        28 -> run {
                val fragment = firstArg as ShortsPlayerFragment
                fragment.viewModel.events.collect(androidx.room.m_2(secondArg, fragment, 7))
            }
