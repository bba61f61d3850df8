package app.auth

import kotlinx.coroutines.flow.StateFlow

/** The signed-in account as the rest of the app sees it. */
interface AccountRepository {
    /** Uid of the signed-in account, null while signed out; local data is kept per account. */
    val activeId: StateFlow<String?>
}
