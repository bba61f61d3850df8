package app.ui.holders

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One onboarding page: its icon, title and description. */
data class OnboardingPage(
    @DrawableRes val iconRes: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
)
