// Kinds 1, 2, 5, 6, 7 and the else branch (8) of app.ui.TaskRunner, with the two constructors that
// select 7 and 8, moved here unchanged from TaskRunner.kt (a move keeps the lines); this file
// stays out of the build. Kinds 1, 2, 5 and 6 are Firebase components internals
// (OptionalProvider.provide, LazySet.add, CustomThreadFactory, DelegatingScheduledFuture's
// callable). Kinds 7 and 8 are app branches written against an older channel tab design: they
// read members the tabs do not have (bottomHitCount, loadAttempts on ChannelTabFragment,
// ChannelDetailViewModel.isLoading) and launch ChannelTabLoadCoroutine/ChannelShortsTabCoroutine
// classes that exist nowhere; nothing constructs them, and the tabs load their next page from
// their own scroll listeners (ChannelTabFragment.checkAndTriggerHorizontalPrefetch,
// ChannelShortsTabFragment's onScrolled with runChannelShortsTabCoroutine(1)).
package app.ui

import android.os.StrictMode
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.channel.tabs.ChannelShortsTabCoroutine
import app.channel.tabs.ChannelShortsTabFragment
import app.channel.tabs.ChannelTabFragment
import app.channel.tabs.ChannelTabLoadCoroutine
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.data.channel.Page
import kotlinx.coroutines.launch
import java.util.concurrent.Callable

class TaskRunnerLibrary(
    val target: Any?,
    val arg0: Any?,
    val kind: Int
) : Runnable {

    constructor(fragment: ChannelTabFragment, recyclerView: RecyclerView, offset: Int, page: Page?) :
        this(fragment, recyclerView, 7)

    constructor(fragment: ChannelShortsTabFragment, recyclerView: RecyclerView, offset: Int) :
        this(fragment, recyclerView, 8)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> {
                val provider = target as v9.p_2<Any?>
                val newProvider = arg0 as fa.a_2<Any?>
                // This may run only once; a second call throws before any field changes.
                if (provider.b !== v9.p_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Field a is taken and cleared and b replaced under the provider's lock, so code
                // locking the same object sees the swap as one step.
                val handler = synchronized(provider) {
                    val current = provider.a
                    provider.a = null
                    provider.b = newProvider
                    current
                }
                // The handler that waited for the provider gets it now.
                handler!!.handle(newProvider)
            }
            2 -> {
                val set = target as v9.o_2<Any?>
                val provider = arg0 as fa.a_2<Any?>
                // While b is null the provider itself is queued in a; once b exists its value is
                // fetched and added directly.
                synchronized(set) {
                    if (set.b == null) {
                        set.a.add(provider)
                    } else {
                        set.b.add(provider.get())
                    }
                }
            }
            5 -> {
                val factory = target as w9.a_2
                val task = arg0 as Runnable
                // The factory's priority and optional StrictMode policy are applied on the running
                // thread before the task starts.
                android.os.Process.setThreadPriority(factory.c)
                val policy = factory.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            6 -> {
                val callable = target as Callable<*>
                val future = (arg0 as m8.e_2).b as w9.g_2<Any?>
                // Any Exception from the callable completes the future through k instead of
                // propagating; an Error is not caught.
                try {
                    future.j(callable.call())
                } catch (e: Exception) {
                    future.k(e)
                }
            }
            7 -> {
                // Loads the next page once the list can no longer scroll down.
                val fragment = target as ChannelTabFragment
                val recyclerView = arg0 as RecyclerView
                // Nothing happens unless the fragment is added, resumed and still has a view
                // binding.
                if (fragment.binding != null && fragment.isAdded && fragment.isResumed) {
                    // canScrollVertically(1) is false once the list is at its bottom.
                    if (!recyclerView.canScrollVertically(1)) {
                        // While a load is running, bottom hits are counted and loadAttempts reset
                        // to 0.
                        if (fragment.viewModel.isLoading(fragment.tab)) {
                            fragment.bottomHitCount++
                            fragment.loadAttempts = 0
                        } else if (fragment.loadAttempts < 1) {
                            val job = fragment.loadJob
                            if (job == null || !job.isActive) {
                                fragment.loadJob = fragment.viewLifecycleOwner.lifecycleScope.launch(
                                    block = ChannelTabLoadCoroutine(fragment, null, 2)
                                )
                            }
                        }
                    } else {
                        // Leaving the bottom resets the hit count.
                        fragment.bottomHitCount = 0
                    }
                }
            }
            else -> {
                // Loads the next shorts page once the list can no longer scroll down.
                val fragment = target as ChannelShortsTabFragment
                val recyclerView = arg0 as RecyclerView
                if (fragment.binding != null && fragment.isAdded && fragment.isResumed) {
                    if (!recyclerView.canScrollVertically(1)) {
                        if (fragment.viewModel.isLoading(ChannelTab.SHORTS)) {
                            fragment.bottomHitCount++
                        } else if (fragment.loadAttempts < 1) {
                            val job = fragment.loadJob
                            if (job == null || !job.isActive) {
                                fragment.loadJob = fragment.viewLifecycleOwner.lifecycleScope.launch(
                                    block = ChannelShortsTabCoroutine(fragment, null, 2)
                                )
                            }
                        }
                    } else {
                        fragment.bottomHitCount = 0
                    }
                }
            }
        }
    }
}
