/*
 * Validates and saves a phone number. It formats the state's number for the chosen country, sends
 * the result as a profile update, and maps the repository's result into a PhoneUiState error or a
 * Saved event. setCountry has to be called before saving, because a missing country is reported as
 * an invalid phone without any request.
 */
package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AccountRepository
import app.auth.AccountRepositoryImpl
import app.country.CountryCatalog
import com.veldevex.tube.data.account.AccountUpdateRepository
import com.veldevex.tube.data.account.ProfileUpdateResult
import com.veldevex.tube.data.account.dto.UpdateProfileRequestDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhoneUpdateViewModel(
    private val appContext: Context,
    private val updateRepository: AccountUpdateRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    val _uiState = MutableStateFlow(PhoneUiState(country = null, number = "", saving = false, error = null))
    val uiState: StateFlow<PhoneUiState> = _uiState.asStateFlow()

    /**
     * A StateFlow rather than a channel: after a success, Saved stays the current value, so a
     * collector that starts later still sees it.
     */
    val _events = MutableStateFlow<PhoneEvent>(PhoneEvent.None)
    val events: StateFlow<PhoneEvent> = _events.asStateFlow()

    fun setCountry(iso: String) = _uiState.update { it.copy(country = iso, error = null) }

    fun onSaveClick() {
        val s = _uiState.value
        val country = s.country
        if (country == null) {
            _uiState.update { it.copy(error = PhoneError.INVALID_PHONE) }
            return
        }
        // A null result from the catalog is reported the same way as a missing country, and no
        // request is made.
        val e164 = CountryCatalog.formatNumber(appContext, country, s.number)
        if (e164 == null) {
            _uiState.update { it.copy(error = PhoneError.INVALID_PHONE) }
            return
        }
        _uiState.update { it.copy(saving = true, error = null) }
        // Runs on viewModelScope, so the request is cancelled if the model is cleared.
        viewModelScope.launch {
            // Each result maps to one outcome: Success caches the returned account, clears saving
            // and emits Saved; the other results clear saving and set one error.
            when (val r = updateRepository.updateProfile(UpdateProfileRequestDto(phone = e164))) {
                is ProfileUpdateResult.Success -> {
                    (accountRepository as AccountRepositoryImpl).cacheAccount(r.response)
                    _uiState.update { it.copy(saving = false) }
                    _events.value = PhoneEvent.Saved
                }
                is ProfileUpdateResult.RateLimited ->
                    _uiState.update { it.copy(saving = false, error = PhoneError.RATE_LIMITED) }
                is ProfileUpdateResult.NetworkError ->
                    _uiState.update { it.copy(saving = false, error = PhoneError.NETWORK) }
                is ProfileUpdateResult.ValidationFailed ->
                    _uiState.update { it.copy(saving = false, error = PhoneError.INVALID_PHONE) }
                // Both AgeIneligible and Unknown fall back to the generic error message.
                ProfileUpdateResult.AgeIneligible, is ProfileUpdateResult.Unknown ->
                    _uiState.update { it.copy(saving = false, error = PhoneError.UNKNOWN) }
            }
        }
    }
}
