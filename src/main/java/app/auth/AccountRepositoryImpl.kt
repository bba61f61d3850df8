package app.auth

import com.veldevex.tube.data.account.AccountService
import com.veldevex.tube.data.account.LocalAccountDataWiper
import com.veldevex.tube.data.account.dto.AccountDto
import com.veldevex.tube.data.account.dto.UpdateProfileRequestDto
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Loads the signed-in account from the backend and keeps the last one seen. Session events (sign-out,
 * account deleted or blocked) clear the session: state, local data and, if still signed in, the
 * Firebase user.
 */
class AccountRepositoryImpl(
    private val service: AccountService,
    userFlow: StateFlow<AuthState>,
    scope: CoroutineScope,
    private val wiper: LocalAccountDataWiper,
    private val lastKnown: LastKnownAccountStore,
    private val authRepository: AuthRepository,
    private val currentUid: () -> String?,
) : AccountRepository, Source {

    private val mutableState = MutableStateFlow<UserState>(
        lastKnown.load()?.takeIf { it.uid == currentUid() } ?: SignedOut
    )
    val state: StateFlow<UserState> = mutableState.asStateFlow()

    override val activeId: StateFlow<String?> =
        userFlow.map { (it as? SignedIn)?.uid }.stateIn(scope, SharingStarted.Eagerly, currentUid())

    init {
        scope.launch { authRepository.events.collect(AuthEventCollector(this@AccountRepositoryImpl, 0)) }
    }

    /** Fetches the account, retrying network failures [retryCount] times. */
    suspend fun fetchProfile(retryCount: Int): Result<ProfileLoaded> {
        var attempt = 0
        while (true) {
            try {
                return Result.success(cacheAccount(service.getAccount()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                if (attempt++ >= retryCount) return Result.failure(e)
            } catch (e: Exception) {
                return Result.failure(e)
            }
        }
    }

    /** The last account seen for [uid], if any. */
    fun loadProfileFallback(uid: String): ProfileLoaded? = lastKnown.load()?.takeIf { it.uid == uid }

    fun cacheAccount(account: AccountDto): ProfileLoaded {
        val profile = account.toProfileLoaded()
        lastKnown.save(profile)
        mutableState.value = profile
        return profile
    }

    suspend fun updateProfile(request: UpdateProfileRequestDto): ProfileLoaded = cacheAccount(service.updateProfile(request))

    suspend fun refresh() {
        if (currentUid() != null) fetchProfile(retryCount = 1)
    }

    override suspend fun clearSession() {
        // A deleted or blocked account is still signed in: it is signed out first, before the
        // screens route on. After a sign-out the user is already gone.
        if (currentUid() != null) authRepository.signOut()
        mutableState.value = SignedOut
        wiper.wipe()
    }

    override suspend fun retry() = refresh()
}

internal fun AccountDto.toProfileLoaded() = ProfileLoaded(
    uid = uid,
    email = email,
    displayName = displayName,
    dateOfBirth = dateOfBirth,
    phoneNumber = phoneNumber,
    status = UserStatus.fromValue(status),
    role = role,
)
