/*
 * Binds a profile form to two fragment-scoped ViewModels. Display-name edits and a picked birth
 * date go into AccountViewModel's state, and toolbar, row and button clicks go to
 * ProfileClickListener objects told apart by an index. Two collector jobs run in separate
 * coroutines in the view lifecycle scope, so each suspends on its own and both stop when the view
 * is destroyed. A birth date changes the form only while the state holds a loaded profile. The
 * change is made by assigning a copied state, not by mutating the form.
 */
package com.veldevex.tube.ui.me.profile

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.me.InjectedFragmentBase
import app.profile.ProfileClickListener
import app.profile.ProfileCollectorJob
import app.profile.AccountViewModel
import app.profile.ProfileLoaded
import app.profile.ProfileViewModel
import com.veldevex.tube.databinding.FragmentProfileBinding
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileFragment : InjectedFragmentBase(2) {

    /**
     * Cleared in onDestroyView so the fragment holds no view references once its view is gone.
     */
    var binding: FragmentProfileBinding? = null

    /**
     * Both ViewModels are scoped to this fragment by viewModels(), so they survive configuration
     * changes and are cleared when the fragment is finally removed.
     */
    val editViewModel: AccountViewModel by viewModels()
    val profileViewModel: ProfileViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = FragmentProfileBinding.bind(view)
        binding = b

        b.toolbar.setNavigationOnClickListener(ProfileClickListener(this, 0))

        // Each change pushes the whole current text; a null Editable is sent as an empty string.
        b.displayNameInput.doAfterTextChanged { text ->
            editViewModel.updateDisplayName(text?.toString().orEmpty())
        }
        b.dobRow.setOnClickListener(ProfileClickListener(this, 1))
        b.saveButton.setOnClickListener(ProfileClickListener(this, 2))

        b.emailEditButton.setOnClickListener(ProfileClickListener(this, 3))
        b.phoneEditButton.setOnClickListener(ProfileClickListener(this, 4))
        b.passwordEditButton.setOnClickListener(ProfileClickListener(this, 5))
        b.deleteAccountRow.setOnClickListener(ProfileClickListener(this, 6))

        // The two jobs run as separate coroutines because each collection suspends and would block
        // anything placed after it in the same coroutine.
        viewLifecycleOwner.lifecycleScope.launch { ProfileCollectorJob(this@ProfileFragment, 3).run() }

        viewLifecycleOwner.lifecycleScope.launch { ProfileCollectorJob(this@ProfileFragment, 1).run() }
    }

    /**
     * Writes the picked date (epoch millis, UTC) into the form state as an ISO-8601 date.
     * Does nothing unless the form state is currently loaded.
     */
    fun onDateOfBirthPicked(epochMillis: Long?) {
        // UTC keeps the date equal to the picked millis whatever the device zone: 946684800000
        // becomes 2000-01-01.
        val date = LocalDate.ofInstant(
            Instant.ofEpochMilli(epochMillis!!),
            ZoneOffset.UTC,
        )
        val viewModel = editViewModel
        // LocalDate.toString gives the ISO yyyy-MM-dd form, such as "2000-01-01".
        val dateOfBirth = date.toString()
        val state = viewModel.mutableState
        // Leaves the state untouched while it holds anything other than a loaded form, such as
        // a loading or closed state.
        val current = state.value as? ProfileLoaded ?: return
        val form = current.edited
        // Assigns a new copied state rather than editing the form in place, and clears any earlier
        // error because the input has changed.
        state.value = current.copy(edited = form.copy(dateOfBirth = dateOfBirth), error = null)
    }
}
