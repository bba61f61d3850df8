package com.veldevex.tube.ui.auth

import app.me.InjectedFragmentBase
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.AuthRepository
import app.auth2.SignInClickHandler
import app.auth2.SignInContinuation
import app.auth2.SignInScreenViewModel
import app.auth2.SignInTextWatcherHandler
import app.clicks.MultiTargetHandler
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import com.veldevex.tube.play.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Sign in or create an account with e-mail and password, reset a forgotten password, or sign in
 * with Google or Microsoft. Once a user is signed in, goes on to e-mail verification or the splash
 * screen.
 */
@AndroidEntryPoint
class SignInFragment : InjectedFragmentBase(16) {

    @Inject lateinit var firebaseAuth: FirebaseAuth

    @Inject lateinit var authRepository: AuthRepository

    val viewModel: SignInScreenViewModel by viewModels()

    lateinit var titleText: TextView
    lateinit var submitButton: MaterialButton
    lateinit var googleButton: MaterialButton
    lateinit var microsoftButton: MaterialButton
    lateinit var toggleModeLink: MaterialButton
    lateinit var forgotPasswordLink: MaterialButton
    lateinit var loadingSpinner: ProgressBar
    lateinit var errorText: TextView

    /** Set once this screen has routed a signed-in user on. */
    var isPending = false

    private val googleSignIn =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiTargetHandler(this, 0))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleText = view.findViewById(R.id.titleText)
        submitButton = view.findViewById(R.id.submitButton)
        googleButton = view.findViewById(R.id.googleButton)
        microsoftButton = view.findViewById(R.id.microsoftButton)
        toggleModeLink = view.findViewById(R.id.toggleModeButton)
        forgotPasswordLink = view.findViewById(R.id.forgotPasswordButton)
        loadingSpinner = view.findViewById(R.id.progress)
        errorText = view.findViewById(R.id.errorText)

        view.findViewById<TextView>(R.id.emailInput)
            .doAfterTextChanged { SignInTextWatcherHandler(0, this).invoke(it.toString()) }
        view.findViewById<TextView>(R.id.passwordInput)
            .doAfterTextChanged { SignInTextWatcherHandler(1, this).invoke(it.toString()) }

        submitButton.setOnClickListener(SignInClickHandler(0, this))
        toggleModeLink.setOnClickListener(SignInClickHandler(1, this))
        forgotPasswordLink.setOnClickListener(SignInClickHandler(2, this))
        googleButton.setOnClickListener(SignInClickHandler(3, this))
        microsoftButton.setOnClickListener(SignInClickHandler(4, this))

        viewLifecycleOwner.lifecycleScope.launch { SignInContinuation(this@SignInFragment, 1).run() }
        viewLifecycleOwner.lifecycleScope.launch { SignInContinuation(this@SignInFragment, 2).run() }
    }

    /** Opens Google's account chooser; its result comes back to [googleSignIn]. */
    fun startGoogleSignIn(client: GoogleSignInClient) {
        googleSignIn.launch(client.signInIntent)
    }
}
