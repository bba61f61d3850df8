/*
 * Shows the about layout as the settings screen's support page, with its toolbar's back arrow
 * leaving the page and a text view filled with the installed app's version name.
 */
package com.veldevex.tube.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.veldevex.tube.databinding.FragmentAboutBinding
import com.veldevex.tube.play.R

/** The settings screen's support row: fragment_about, with the app's version and a way back. */
class SupportFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentAboutBinding.inflate(inflater).rootView
        // The back arrow pops this page off the navigation stack instead of finishing the
        // activity.
        root.findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        // Flag 0 asks the package manager for no extra package details, since only the version
        // name is read.
        root.findViewById<TextView>(R.id.versionText).text =
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        return root
    }
}
