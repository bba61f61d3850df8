package app.auth

/** Account state held by [AccountRepositoryImpl]: [SignedOut] or [ProfileLoaded]. */
sealed interface UserState
