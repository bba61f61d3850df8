package app.auth

import kotlinx.coroutines.withTimeout
import u9.d_2

 /**
  * Throws TimeoutCancellationException if reload does not finish within three seconds.
  */
 private suspend fun delayedUserRefresh(user: d_2) = withTimeout(3000) { user.reload() }
