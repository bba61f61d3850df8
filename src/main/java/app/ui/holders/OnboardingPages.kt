package app.ui.holders

import com.veldevex.tube.play.R

/** The onboarding pages, in order; the screen has one indicator per page. */
object OnboardingPages {
    val pages = listOf(
        OnboardingPage(R.drawable.onboarding_page_browse, R.string.onboarding_browse_title, R.string.onboarding_browse_description),
        OnboardingPage(R.drawable.onboarding_page_watch, R.string.onboarding_watch_title, R.string.onboarding_watch_description),
        OnboardingPage(R.drawable.onboarding_page_keep, R.string.onboarding_keep_title, R.string.onboarding_keep_description),
    )
}
