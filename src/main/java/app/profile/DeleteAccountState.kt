package app.profile

/** The account deletion of the profile screen, as [ProfileViewModel] holds it. */
sealed interface DeleteAccountState

/** No deletion is running or failed unseen. */
object Idle : DeleteAccountState

object DeletingAccount : DeleteAccountState

/** The backend keeps the last administrator's account. */
object DeleteFailedLastAdmin : DeleteAccountState

object DeleteFailedNetwork : DeleteAccountState

object DeleteFailedUnknown : DeleteAccountState
