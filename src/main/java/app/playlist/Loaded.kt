/*
 * Loaded append state: the current items, an optional next page and an appending flag.
 */
package app.playlist

import com.veldevex.tube.data.channel.Page

internal data class Loaded<T : Any>(
    val items: List<T>,
    val nextPage: Page?,
    val isAppending: Boolean,
) : AppendUiState<T>
