package com.veldevex.tube.player

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

/**
 * Starts resolving the streams of the list item a finger comes down on, so that the player has
 * them by the time the tap opens it. [resolveVideoId] maps an adapter position to the id of the
 * video to prefetch, or null.
 */
class PredictivePrefetchController(
    private val prefetchService: StreamPrefetchService,
    private val scope: CoroutineScope,
    private val resolveVideoId: (Int) -> Any?,
) {
    private var recyclerView: RecyclerView? = null

    private val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                val child = rv.findChildViewUnder(e.x, e.y)
                val position = if (child != null) rv.getChildAdapterPosition(child) else RecyclerView.NO_POSITION
                if (position != RecyclerView.NO_POSITION) {
                    val videoId = resolveVideoId(position) as? String
                    if (videoId != null && !prefetchService.isPrefetchInFlight(videoId)) {
                        prefetchService.triggerPrefetch(videoId, scope)
                    }
                }
            }
            return false
        }
    }

    fun attach(recyclerView: RecyclerView) {
        detach()
        this.recyclerView = recyclerView
        recyclerView.addOnItemTouchListener(touchListener)
    }

    fun detach() {
        recyclerView?.removeOnItemTouchListener(touchListener)
        recyclerView = null
    }
}
