package app.ui

import androidx.lifecycle.ViewModel
import com.veldevex.tube.data.source.ContentService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedViewModel(
    private val contentService: ContentService,
) : ViewModel() {
    /**
     * Starts at InitialFeedState, and only the read-only view below is exposed.
     */
    private val contentState: MutableStateFlow<Any> = MutableStateFlow(InitialFeedState)
    val contentFlow: StateFlow<Any> = contentState.asStateFlow()
}
