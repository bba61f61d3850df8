package network.headers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Owns the scope whose collector syncs the account on every sign-in; [job] cancels it. */
class AccountSyncCoordinator(
    val scope: CoroutineScope,
    val job: Job,
)
