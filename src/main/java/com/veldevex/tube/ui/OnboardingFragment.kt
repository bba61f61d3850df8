/*
 * Shows the onboarding pager built from OnboardingPages.pages, with three indicator views and a
 * primary button. The button's label becomes the get-started text on the last page. The
 * page-change callback drives both updates, and they are also run once for page 0 after setup.
 * Finishing records completion in AppPreferences and then navigates to sign-in.
 */
package com.veldevex.tube.ui

import android.os.Bundle
import android.view.View
import app.clicks.ClickDispatcher
import app.me.ClickHandler
import app.me.InjectedFragmentBase
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.me.MeAdapter
import app.prefs.AppPreferences
import app.ui.holders.OnboardingPages
import com.veldevex.tube.databinding.FragmentOnboardingBinding
import com.veldevex.tube.play.R
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingFragment : InjectedFragmentBase(14) {

    private var binding: FragmentOnboardingBinding? = null
    private lateinit var preferences: AppPreferences
    @Inject lateinit var firebaseAuth: FirebaseAuth

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        preferences = AppPreferences(requireContext())

        val boundView = FragmentOnboardingBinding.bind(view)

        // Set up ViewPager2 with data-driven adapter.
        boundView.viewPager.adapter = MeAdapter(OnboardingPages.pages)

        // Add page change callback to update indicators
        boundView.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
                updateButtonText(position)
            }
        })

        // The update methods read the binding through a null check. Any call before this line, or
        // after onDestroyView clears it, does nothing.
        binding = boundView

        // Initialize the first indicator as active and update button
        updateIndicators(0)
        updateButtonText(0)

        // The button advances a page, and on the last page finishes onboarding; skip finishes it.
        boundView.primaryCta.setOnClickListener(ClickHandler(boundView, this, 10))
        boundView.skipButton.setOnClickListener(ClickDispatcher(this, 21))
    }

    /** Marks onboarding as completed and goes on to sign-in. */
    suspend fun finishOnboarding() {
        preferences.markOnboardingCompleted()
        findNavController().navigate(R.id.action_onboarding_to_signIn)
    }

    /**
     * Marks the indicator at position active and the rest inactive. Position 1 makes indicator2
     * active. With only three indicator views, a position of 3 or more leaves all of them
     * inactive.
     */
    fun updateIndicators(position: Int) {
        binding?.let { b ->
            val indicators = listOf(b.indicator1, b.indicator2, b.indicator3)
            android.util.Log.d(
                "OnboardingFragment",
                "updateIndicators called with position: $position, indicators count: ${indicators.size}"
            )

            indicators.forEachIndexed { index, indicator ->
                val drawableRes = if (index == position) {
                    R.drawable.onboarding_indicator_active
                } else {
                    R.drawable.onboarding_indicator_inactive
                }
                android.util.Log.d(
                    "OnboardingFragment",
                    "Setting indicator $index to ${if (index == position) "active" else "inactive"}"
                )
                indicator.setBackgroundResource(drawableRes)
            }
        }
    }

    /**
     * With three pages, position 2 equals size - 1 and shows onboarding_get_started, while
     * positions 0 and 1 show onboarding_continue.
     */
    fun updateButtonText(position: Int) {
        binding?.let { b ->
            b.primaryCta.text = if (position == OnboardingPages.pages.size - 1) {
                getString(R.string.onboarding_get_started)
            } else {
                getString(R.string.onboarding_continue)
            }
        }
    }

    /**
     * Clears the binding so update calls that arrive after the view is gone do nothing.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
