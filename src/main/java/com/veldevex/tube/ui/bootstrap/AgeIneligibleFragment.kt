/*
 * Shows the age-ineligible screen, whose only way out is ending the session and returning to
 * login. The OK button clears the pending eligibility, signs out and opens LoginActivity itself.
 * Back only clears and signs out, leaving navigation to the state collector once the state becomes
 * Idle.
 */
package com.veldevex.tube.ui.bootstrap

import app.me.InjectedFragmentBase
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.profile2.SignInViewModel
import com.veldevex.tube.play.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
public class AgeIneligibleFragment :
    InjectedFragmentBase(19) {

  val viewModel: SignInViewModel by viewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.findViewById<MaterialButton>(R.id.okButton).setOnClickListener {
      viewModel.clearPendingEligibility()
      viewModel.signOut()
      val intent = Intent(requireContext(), LoginActivity::class.java).apply {
        // With both flags, an existing LoginActivity in the task is brought forward and the
        // activities above it are closed, rather than a second copy being stacked.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
      }
      startActivity(intent)
      requireActivity().finish()
    }
    // Back signs out, as the OK button does.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : androidx.activity.OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          viewModel.clearPendingEligibility()
          viewModel.signOut()
        }
      },
    )
    // Return to the login screen once the sign-in state goes idle.
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection pauses below STARTED and restarts on return, so navigation never starts while
      // the fragment is stopped.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.state.collect { state ->
          if (state is SignInState.Idle) navigateToLogin()
        }
      }
    }
  }

  private fun navigateToLogin() {
    val intent = Intent(requireContext(), LoginActivity::class.java).apply {
      addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    startActivity(intent)
    // Finishing removes this screen's activity, so Back from login cannot return here.
    requireActivity().finish()
  }
}
