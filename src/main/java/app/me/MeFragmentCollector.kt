/*
 * Picks one coroutine task for the fragment by integer index and runs it. The tasks are a
 * stale-data refresh, the weekly observer, three direct flow collections and three lifecycle-bound
 * section launchers. Each section launcher builds a second collector with the matching COLLECT_*
 * index inside repeatOnLifecycle. That collector in turn collects a view-model flow through a
 * MeFeedCollector tagged with a FEED_* index.
 */
package app.me

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.ui.me.MeFragment

/**
 * Coroutine bodies run for [MeFragment]; [sectionIndex] selects which one runs.
 *
 * The feed sections are collected through [MeFragment.getViewLifecycleOwner] so the
 * collection is tied to the fragment's view lifecycle.
 */
class MeFragmentCollector(
    private val fragment: MeFragment,
    private val sectionIndex: Int,
) {

    suspend fun run() {
        // Indices 0 to 6 match the constants below, and every other value falls to the else
        // branch. An out-of-range index therefore never fails; it launches the channels section.
        when (sectionIndex) {
            REFRESH_IF_STALE -> fragment.refreshScheduler.enqueueForegroundBurstIfStale()
            OBSERVE_WEEKLY -> fragment.observeWeekly()
            COLLECT_VIDEOS -> collectVideos()
            SECTION_VIDEOS -> launchVideosSection()
            COLLECT_SHORTS -> collectShorts()
            SECTION_SHORTS -> launchShortsSection()
            COLLECT_CHANNELS -> collectChannels()
            else -> launchChannelsSection()
        }
    }

    private suspend fun collectVideos() {
        fragment.viewModel.feedState.collect(MeFeedCollector(fragment, FEED_VIDEOS))
    }

    private suspend fun collectShorts() {
        fragment.viewModel.favoritesState.collect(MeFeedCollector(fragment, FEED_SHORTS))
    }

    private suspend fun collectChannels() {
        fragment.viewModel.awaitingImports.collect(MeFeedCollector(fragment, FEED_CHANNELS))
    }

    private suspend fun launchVideosSection() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // The block starts each time the view lifecycle reaches STARTED and is cancelled when it
        // drops below. This call suspends until that lifecycle is destroyed, so the calling
        // coroutine stays occupied for the view's lifetime.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MeFragmentCollector(fragment, COLLECT_VIDEOS).run()
        }
    }

    private suspend fun launchShortsSection() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MeFragmentCollector(fragment, COLLECT_SHORTS).run()
        }
    }

    private suspend fun launchChannelsSection() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MeFragmentCollector(fragment, COLLECT_CHANNELS).run()
        }
    }

    private companion object {
        const val REFRESH_IF_STALE = 0
        const val OBSERVE_WEEKLY = 1
        const val COLLECT_VIDEOS = 2
        const val SECTION_VIDEOS = 3
        const val COLLECT_SHORTS = 4
        const val SECTION_SHORTS = 5
        const val COLLECT_CHANNELS = 6

        /**
         * Feed indices are a separate numbering handed to MeFeedCollector. Their values overlap
         * the section indices above, so the two sets must not be swapped.
         */
        const val FEED_VIDEOS = 0
        const val FEED_SHORTS = 1
        const val FEED_CHANNELS = 2
    }
}
