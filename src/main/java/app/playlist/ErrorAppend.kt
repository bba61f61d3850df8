/*
 * Append failure state that keeps the loaded items and next Page cursor.
 */
package app.playlist

import com.veldevex.tube.data.channel.Page

data class ErrorAppend<T>(
    val message: String,
    val items: List<T>,
    val nextPage: Page?,
) : AppendUiState<T>
