package app.ui.holders

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One page of the onboarding pager: an icon, a title and a description. */
data class OnboardingPage(
    @DrawableRes val iconRes: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
)
