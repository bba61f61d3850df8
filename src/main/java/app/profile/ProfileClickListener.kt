/*
 * Turns clicks on the profile screen into back navigation, a date-of-birth picker, a save request,
 * edit sheets or a delete-account confirmation, chosen by the integer action given at
 * construction. Each branch reads from the fragment and its view models and passes results back
 * through them. The picker reports to onDateOfBirthPicked. The save branch sets isSaving before it
 * launches saveProfile. The delete branch attaches a ProfileDialogListener, which does the actual
 * deletion.
 */
package app.profile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.account.EditEmailSheet
import app.account.EditPhoneBottomSheet
import app.account.PasswordEditFragment
import app.country.CountryCatalog
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.me.profile.ProfileFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.michaelrocks.libphonenumber.android.NumberParseException
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.launch

/** Click handlers of the profile screen, selected by [action]. */
class ProfileClickListener(
    private val fragment: ProfileFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = fragment
        // Actions 0 to 5 have their own branches, and any other value falls through to the
        // delete-account dialog.
        when (action) {
            0 -> fragment.findNavController().navigateUp()
            1 -> {
                // The latest selectable date of birth is today minus 13 years (UTC).
                val thirteen = LocalDate.now(ZoneOffset.UTC).minusYears(13)
                // This is the UTC midnight of that day in milliseconds, and it serves both as the
                // calendar's last day and as the validator's limit.
                val oldestAllowed = thirteen.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                val dobPicker = CalendarConstraints.Builder()
                dobPicker.setEnd(oldestAllowed)
                // With the one-millisecond margin, a selection at exactly oldestAllowed, meaning
                // the limit day itself, passes the validator, while every later day is rejected.
                dobPicker.setValidator(
                    DateValidatorPointBackward.before(oldestAllowed + 1),
                )
                val constraints = dobPicker.build()
                val picker = MaterialDatePicker.Builder.datePicker()
                picker.setTitleText(R.string.profile_date_of_birth)
                picker.setCalendarConstraints(constraints)
                val materialDatePicker = picker.build()
                // The selection is the picked day as UTC milliseconds, and it is forwarded
                // unchanged.
                materialDatePicker.addOnPositiveButtonClickListener { selection ->
                    fragment.onDateOfBirthPicked(selection)
                }
                materialDatePicker.show(fragment.parentFragmentManager, "dob_picker")
            }
            2 -> {
                val vm = fragment.editViewModel
                val state = vm.mutableState.value
                // Saving happens only when the edits differ from the loaded values and no save is
                // running. Because isSaving is set before the coroutine starts, a second click is
                // ignored instead of starting a duplicate save.
                if (state is ProfileLoaded && state.original != state.edited && !state.isSaving) {
                    // Clearing error keeps an earlier error from being shown again on the next
                    // emission, and it lets the collector clear the inline display-name error.
                    vm.mutableState.value = state.copy(isSaving = true, error = null)
                    vm.viewModelScope.launch() {
                        vm.saveProfile(state)
                    }
                }
            }
            3 -> {
                EditEmailSheet().show(fragment.parentFragmentManager, "EditEmailBottomSheet")
            }
            4 -> {
                val context = fragment.requireContext()
                val phone = (fragment.editViewModel.state.value as? ProfileLoaded)
                    ?.edited
                    ?.phoneNumber
                    ?.let { msisdn ->
                        try {
                            val phoneUtil = CountryCatalog.phoneNumberUtil(
                                context,
                            )
                            // With a null default region, only numbers written in international
                            // form with a leading + parse. Any other string throws, and the sheet
                            // then opens with nothing filled in.
                            val numberProto = phoneUtil.parse(msisdn, null)
                            val region = phoneUtil.getRegionCodeForNumber(
                                numberProto,
                            )
                            // When no region matches the number, the pair is null, so the sheet
                            // gets neither a country nor a number.
                            if (region != null) {
                                Pair(
                                    region,
                                    phoneUtil.getNationalSignificantNumber(numberProto),
                                )
                            } else {
                                null
                            }
                        } catch (e: NumberParseException) {
                            null
                        }
                    }
                val isoRegion = phone?.first
                val nationalNumber = phone?.second
                // If parsing gave nothing, both keys are stored with null values.
                EditPhoneBottomSheet().apply {
                    arguments = Bundle().apply {
                        putString("country", isoRegion)
                        putString("number", nationalNumber)
                    }
                }.show(
                    fragment.parentFragmentManager,
                    "EditPhoneBottomSheet",
                )
            }
            5 -> {
                PasswordEditFragment().show(fragment.parentFragmentManager, "EditPasswordBottomSheet")
            }
            else -> {
                // Cancel only dismisses the dialog, while confirming runs ProfileDialogListener
                // action 1, which starts the account deletion.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.profile_delete_account_dialog_title)
                    .setMessage(R.string.profile_delete_account_dialog_message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(
                        R.string.profile_delete_account_confirm,
                        ProfileDialogListener(fragment, 1),
                    ).show()
            }
        }
    }
}
