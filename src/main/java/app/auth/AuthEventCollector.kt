/*
 * Collects flow values and clears the session held by source. Kind 0 sends session events through
 * handleEvent. Any other kind reacts only when the auth state is signed out.
 */
package app.auth

import kotlinx.coroutines.flow.FlowCollector

class AuthEventCollector(
    private val source: Source,
    private val kind: Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Kind 0 expects SessionEvent values, every other kind AuthState values; a mismatched value
        // fails the cast.
        when (kind) {
            0 -> handleEvent(value as SessionEvent)
            else -> when (value as AuthState) {
                is SignedOut -> source.clearSession()
                else -> Unit
            }
        }
    }

    suspend fun handleEvent(event: SessionEvent) {
        when (event) {
            SessionSignedOut -> source.clearSession()
            // A blocked account calls source.retry only after the session has been cleared.
            AccountBlocked -> {
                source.clearSession()
                source.retry()
            }

            AccountDeleted -> source.clearSession()
        }
    }
}
