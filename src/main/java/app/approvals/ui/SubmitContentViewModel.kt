/*
 * Holds the Submit Content sheet state as read-only StateFlows over internal mutable ones:
 * categories, a one-shot submit result, a loading flag and the parsed URL. It also exposes a
 * writable selected category. Construction launches a DispatchingSuspendLambda in viewModelScope
 * with this instance.
 */
package app.approvals.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clicks.DispatchingSuspendLambda
import com.veldevex.tube.data.approvals.MySubmissionsRepository
import com.veldevex.tube.data.model.Category
import com.veldevex.tube.data.source.ContentService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** ViewModel for the Submit Content bottom sheet. */
class SubmitContentViewModel(
    val repository: MySubmissionsRepository,
    val contentService: ContentService,
) : ViewModel() {

    internal val _categories = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = _categories
    /**
     * Null means no result is pending. SubmitContentCollector sets it back to null after showing a
     * result.
     */
    internal val _submitResult = MutableStateFlow<SubmitResult?>(null)
    val submitResult: StateFlow<SubmitResult?> = _submitResult
    internal val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    internal val _parsedUrl = MutableStateFlow<ParsedYouTubeUrl?>(null)
    val parsedUrl: StateFlow<ParsedYouTubeUrl?> = _parsedUrl
    /**
     * Exposed as a public mutable field, so callers can write the choice directly.
     */
    @JvmField val selectedCategory = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch { DispatchingSuspendLambda(12, null, this@SubmitContentViewModel).invoke(this) }
    }
}
