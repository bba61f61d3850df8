/*
 * Offers three fixed quality tiers to the shared selection sheet, each as a code-level key paired
 * with its localized label.
 */
package com.veldevex.tube.ui.settings

import com.veldevex.tube.play.R

/** Picks the download quality tier; the settings screen stores it. */
class QualitySelectionBottomSheet : SelectionBottomSheet("quality_selection_request", BUNDLE_KEY_QUALITY) {

    /**
     * The keys stay the same in every app language; only the labels come from string resources.
     */
    override fun options() = listOf(
        "low" to getString(R.string.settings_quality_low),
        "medium" to getString(R.string.settings_quality_medium),
        "high" to getString(R.string.settings_quality_high),
    )

    companion object {
        const val BUNDLE_KEY_QUALITY = "quality"
    }
}
