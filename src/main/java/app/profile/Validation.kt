/*
 * A validation error tied to a field, where displayName errors show inline and all others show as
 * a snackbar.
 */
package app.profile

import app.tracing.ProfileError

data class Validation(val field: String, val message: String) : ProfileError()
