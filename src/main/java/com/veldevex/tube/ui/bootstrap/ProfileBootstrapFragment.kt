package com.veldevex.tube.ui.bootstrap

import app.me.InjectedFragmentBase
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.auth.AuthRepository
import app.profile2.FormField
import bootstrap.ProfileFieldError
import app.profile2.ProfileUiState
import app.profile2.UserProfileViewModel
import app.importflow.StateCollector
import com.veldevex.tube.play.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import app.country.CountryCatalog
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Collects the profile fields after sign-in. Back signs out; navigation is driven by ViewModel
 * state and one-off effects.
 */
@AndroidEntryPoint
public class ProfileBootstrapFragment :
    InjectedFragmentBase(18) {

  @Inject lateinit var firebaseAuth: FirebaseAuth

  @Inject lateinit var authRepository: AuthRepository

  val viewModel: UserProfileViewModel by viewModels()

  private lateinit var displayNameLayout: TextInputLayout
  private lateinit var displayNameField: TextInputEditText
  private lateinit var dobLayout: TextInputLayout
  private lateinit var dobField: TextInputEditText
  private lateinit var passwordExplainer: View
  private lateinit var passwordLayout: TextInputLayout
  private lateinit var passwordField: TextInputEditText
  private lateinit var passwordConfirmLayout: TextInputLayout
  private lateinit var passwordConfirmField: TextInputEditText
  private lateinit var phoneCountryLayout: TextInputLayout
  private lateinit var phoneCountryField: AutoCompleteTextView
  private lateinit var phoneLayout: TextInputLayout
  private lateinit var phoneField: TextInputEditText
  private lateinit var submitButton: MaterialButton
  private lateinit var formHint: TextView

  /**
   * Sets the layout's error only when the visible text actually changes.
   */
  private fun updateError(layout: TextInputLayout, newText: String?) {
    val current = layout.error?.toString()
    // Skipping an identical setError avoids redoing the error display on every state re-emit.
    if (current != newText) layout.setError(newText)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    displayNameLayout = view.findViewById(R.id.displayNameLayout)
    displayNameField = view.findViewById(R.id.displayNameField)
    dobLayout = view.findViewById(R.id.dobLayout)
    dobField = view.findViewById(R.id.dobField)
    passwordExplainer = view.findViewById(R.id.passwordExplainer)
    passwordLayout = view.findViewById(R.id.passwordLayout)
    passwordField = view.findViewById(R.id.passwordField)
    passwordConfirmLayout = view.findViewById(R.id.passwordConfirmLayout)
    passwordConfirmField = view.findViewById(R.id.passwordConfirmField)
    phoneCountryLayout = view.findViewById(R.id.phoneCountryLayout)
    phoneCountryField = view.findViewById(R.id.phoneCountryField)
    phoneLayout = view.findViewById(R.id.phoneLayout)
    phoneField = view.findViewById(R.id.phoneField)
    submitButton = view.findViewById(R.id.submitButton)
    formHint = view.findViewById(R.id.formHint)

    // Populate the country picker; each entry pairs an ISO code with its label.
    val countries = CountryCatalog.countries(requireContext())
    val adapter = ArrayAdapter(
      requireContext(),
      android.R.layout.simple_list_item_1,
      countries.map { it.second },
    )
    phoneCountryField.setAdapter(adapter)
    // Positions refer to the filtered list, so the tapped label is matched back to its country.
    phoneCountryField.setOnItemClickListener { _, _, position, _ ->
      val label = adapter.getItem(position)
      countries.firstOrNull { it.second == label }?.let { viewModel.selectPhoneCountry(it.first) }
    }
    // Pre-select the device's region, unless restoring from saved state or the ViewModel
    // already has a phone country.
    val deviceIso = requireContext().resources.configuration
      .locales[0].country
      .takeUnless { it.isBlank() }
      // Fall back to NL when the device locale has no region.
      ?: "NL"
    // Without this guard, a restore or an existing ViewModel choice would be overwritten by the
    // device region.
    if (savedInstanceState == null && viewModel.state.value.phoneCountryIso == null) {
      countries.firstOrNull { it.first == deviceIso }?.let {
        // Passing false for filter sets the text without opening the suggestion dropdown.
        phoneCountryField.setText(it.second, false)
        viewModel.selectPhoneCountry(it.first)
      }
    }

    // Wire input watchers to clear stale errors as the user types.
    // Typed text goes into the state as well, which renderState pushes back into the fields.
    displayNameField.doAfterTextChanged { text ->
      viewModel.mutableState.update { it.copy(displayName = text.toString()) }
      viewModel.clearFieldError(ProfileFieldError.InvalidName)
    }
    passwordField.doAfterTextChanged { text ->
      viewModel.mutableState.update { it.copy(password = text.toString()) }
      viewModel.clearFieldError(ProfileFieldError.InvalidPassword)
    }
    passwordConfirmField.doAfterTextChanged { text ->
      viewModel.mutableState.update { it.copy(passwordConfirm = text.toString()) }
      viewModel.clearFieldError(ProfileFieldError.ConfirmPassword)
    }
    phoneField.doAfterTextChanged { text ->
      viewModel.mutableState.update { it.copy(phoneNumber = text.toString()) }
      viewModel.clearFieldError(ProfileFieldError.InvalidPhone)
    }

    // Validate on focus loss.
    passwordField.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) viewModel.validateField(FormField.PASSWORD)
    }
    passwordConfirmField.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) viewModel.validateField(FormField.CONFIRM)
    }
    phoneField.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) viewModel.validateField(FormField.PHONE)
    }

    // DoB uses an explicit picker instead of free text. Tapping opens the Material date
    // picker; the field is made non-focusable so the soft keyboard never opens for it.
    dobField.setOnClickListener { showDobPicker(dobField, viewModel) }
    // The field stays clickable but takes no focus, so its text only arrives from state through
    // renderState.
    dobField.isFocusable = false

    submitButton.setOnClickListener { viewModel.submit() }

    // Back press on the bootstrap screen signs the user out.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : androidx.activity.OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          // Back only signs out here. Any navigation away must come from elsewhere.
          viewModel.signOut()
        }
      },
    )

    // Pre-fill an empty display name from the Firebase account.
    val user = firebaseAuth.currentUser
    // A null user or null name yields "", which leaves an empty name empty.
    val name = user?.displayName.orEmpty()
    val displayNameState = viewModel.mutableState
    // Only an empty name is filled, so a name already in state is not replaced by the account
    // name.
    if (displayNameState.value.displayName.isEmpty()) {
      displayNameState.update { it.copy(displayName = name) }
    }
    // A password is required unless the account already uses the password provider.
    val providerIds = firebaseAuth.currentUser?.providerData?.map { it.providerId }.orEmpty()
    // "password" is the Firebase email/password provider id. With no current user the list is
    // empty and a password is required.
    val passwordRequired = "password" !in providerIds
    viewModel.mutableState.update { it.copy(passwordRequired = passwordRequired) }

    // Render state and route side effects in two independent collectors.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.state.collect { state ->
          renderState(state)
        }
      }
    }
    // Effects run in their own collector, so handling one never waits on rendering, and the
    // reverse.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.side_effect.collect { effect ->
          routeAuxEffects(effect)
        }
      }
    }
    // Navigation events: to the main screen, or to the age-ineligible screen.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel._events.collect(StateCollector(this@ProfileBootstrapFragment, 20))
      }
    }
  }

  /**
   * Draws [state] onto the form widgets.
   */
  private fun renderState(state: ProfileUiState) {
    submitButton.isEnabled = state.canSubmit
    formHint.visibility = if (state.canSubmit) View.GONE else View.VISIBLE

    // Only push to the field if the value differs from what's already displayed, so
    // re-emits don't re-trigger the text watchers or move the cursor.
    fun pushIfChanged(target: TextInputEditText, newValue: String) {
      // setText fires the doAfterTextChanged watchers, which clear field errors. An unconditional
      // push would wipe errors on every emit.
      if (target.text?.toString() != newValue) {
        target.setText(newValue)
        // Puts the cursor at the end after a programmatic update.
        target.setSelection(newValue.length)
      }
    }
    pushIfChanged(displayNameField, state.displayName)
    // The field shows dobDisplay, while the picker reads state.dob when it reopens.
    pushIfChanged(dobField, state.dobDisplay)
    pushIfChanged(passwordField, state.password)
    pushIfChanged(passwordConfirmField, state.passwordConfirm)
    pushIfChanged(phoneField, state.phoneNumber)

    // The password section is shown or hidden as a whole.
    val passwordRegionVisibility = if (state.passwordRequired) View.VISIBLE else View.GONE
    passwordExplainer.visibility = passwordRegionVisibility
    passwordLayout.visibility = passwordRegionVisibility
    passwordConfirmLayout.visibility = passwordRegionVisibility

    updateError(displayNameLayout, errorMessageFor(state.errors.name))
    updateError(dobLayout, errorMessageFor(state.errors.dob))
    updateError(passwordLayout, errorMessageFor(state.errors.password))
    updateError(passwordConfirmLayout, errorMessageFor(state.errors.confirmPassword))
    updateError(phoneCountryLayout, errorMessageFor(state.errors.phoneCountry))
    updateError(phoneLayout, errorMessageFor(state.errors.phone))
  }

  /**
   * Routes one-off side effects: opens the phone-verify screen or shows a Toast.
   */
  private fun routeAuxEffects(effect: ProfileEffect) {
    when (effect) {
      is ProfileEffect.ShowToast -> {
        val ctx_opt: Int? = when (effect.code) {
          ToastCode.InvalidPhone -> R.string.bootstrap_error_invalid_phone
          ToastCode.GenericSubmitFailure -> R.string.bootstrap_submit_failed
          ToastCode.PhoneVerificationRequired -> R.string.bootstrap_phone_verification_required
          ToastCode.ConfirmPasswordMismatch -> R.string.bootstrap_error_password_mismatch
          ToastCode.TooManyAttempts -> R.string.phone_error_too_many_attempts
        }
        if (ctx_opt != null) {
          android.widget.Toast.makeText(requireContext(), getString(ctx_opt), android.widget.Toast.LENGTH_LONG).show()
        }
      }
      is ProfileEffect.OpenPhoneVerify -> {
        // Started without finish or flags, so this fragment stays beneath the verify screen.
        val intent = Intent(requireContext(), PhoneVerificationActivity::class.java)
        startActivity(intent)
      }
      is ProfileEffect.SubmitSuccess -> Unit
    }
  }

  private fun errorMessageFor(error: ProfileFieldError?): String? {
    if (error == null) return null
    // This when has no else, so a new ProfileFieldError value must be mapped here before the code
    // compiles.
    @androidx.annotation.StringRes val ctx_res: Int = when (error) {
      ProfileFieldError.InvalidName -> R.string.bootstrap_error_invalid_name
      ProfileFieldError.InvalidNameCharacters -> R.string.bootstrap_error_invalid_name_characters
      ProfileFieldError.InvalidDob -> R.string.bootstrap_error_invalid_dob
      ProfileFieldError.UnderAge -> R.string.bootstrap_error_under_age
      ProfileFieldError.InvalidPhoneCountry -> R.string.bootstrap_error_invalid_phone_country
      ProfileFieldError.InvalidPhone -> R.string.bootstrap_error_invalid_phone
      ProfileFieldError.InvalidPassword -> R.string.bootstrap_error_invalid_password
      ProfileFieldError.ConfirmPassword -> R.string.bootstrap_error_confirm_password
      ProfileFieldError.PasswordMismatch -> R.string.bootstrap_error_password_mismatch
      ProfileFieldError.PasswordSetFailed -> R.string.bootstrap_error_password_set_failed
      ProfileFieldError.SaveFailed -> R.string.bootstrap_error_save_failed
    }
    return getString(ctx_res)
  }

  private fun showDobPicker(dobField: TextInputEditText, viewModel: UserProfileViewModel) {
    // Today comes from the device zone, but the bounds are built at UTC midnight to match the
    // picker.
    val today = LocalDate.now()
    // The picker works in UTC epoch millis.
    val earliestMillis = today
      .minusYears(com.veldevex.tube.data.bootstrap.ProfileValidators.MAX_AGE_REFERENCE_YEARS)
      .atStartOfDay(ZoneOffset.UTC)
      .toInstant()
      .toEpochMilli()
    // Latest allowed birth date is today minus MIN_AGE_YEARS, so younger ages cannot be picked.
    val maxMillis = today
      .minusYears(com.veldevex.tube.data.bootstrap.ProfileValidators.MIN_AGE_YEARS)
      .atStartOfDay(ZoneOffset.UTC)
      .toInstant()
      .toEpochMilli()
    // The state stores DoB as a DD/MM/YYYY display string. Parse it back to millis so
    // the picker reopens on the user's current selection.
    val initialMillis = parseDobStringToMillis(viewModel.state.value.dob)
    // setEnd only bounds the months shown. The validator also disables days after maxMillis inside
    // the final month.
    val constraints = CalendarConstraints.Builder()
      .setStart(earliestMillis)
      .setEnd(maxMillis)
      .setValidator(
        com.google.android.material.datepicker.DateValidatorPointBackward.before(maxMillis),
      )
      .build()
    val picker = MaterialDatePicker.Builder.datePicker()
      .setTitleText(getString(R.string.bootstrap_label_dob))
      .setSelection(initialMillis ?: maxMillis)
      .setCalendarConstraints(constraints)
      .build()
    picker.addOnPositiveButtonClickListener { selection ->
      val pickedDate = java.time.Instant.ofEpochMilli(selection)
        .atZone(ZoneOffset.UTC)
        .toLocalDate()
      viewModel.setDob(pickedDate)
      // The DoB field never takes focus, so it is validated here rather than on focus loss.
      viewModel.validateField(FormField.DOB)
    }
    picker.show(parentFragmentManager, "dob-picker")
  }

  private fun parseDobStringToMillis(dob: String): Long? {
    val parts = dob.split("/")
    // Inputs such as "" or "12/05" do not have three parts and return null.
    if (parts.size != 3) return null
    val day = parts[0].toIntOrNull() ?: return null
    val month = parts[1].toIntOrNull() ?: return null
    val year = parts[2].toIntOrNull() ?: return null
    // LocalDate.of throws for impossible dates, such as day 31 of month 2. runCatching turns that
    // into null.
    return runCatching {
      val date = java.time.LocalDate.of(year, month, day)
      date.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
    }.getOrNull()
  }
}
