/*
 * Token refresh, user status loading and content prefetch all start as child coroutines before any
 * delay, so their work overlaps the whole intro. A VIEW intent carrying data skips the animation
 * and the content wait. Otherwise the logo appears at once, then title, subtitle and progress bar
 * fade in one after another, and after a hold the prefetch gets a short grace period before the
 * auth and user results are awaited. Every animator started is added to the fragment's animators
 * list.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.auth.UserStatus
import com.veldevex.tube.ui.SplashFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs the splash intro animations while the startup checks run in parallel, then awaits
 * their results and navigates via [SplashFragment.navigateOnAuthState].
 */
suspend fun SplashFragment.runSplashIntro(
    logoView: ImageView,
    titleView: TextView,
    subtitleView: TextView,
    progressBar: ProgressBar,
    translationDistance: Float,
) {
    // coroutineScope does not return until all three children finish, and a failure in any of them
    // cancels the others and is rethrown from here.
    coroutineScope {
        val authPromise = async { refreshAuthToken() }
        val userDataPromise = async { loadUserStatus() }
        val contentPromise = async { prefetchContent() }

        // Deep links skip the intro animation
        val intent = activity?.intent
        if (intent?.action == "android.intent.action.VIEW" && intent?.data != null) {
            // Cancelling the prefetch lets coroutineScope end without waiting for content this
            // path does not await.
            contentPromise.cancel()
            val tokenSuccess = authPromise.await()
            val userStatus = userDataPromise.await()
            SplashFragment.navigateOnAuthState(this@runSplashIntro, tokenSuccess, userStatus)
            return@coroutineScope
        }

        kotlinx.coroutines.delay(600)

        logoView.visibility = View.VISIBLE
        logoView.alpha = 1f

        // Alpha is zeroed before the view becomes visible so it does not show at full opacity
        // before the fade starts.
        titleView.alpha = 0f
        titleView.visibility = View.VISIBLE
        AnimatorSet()
            .apply {
                playTogether(
                    ObjectAnimator.ofFloat(titleView, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(titleView, View.TRANSLATION_Y, translationDistance, 0f),
                )
                duration = 400
                interpolator = DecelerateInterpolator()
            }.also {
                it.start()
                animators.add(it)
            }
        // Each delay after an animation matches its 400 ms duration, so a step starts only once
        // the previous one has ended; without the grace period the intro lasts at least 600 + 400
        // + 150 + 400 + 400 + 800 = 2750 ms.
        kotlinx.coroutines.delay(400)

        kotlinx.coroutines.delay(150)

        subtitleView.alpha = 0f
        subtitleView.visibility = View.VISIBLE
        AnimatorSet()
            .apply {
                playTogether(
                    ObjectAnimator.ofFloat(subtitleView, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(subtitleView, View.TRANSLATION_Y, translationDistance, 0f),
                )
                duration = 400
                interpolator = DecelerateInterpolator()
            }.also {
                it.start()
                animators.add(it)
            }
        kotlinx.coroutines.delay(400)

        progressBar.alpha = 0f
        progressBar.visibility = View.VISIBLE
        ObjectAnimator
            .ofFloat(progressBar, View.ALPHA, 0f, 1f)
            .apply {
                duration = 400
                start()
                animators.add(this)
            }
        kotlinx.coroutines.delay(400)

        // Holds the finished intro on screen before moving on.
        kotlinx.coroutines.delay(800)

        // Give the content prefetch a short grace period before leaving the splash
        withTimeoutOrNull(500) { contentPromise.await() }

        // On timeout the prefetch keeps running: navigation below does not wait for it, but
        // coroutineScope still does before this function returns. These awaits can add time if
        // auth or user loading is slower than the intro.
        val tokenSuccess: Boolean = authPromise.await()
        val userStatus: UserStatus = userDataPromise.await()

        SplashFragment.navigateOnAuthState(this@runSplashIntro, tokenSuccess, userStatus)
    }
}
