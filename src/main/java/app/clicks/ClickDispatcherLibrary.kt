// Actions 1 and 6 of app.clicks.ClickDispatcher, moved here unchanged (a move keeps the lines);
// this file stays out of the build. Action 1 copies mediarouter's MediaRouteChooserDialog dismiss
// button, action 6 Material's MaterialDatePicker input-mode toggle.
package app.clicks

            /** Dismiss the media route dialog. */
            1 -> (target as androidx.mediarouter.app.e_2).dismiss()

            /** Toggle date/time input mode in the calendar. */
            6 -> {
                val picker = target as com.google.android.material.datepicker.r_2
                picker.X.setEnabled(picker.q().a != null)
                picker.V.toggle()
                // Flips K between 1 and 0; any value other than 1 becomes 1.
                picker.K = if (picker.K != 1) 1 else 0
                picker.w(picker.V)
                picker.u()
            }


// App actions moved here because they cannot compile and nothing reaches them: 7, 8 and 9 save
// the e-mail, password and phone through EmailError/PasswordError/PhoneError, EmailValidator and
// UpdateEmailJob/UpdatePasswordJob/UpdatePhoneJob, which are not in the tree (the account sheets
// save through their own view models); 10, 11 and 12 act on SearchOverlay, PlayerOverlay and
// PasswordToggle, which are not in the tree; 22 calls enterApp(), which the age-ineligible
// screen's view model does not have (its OK button signs out and returns to LoginActivity).
            /** Save the new email. */
            7 -> {
                val vm = (target as EditEmailSheet).viewModel
                // Takes one snapshot of the state. The job gets this snapshot, so edits made after
                // the tap are not saved.
                val state = vm.state.value
                // A save already in progress makes further taps no-ops.
                if (state.saving) return
                if (!EmailValidator.isValid(state.newEmail)) {
                    vm.state.update { it.copy(error = EmailError.INVALID_EMAIL) }
                    return
                }
                val user = vm.auth.currentUser
                val uid = user?.info?.uid
                // A blank uid is handled the same as having no signed-in user.
                if (user == null || uid == null || uid.isBlank()) {
                    vm.state.update { it.copy(error = EmailError.UNKNOWN) }
                    return
                }
                // Sets saving before launching, so a second tap that arrives before the job starts
                // returns at the saving check.
                vm.state.update { it.copy(saving = true, error = null) }
                vm.viewModelScope.launch { UpdateEmailJob(user, uid, state, vm) }
            }

            /** Save the new password. */
            8 -> {
                val vm = (target as PasswordEditFragment).viewModel
                val state = vm.state.value
                if (state.saving) return
                // Length is checked before the match. A short password that also differs from the
                // confirmation reports WEAK_PASSWORD: 7 characters is rejected, 8 passes.
                if (state.newPassword.length < 8) {
                    vm.state.update { it.copy(error = PasswordError.WEAK_PASSWORD) }
                    return
                }
                if (state.newPassword != state.confirm) {
                    vm.state.update { it.copy(error = PasswordError.PASSWORD_MISMATCH) }
                    return
                }
                val user = vm.auth.currentUser
                val uid = user?.info?.uid
                if (user == null || uid == null || uid.isBlank()) {
                    vm.state.update { it.copy(error = PasswordError.UNKNOWN) }
                    return
                }
                vm.state.update { it.copy(saving = true, error = null) }
                vm.viewModelScope.launch { UpdatePasswordJob(user, uid, state, vm) }
            }

            /** Validate and save the phone number. */
            9 -> {
                val vm = (target as EditPhoneBottomSheet).viewModel
                val state = vm.state.value
                if (state.saving) return
                if (state.country.isNullOrBlank()) {
                    vm.state.update { it.copy(error = PhoneError.INVALID_COUNTRY) }
                    return
                }
                // A null result means the number could not be formatted for the chosen country.
                val formatted = app.country.CountryCatalog.formatNumber(
                    vm.appContext, state.country, state.number,
                )
                if (formatted == null) {
                    vm.state.update { it.copy(error = PhoneError.INVALID_PHONE) }
                    return
                }
                vm.state.update { it.copy(saving = true, error = null) }
                vm.viewModelScope.launch { UpdatePhoneJob(vm, formatted) }
            }

            /** Clear the text field. */
            10 -> {
                val o = target as SearchOverlay
                o.editText?.apply {
                    text?.clear()
                    o.updateClearButton()
                }
            }

            /** Refresh the overlay. */
            11 -> (target as PlayerOverlay).refresh()

            /** Show/hide the password. */
            12 -> {
                val o = target as PasswordToggle
                // Keeps the cursor position so it can be put back after the transformation
                // changes. Nothing happens when there is no input field.
                val pos = o.passwordInput?.selectionEnd ?: return
                o.passwordInput?.transformationMethod =
                    if (o.passwordInput?.transformationMethod is PasswordTransformationMethod)
                        null
                    else
                        PasswordTransformationMethod.getInstance()
                // A negative position means there is no selection to restore.
                if (pos >= 0) o.passwordInput?.setSelection(pos)
                o.refresh()
            }

            /** Enter the app from the age-ineligible screen. */
            22 -> {
                val vm = (target as AgeIneligibleFragment).viewModel
                // Runs in the view model's scope, so it outlives the fragment's view.
                vm.viewModelScope.launch { vm.enterApp() }
            }

