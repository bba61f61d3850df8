package com.veldevex.tube.player

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

/**
 * Prefetches the streams of the list item a finger lands on, before the tap completes.
 * [resolveVideoId] maps an adapter position to its video id (null: nothing to prefetch).
 */
class PredictivePrefetchController(
    private val prefetchService: StreamPrefetchService,
    private val scope: CoroutineScope,
    private val resolveVideoId: (Int) -> String?,
) {
    private var recyclerView: RecyclerView? = null

    private val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                val child = rv.findChildViewUnder(e.x, e.y) ?: return false
                val position = rv.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION) {
                    resolveVideoId(position)?.let { prefetchService.triggerPrefetch(it, scope) }
                }
            }
            return false
        }
    }

    fun attach(recyclerView: RecyclerView) {
        detach()
        recyclerView.addOnItemTouchListener(touchListener)
        this.recyclerView = recyclerView
    }

    fun detach() {
        recyclerView?.removeOnItemTouchListener(touchListener)
        recyclerView = null
    }
}
