package app.auth

/** What [AuthEventCollector] acts on when the session ends. */
interface Source {
    /** Drops the signed-in session and the account's local data. */
    suspend fun clearSession()

    /** Loads the account again. */
    suspend fun retry()
}
