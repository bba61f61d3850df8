package com.veldevex.tube.data.index

import android.util.Log
import com.veldevex.tube.data.source.api.IndexApi
import com.veldevex.tube.data.source.api.IndexSubmissionDto
import com.veldevex.tube.data.source.api.IndexedVideoDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Feeds the backend's index with the videos the app reads from channels and playlists. Sends run
 * on the application [scope], so they outlive the screen that started them.
 */
class IndexRepository(
    private val api: IndexApi,
    private val scope: CoroutineScope,
) {

    /** [sourceType] is "channel" or "playlist". A failed send is logged and dropped. */
    fun submit(sourceType: String, sourceId: String, videos: List<IndexedVideoDto>) {
        if (videos.isEmpty()) return
        scope.launch {
            try {
                val response = api.submit(IndexSubmissionDto(sourceType, sourceId, videos))
                if (!response.isSuccessful) Log.w(TAG, "index $sourceType/$sourceId: HTTP ${response.code()}")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "index $sourceType/$sourceId failed", e)
            }
        }
    }

    private companion object {
        const val TAG = "IndexRepository"
    }
}
