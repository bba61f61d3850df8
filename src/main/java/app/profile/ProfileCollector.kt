/*
 * Applies state emissions to the profile screen's views. Kind 0 casts each value to a
 * delete-account state, and any other kind casts it to a profile form state, so pairing a kind
 * with the wrong flow throws ClassCastException. ProfileCollectorJob pairs kind 0 with
 * profileViewModel.state and kind 1 with editViewModel.state. Every branch dereferences the
 * fragment's binding with !!, so emissions must arrive only while the view exists. Snackbars and
 * dialogs come from error fields in the state rather than from separate events.
 */
package app.profile

import android.view.View
import androidx.navigation.fragment.findNavController
import app.country.CountryCatalog
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.me.profile.ProfileFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.flow.FlowCollector

/** Renders the delete-account state ([kind] 0) or the profile form state (any other [kind]). */
class ProfileCollector(
    private val fragment: ProfileFragment,
    private val kind: Int,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val state = value as app.profile.DeleteAccountState
                // DeletingAccount is compared by equality, so every other state, including each
                // failure, counts as not deleting.
                val deleting = state == DeletingAccount
                with(fragment) {
                    // Disabling the row while a deletion runs stops the user from starting another
                    // one from the screen.
                    binding!!.deleteAccountRow.isEnabled = !deleting
                    binding!!.deleteAccountLabel.setText(
                        if (deleting) R.string.profile_delete_account_deleting else R.string.profile_delete_account,
                    )
                    if (state == DeleteFailedLastAdmin || state == DeleteFailedNetwork || state == DeleteFailedUnknown) {
                        val messageRes =
                            if (state == DeleteFailedLastAdmin) {
                                R.string.profile_delete_account_error_last_admin
                            } else if (state == DeleteFailedNetwork) {
                                R.string.profile_delete_account_error_network
                            } else {
                                R.string.profile_delete_account_error_unknown
                            }
                        Snackbar.make(binding!!.root, messageRes, Snackbar.LENGTH_LONG).show()
                        val vm = profileViewModel
                        // Setting the state back to Idle means the next emission matches no
                        // failure branch, so the message is shown once. The check leaves the state
                        // alone if a new deletion has started in the meantime.
                        if (vm.mutableState.value != DeletingAccount) {
                            vm.mutableState.value = Idle
                        }
                    }
                    Unit
                }
            }
            else -> {
                val state = value as app.profile.ProfileState
                with(fragment) {
                    when (state) {
                        // While loading, saving is impossible and no progress is shown.
                        ProfileLoading -> {
                            binding!!.saveButton.isEnabled = false
                            binding!!.savingSpinner.visibility = View.GONE
                        }
                        is ProfileLoaded -> {
                            val remote = state.edited
                            val currentDisplayName = binding!!.displayNameInput.text?.toString()
                            val remoteDisplayName = remote.displayName
                            // The field is rewritten only when it differs from the state, so a
                            // value that already matches keeps the user's cursor. After a rewrite,
                            // the cursor moves to the end of the text.
                            if (currentDisplayName != remoteDisplayName) {
                                binding!!.displayNameInput.setText(remoteDisplayName)
                                binding!!.displayNameInput.setSelection(remoteDisplayName.length)
                            }
                            // A null date of birth shows the pick prompt instead.
                            binding!!.dobValue.text = remote.dateOfBirth ?: getString(R.string.profile_dob_pick)
                            binding!!.emailValue.text = remote.emailReadOnly
                            binding!!.phoneValue.text =
                                remote.phoneNumber?.let { msisdn ->
                                    val context = requireContext()
                                    // The number is shown in international format. A string that
                                    // cannot be parsed without a region is shown as stored, and a
                                    // null number shows the unset text.
                                    try {
                                        val catalog = CountryCatalog
                                        val phoneUtil = catalog.phoneNumberUtil(context)
                                        val numberProto = phoneUtil.parse(msisdn, null)
                                        phoneUtil.format(
                                            numberProto,
                                            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL,
                                        )
                                    } catch (e: NumberParseException) {
                                        msisdn
                                    }
                                }
                                    ?: getString(R.string.profile_phone_unset)
                            // A blank but non-null number gets the Add label, while the value line
                            // above shows the blank string itself.
                            binding!!.phoneEditButton.setText(
                                if (remote.phoneNumber?.isNotBlank() ==
                                    true
                                ) {
                                    R.string.profile_edit
                                } else {
                                    R.string.profile_add
                                },
                            )
                            binding!!.passwordRow.visibility =
                                if (remote.hasPasswordProvider) View.VISIBLE else View.GONE
                            // This is the same condition the click listener checks before saving.
                            binding!!.saveButton.isEnabled =
                                state.original != remote && !state.isSaving
                            binding!!.savingSpinner.visibility =
                                if (state.isSaving) View.VISIBLE else View.GONE
                            // The inline error is cleared only when there is no error at all, so a
                            // non-name error leaves an earlier inline message in place.
                            if (state.error == null) {
                                binding!!.displayNameLayout.error = null
                            }
                            // An error is shown on every emission that still carries it. A
                            // StateFlow replays its current value when collection restarts, so a
                            // restart can show the same snackbar or dialog again.
                            when (state.error) {
                                null -> {}
                                ProfileErrors.network -> {
                                    Snackbar.make(
                                        binding!!.root,
                                        R.string.profile_error_network,
                                        Snackbar.LENGTH_SHORT,
                                    ).show()
                                }
                                is RateLimited -> {
                                    val retry = state.error as RateLimited
                                    // The wait is rounded down to whole minutes with a minimum of
                                    // 1. For example, 30 seconds gives 0, which becomes 1, and 150
                                    // seconds gives 2.
                                    val waitMinutes = maxOf(retry.retryAfterSeconds / 60, 1L)
                                    Snackbar.make(
                                        binding!!.root,
                                        getString(
                                            R.string.profile_error_rate_limited,
                                            waitMinutes.toInt(),
                                        ),
                                        Snackbar.LENGTH_LONG,
                                    ).show()
                                }
                                // This dialog cannot be dismissed without choosing. OK runs
                                // ProfileDialogListener action 0, which signs the user out and
                                // closes the screen.
                                ProfileErrors.ageRestricted -> {
                                    MaterialAlertDialogBuilder(requireContext())
                                        .setTitle(R.string.profile_error_age_dialog_title)
                                        .setMessage(R.string.profile_error_age_dialog_message)
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            android.R.string.ok,
                                            ProfileDialogListener(fragment, 0),
                                        ).show()
                                }
                                is Validation -> {
                                    val validation = state.error as Validation
                                    // Only errors for the field named "displayName" appear under
                                    // the input, and all other fields get a snackbar.
                                    if (validation.field == "displayName") {
                                        binding!!.displayNameLayout.error = validation.message
                                    } else {
                                        Snackbar.make(
                                            binding!!.root,
                                            validation.message,
                                            Snackbar.LENGTH_LONG,
                                        ).show()
                                    }
                                }
                                ProfileErrors.unknown -> {
                                    Snackbar.make(
                                        binding!!.root,
                                        R.string.profile_error_network,
                                        Snackbar.LENGTH_SHORT,
                                    ).show()
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        // ProfileClosed leaves the screen by popping the back stack.
                        ProfileClosed -> {
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }
    }
}
