/*
 * Builds ContentListViewModel for a ViewModelProvider and hands it the factory's contentService
 * and contentType; any requested class that is neither ContentListViewModel nor one of its
 * supertypes throws IllegalArgumentException.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldevex.tube.data.model.ContentType
import com.veldevex.tube.data.source.ContentService

class ContentViewModelFactory(
    val contentService: ContentService,
    val contentType: ContentType
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ContentListViewModel::class.java)) {
            return ContentListViewModel(contentService, contentType) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
