/*
 * Owns the shell's bottom navigation bar, offline banner and inner NavHost, exposing the views so
 * MainActivity can show or hide the bar and reach the inner controller. The banner follows
 * StreamCacheProvider.isOffline while the view exists, and the bar is wired to the inner
 * NavController with custom select and reselect handling. View references are dropped in
 * onDestroyView.
 */
package com.veldevex.tube.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import app.me.InjectedFragmentBase
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.cache.StreamCacheProvider
import com.veldevex.tube.play.R
import com.google.android.material.navigation.NavigationBarView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainShellFragment : InjectedFragmentBase(15) {

    @Inject lateinit var appComponentsProvider: StreamCacheProvider
    var bottomNavigation: NavigationBarView? = null
    var offlineBannerView: View? = null
    var navHostView: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomNavigation = view.findViewById(R.id.mainBottomNav)
        navHostView = view.findViewById(R.id.main_shell_nav_host)
        offlineBannerView = view.findViewById(R.id.offlineBanner)
        // Apply window insets to the offline banner
        offlineBannerView?.let { banner ->
            ViewCompat.setOnApplyWindowInsetsListener(banner) { _, insets -> insets }
        }
        // Runs in the view lifecycle scope, so collection stops with the view and starts again
        // with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            appComponentsProvider.isOffline.collect { offline ->
                offlineBannerView?.visibility = if (offline) View.VISIBLE else View.GONE
            }
        }
        
        // Replacing the view's inset listener with one that returns insets untouched stops it from
        // applying system-bar padding itself.
        bottomNavigation?.let { ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets -> insets } }

        val navHost = childFragmentManager.findFragmentById(R.id.main_shell_nav_host) as? NavHostFragment
        navHost?.navController?.let { navController ->
            bottomNavigation?.setupWithNavController(navController)
            // Replaces the listener setupWithNavController installed; onNavDestinationSelected
            // returns false when no destination matches the item, and the item then stays
            // unselected.
            bottomNavigation?.setOnItemSelectedListener { item ->
                NavigationUI.onNavDestinationSelected(item, navController)
            }
            // Reselecting a tab pops back to that tab's own destination and keeps it (inclusive
            // false); this relies on menu item ids matching destination ids.
            bottomNavigation?.setOnItemReselectedListener { item ->
                navController.popBackStack(item.itemId, false)
            }
        }
    }

    override fun onDestroyView() {
        // Release view references together with the view
        bottomNavigation = null
        navHostView = null
        offlineBannerView = null
        super.onDestroyView()
    }

}
