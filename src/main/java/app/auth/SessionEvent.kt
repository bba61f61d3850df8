package app.auth

/** Session events on [AuthRepository.events]. */
sealed interface SessionEvent

/** The user signed out. */
data object SessionSignedOut : SessionEvent

/** The backend reports the account blocked. */
data object AccountBlocked : SessionEvent

/** The backend reports the account deleted. */
data object AccountDeleted : SessionEvent
