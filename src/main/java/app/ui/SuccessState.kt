package app.ui

import com.veldevex.tube.data.model.HomeSection

/**
 * Loaded list content ready for adapter binding.
 */
data class SuccessState(
    val sections: List<HomeSection>,
    val hasMore: Boolean,
    val isLoadingMore: Boolean,
) : ContentState()
