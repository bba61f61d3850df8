package com.veldevex.tube.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import app.me.InjectedFragmentBase
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import app.auth.AccountRepository
import app.auth.AuthRepository
import app.auth.AccountBlocked
import app.auth.AccountDeleted
import app.auth.UserStatus

import app.cache.ThumbnailCache

import app.prefs.AppPreferences

import com.veldevex.tube.data.sync.SyncManager
import com.veldevex.tube.play.R
import com.google.firebase.auth.FirebaseAuth

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment : InjectedFragmentBase(13) {

    @Inject lateinit var firebaseAuth: FirebaseAuth
    @Inject lateinit var analytics: AccountRepository
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var syncManager: SyncManager
    @Inject lateinit var thumbnailCache: ThumbnailCache

    /**
     * This is not injected. It is created in onViewCreated before the intro coroutine can reach
     * performAuthCheck.
     */
    lateinit var splashHelper: AppPreferences

    private val animators = mutableListOf<Animator>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancel all running animations and clear the list to prevent holding references to destroyed views
        animators.forEach { it.cancel() }
        animators.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        splashHelper = AppPreferences(requireContext())

        val logo = ViewCompat.requireViewById<TextView>(view, R.id.appName)
        val tagline = ViewCompat.requireViewById<TextView>(view, R.id.tagline)

        val loadingSpinner = ViewCompat.requireViewById<ProgressBar>(view, R.id.loadingSpinner)
        val splashIcon = ViewCompat.requireViewById<ImageView>(view, R.id.splashIcon)

        val finalSplashIconSize = resources.getDimension(R.dimen.splash_slide_distance)

        viewLifecycleOwner.lifecycleScope.launch {
            // Intro: slide the icon up, fade in the name and tagline, then show the spinner
            splashIcon.translationY = finalSplashIconSize
            logo.alpha = 0f
            tagline.alpha = 0f
            val intro = AnimatorSet().apply {
                playSequentially(
                        ObjectAnimator.ofFloat(splashIcon, View.TRANSLATION_Y, finalSplashIconSize, 0f),
                        ObjectAnimator.ofFloat(logo, View.ALPHA, 0f, 1f),
                        ObjectAnimator.ofFloat(tagline, View.ALPHA, 0f, 1f)
                )
            }
            animators.add(intro)
            intro.start()
            // The children play one after another, so the total is the sum of their durations.
            // Three 300 ms animators give a 900 ms wait. The coroutine is cancelled with the view,
            // so the auth check is never started after the view is gone.
            delay(intro.childAnimations.sumOf { it.duration })
            loadingSpinner.visibility = View.VISIBLE
            performAuthCheck()
        }
    }

    private fun performAuthCheck() {
        val isFirstRun = splashHelper.isFirstRun
        val firebaseUser = firebaseAuth.currentUser

        // Backend route check; a failed check leaves the status unknown
        lifecycleScope.launch {
            // Any exception becomes a null status. With a Firebase user and completed onboarding,
            // that triggers the retry path.
            val status = try { authRepository.check(firebaseUser).status } catch (_: Exception) { null }
            navigateOnAuthState(!isFirstRun, status)
        }
    }

    /**
     * Routes away from the splash screen.
     *
     * Without completed onboarding the user goes to onboarding. Otherwise the Firebase user and
     * the backend status decide: ACTIVE goes to main, PENDING_PROFILE goes to email verification
     * for unverified password accounts and to bootstrap otherwise, everything else to sign-in.
     * DELETED and BLOCKED accounts also emit an auth event.
     */
    private fun navigateOnAuthState(onboardingDone: Boolean, status: UserStatus?) {
        // The check finishes asynchronously, so the fragment may be detached or the user may
        // already have left the splash screen. Navigating only from splashFragment also keeps a
        // later retry from navigating twice.
        if (!isAdded) return
        val currentDest = findNavController().currentDestination ?: return
        if (currentDest.id != R.id.splashFragment) return

        val user = firebaseAuth.currentUser
        val hasFirebaseUser = user != null

        if (onboardingDone && hasFirebaseUser && status == null) {
            val context = context ?: return
            Toast.makeText(
                    context,
                    getString(R.string.splash_couldnt_connect),
                    Toast.LENGTH_LONG
            ).show()
            // The splash screen stays; the retry runs on the activity scope after 2000 ms and only
            // while the fragment is still added. The guards above then decide whether it may navigate.
            requireActivity().lifecycleScope.launch {
                delay(2000)
                if (isAdded) performAuthCheck()
            }
            return
        }

        // Check for sign-out events before other routing
        val signEvent = if (hasFirebaseUser) {
            // Sign-out events apply only when a Firebase user exists.
            when (status) {
                UserStatus.DELETED -> AccountDeleted
                UserStatus.BLOCKED -> AccountBlocked
                else -> null
            }
        } else {
            null
        }

        if (signEvent != null) {
            authRepository.events.tryEmit(signEvent)
        }

        // "password" is Firebase's provider id for email and password sign-in.
        val hasPasswordProvider = user?.providerData?.any { it.providerId == "password" } == true
        val isEmailVerified = user?.isEmailVerified == true

        val actionId = when {
            // Unfinished onboarding wins over every auth state, including an active signed-in
            // user.
            !onboardingDone -> R.id.action_splash_to_onboarding
            status != null && hasFirebaseUser -> {
                when (status) {
                    UserStatus.ACTIVE -> R.id.action_splash_to_main
                    UserStatus.PENDING_PROFILE -> {
                        if (hasPasswordProvider && !isEmailVerified) {
                            R.id.action_splash_to_emailVerification
                        } else {
                            R.id.action_splash_to_bootstrap
                        }
                    }
                    else -> R.id.action_splash_to_signIn
                }
            }
            else -> R.id.action_splash_to_signIn
        }

        findNavController().navigate(actionId)
    }
}
