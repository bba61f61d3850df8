/*
 * Renders AuthViewModel's verification state onto views found by id and turns button taps into
 * view model calls. Those calls are send, check (on two buttons) and sign out. Two coroutines
 * collect while the view is at least started: one renders uiState, and the other hands one-off
 * events to a StateCollector. Back presses go to a callback registered for the view's lifecycle.
 */
package com.veldevex.tube.ui.auth

import app.me.InjectedFragmentBase
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.auth2.AuthViewModel
import app.auth2.VerifyEmailError
import app.auth2.VerifyEmailUiState
import app.importflow.StateCollector
import app.ui.BackPressCallback
import com.google.android.material.button.MaterialButton
import com.veldevex.tube.play.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Asks a password account to verify its e-mail address: the e-mail is sent on arrival and can be
 * sent again; once the link is opened, checking goes on to the splash screen. Sign-out and back
 * return to sign-in.
 */
@AndroidEntryPoint
class EmailVerificationFragment : InjectedFragmentBase(17) {

    val viewModel: AuthViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val statusText = view.findViewById<TextView>(R.id.statusText)
        val lastSentText = view.findViewById<TextView>(R.id.lastSentText)
        val errorText = view.findViewById<TextView>(R.id.errorText)
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        val checkButton = view.findViewById<MaterialButton>(R.id.checkButton)
        val sendButton = view.findViewById<MaterialButton>(R.id.sendButton)
        val continueButton = view.findViewById<MaterialButton>(R.id.continueButton)
        val signOutButton = view.findViewById<MaterialButton>(R.id.signOutButton)

        sendButton.setOnClickListener { viewModel.sendVerificationEmail() }
        checkButton.setOnClickListener { viewModel.checkEmailVerified() }
        // Continue runs the same check as the check button rather than moving on by itself.
        continueButton.setOnClickListener { viewModel.checkEmailVerified() }
        signOutButton.setOnClickListener { viewModel.signOut() }
        // Registered with the view lifecycle owner, so it is removed when the view is destroyed
        // and added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 1))

        fun render(state: VerifyEmailUiState) {
            // A send or a check in flight disables all three action buttons; sign-out stays
            // enabled.
            val busy = state.isSending || state.isChecking
            progress.isVisible = busy
            listOf(checkButton, sendButton, continueButton).forEach { it.isEnabled = !busy }
            val sentAt = state.lastSentAtMs
            // Until a send time exists, the status and time texts keep whatever they showed
            // before.
            if (sentAt != null) {
                statusText.text = getString(R.string.email_verification_sent, state.email)
                // Shows only the time of day of the last send, in the device's format.
                lastSentText.text = DateUtils.formatDateTime(requireContext(), sentAt, DateUtils.FORMAT_SHOW_TIME)
            }
            // Each error maps to one string resource; null means no error and hides the error text
            // below.
            val error = when (state.state) {
                null -> null
                VerifyEmailError.NOT_YET_VERIFIED -> R.string.verify_email_not_verified
                VerifyEmailError.RATE_LIMITED -> R.string.error_rate_limited
                VerifyEmailError.NETWORK -> R.string.error_network
                VerifyEmailError.UNKNOWN -> R.string.error_generic
            }
            errorText.isVisible = error != null
            if (error != null) errorText.setText(error)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // render is a local function that captures the views found above, so every state
                // updates the same views.
                viewModel.uiState.collect { render(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(StateCollector(this@EmailVerificationFragment, 17))
            }
        }
    }
}
