/*
 * Writes a text value into the shared email state by field index: 0 for the current password, 1
 * for the new email, any other index for the confirmation, clearing the error each time.
 */
package app.account

import kotlinx.coroutines.flow.update

internal class EmailFieldListener(private val sheet: PasswordEditFragment, private val field: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        val state = sheet.viewModel._uiState
        when (field) {
            0 -> state.update { it.copy(currentPassword = value, error = null) }
            1 -> state.update { it.copy(newEmail = value, error = null) }
            else -> state.update { it.copy(confirmEmail = value, error = null) }
        }
    }
}
