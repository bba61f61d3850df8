/*
 * Immutable value holding an auth form's mode, credentials, loading flag, error and password-reset
 * status.
 */
package app.auth2

import app.auth.AuthError

data class UiState(val mode: AuthMode, val email: String, val password: String, val isLoading: Boolean, val error: AuthError?, val passwordResetSent: Boolean)
