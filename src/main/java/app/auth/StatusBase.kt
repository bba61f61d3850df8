package app.auth

/** Session events on [AuthRepository.events]. */
sealed interface StatusBase

/** The user signed out. */
data object StatusSuccess : StatusBase

/** The backend reports the account blocked. */
data object ChipsSection : StatusBase

/** The backend reports the account deleted. */
data object ContentError : StatusBase
