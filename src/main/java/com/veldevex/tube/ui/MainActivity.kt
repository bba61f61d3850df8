/*
 * Hosts the top-level navigation graph and routes incoming intents into the nested graph owned by
 * MainShellFragment. Theme and locale are read from cached preferences before super.onCreate so
 * the first inflation already uses them. They are kept as pending values and handed to
 * syncCachedSettings in the first onResume. handleIntent runs from onCreate on a fresh start and
 * from onNewIntent. It either navigates the shell's controller at once, posts a retry to the decor
 * view, or parks a destination listener until the shell appears. Cleanup use cases and a sign-out
 * watcher run on lifecycleScope.
 */
package com.veldevex.tube.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.auth.AuthRepository
import app.di.ApplicationComponent
import app.locale.LabelFormatter
import app.me.MappingCollector
import app.prefs.AppPreferences
import app.ui.BackPressCallback
import app.ui.BaseHiltActivity
import com.veldevex.tube.VeldeVexApplication
import com.veldevex.tube.databinding.ActivityMainBinding
import com.veldevex.tube.play.R
import com.veldevex.tube.player.PlaybackService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : BaseHiltActivity() {

    /**
     * Lazy so the lookup runs only after setContentView has attached the NavHostFragment; the cast
     * throws if no fragment with that id exists.
     */
    private val navControllerLazy: Lazy<NavController> = lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var authRepository: AuthRepository

    /**
     * Holds the one listener handleIntent parked on the top-level controller. A newer intent
     * replaces it and onDestroy removes it. It is not removed after firing, so it acts again on
     * each later arrival at mainShellFragment until replaced.
     */
    var destinationListener: NavController.OnDestinationChangedListener? = null
    /**
     * Registered as a field because the Activity Result API requires registration before the
     * activity starts; the grant result is ignored.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }
    /**
     * Set in onCreate and cleared by onResume once handed to syncCachedSettings, so the sync runs
     * once per activity creation.
     */
    private var pendingTheme: String? = null
    private var pendingLocale: String? = null

    fun getNavController(): NavController = navControllerLazy.value

    /**
     * Walks from the top-level NavHost to its primary navigation fragment and, when that is a
     * MainShellFragment, to the shell's inner NavHost. Returns null while the shell or its child
     * NavHost is not attached, which callers treat as a cue to retry later or drop the intent.
     */
    fun findShellNavController(): NavController? {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val shell = navHost?.childFragmentManager?.primaryNavigationFragment as? MainShellFragment
        val shellNavHost = shell?.childFragmentManager?.findFragmentById(R.id.main_shell_nav_host)
        val controller = (shellNavHost as? NavHostFragment)?.navController
        return controller
    }

    /**
     * OPEN_PLAYER opens the player for the video PlaybackService reports as active, and
     * ACTION_VIEW passes the intent's URI to the shell's controller as a deep link. Both branches
     * catch any exception, so a failed navigation is dropped rather than crashing.
     */
    fun handleIntent(intent: Intent) {
        when (intent.action) {
            "com.veldevex.tube.OPEN_PLAYER" -> {
                try {
                    val vid = PlaybackService.activeVideoId
                    // A null or blank id means no active video, so the intent is dropped.
                    if (vid != null && !vid.isBlank()) {
                        val bundle = bundleOf("videoId" to vid)
                        val currentDest = getNavController().currentDestination?.id
                        if (currentDest == R.id.mainShellFragment) {
                            val shellNav = findShellNavController()
                            if (shellNav != null) {
                                // Skipping when the player is already on top keeps repeated
                                // OPEN_PLAYER intents from stacking player screens.
                                if (shellNav.currentDestination?.id != R.id.playerFragment) {
                                    shellNav.navigate(R.id.playerFragment, bundle)
                                }
                            } else {
                                // The shell is current but its inner NavHost may not be attached
                                // yet. One posted retry runs on a later main-thread message, and
                                // if it still finds no controller the intent is dropped.
                                val runnable = Runnable {
                                    val retry = findShellNavController()
                                    if (retry != null) {
                                        if (retry.currentDestination?.id != R.id.playerFragment) {
                                            retry.navigate(R.id.playerFragment, bundle)
                                        }
                                    }
                                }
                                // A posted runnable would run against an activity that is going
                                // away, so the retry is skipped when finishing or destroyed.
                                if (!isFinishing && !isDestroyed) {
                                    window.decorView.post(runnable)
                                }
                            }
                        } else {
                            // Another top-level screen is showing, so wait until navigation
                            // reaches mainShellFragment, then post the same check-and-navigate.
                            val listener = NavController.OnDestinationChangedListener { _, dest, _ ->
                                if (dest.id == R.id.mainShellFragment) {
                                    val innerRunnable = Runnable {
                                        val shellNav = findShellNavController()
                                        if (shellNav != null) {
                                            if (shellNav.currentDestination?.id != R.id.playerFragment) {
                                                shellNav.navigate(R.id.playerFragment, bundle)
                                            }
                                        }
                                    }
                                    if (!isFinishing && !isDestroyed) {
                                        window.decorView.post(innerRunnable)
                                    }
                                }
                            }
                            // Replaces any earlier parked listener so only the latest intent acts
                            // when the shell arrives.
                            destinationListener?.let { getNavController().removeOnDestinationChangedListener(it) }
                            destinationListener = listener
                            getNavController().addOnDestinationChangedListener(listener)
                        }
                    }
                } catch (e: Exception) {
                    // Ignore navigation failures
                }
            }
            Intent.ACTION_VIEW -> {
                if (intent.data != null) {
                    try {
                        val currentDest = getNavController().currentDestination?.id
                        // Three cases. With the shell showing, the deep link is handled now, with
                        // one posted retry if its NavHost is missing. With splash or onboarding
                        // showing, it waits for the shell. On any other screen, one posted attempt
                        // does nothing if the shell controller is still absent.
                        if (currentDest == R.id.mainShellFragment) {
                            findShellNavController()?.handleDeepLink(intent)
                                ?: run {
                                    val runnable = Runnable {
                                        findShellNavController()?.handleDeepLink(intent)
                                    }
                                    if (!isFinishing && !isDestroyed) {
                                        window.decorView.post(runnable)
                                    }
                                }
                        } else if (currentDest == R.id.splashFragment || currentDest == R.id.onboardingFragment) {
                            // Calls handleDeepLink straight from the callback, with no post.
                            val listener = NavController.OnDestinationChangedListener { _, dest, _ ->
                                if (dest.id == R.id.mainShellFragment) {
                                    findShellNavController()?.handleDeepLink(intent)
                                }
                            }
                            destinationListener?.let { getNavController().removeOnDestinationChangedListener(it) }
                            destinationListener = listener
                            getNavController().addOnDestinationChangedListener(listener)
                        } else {
                            val runnable = Runnable {
                                findShellNavController()?.handleDeepLink(intent)
                            }
                            if (!isFinishing && !isDestroyed) {
                                window.decorView.post(runnable)
                            }
                        }
                    } catch (e: Exception) {
                        // Ignore unhandled deep links
                    }
                }
            }
        }
    }

    /**
     * Clears the whole top-level back stack and shows sign-in: popUpTo the graph root, inclusive,
     * empties the stack, and launchSingleTop avoids a duplicate. The early check skips the call
     * when sign-in is already current. Errors are swallowed.
     */
    fun navigateToSignIn() {
        try {
            val currentDest = getNavController().currentDestination?.id
            if (currentDest != R.id.signInFragment) {
                getNavController().navigate(R.id.signInFragment, null, navOptions {
                    launchSingleTop = true
                    popUpTo(R.id.nav_graph) { inclusive = true }
                })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The notification permission is a runtime permission only from API 33, so below that nothing
     * is requested. The self-check runs on every level, but only its result on 33+ is used.
     */
    fun requestNotificationPermission() {
        val sdk = Build.VERSION.SDK_INT
        val isGranted = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") ==
                PackageManager.PERMISSION_GRANTED
        if (sdk >= 33 && !isGranted) {
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }

    /**
     * Shows or hides the shell's bottom navigation. On tablets it also sets the inner NavHost's
     * start margin to navigation_rail_width while shown and spacing_none while hidden. Does
     * nothing if the shell is not the primary fragment or its views are gone.
     */
    fun setShellChromeVisible(visible: Boolean) {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val shell = navHost?.childFragmentManager?.primaryNavigationFragment as? MainShellFragment
        shell?.apply {
            bottomNavigation?.let { bottomNav ->
                bottomNav.visibility = if (visible) View.VISIBLE else View.GONE
                
                val isTablet = resources.getBoolean(R.bool.is_tablet)
                val defaultMargin = resources.getDimensionPixelSize(R.dimen.spacing_none)
                
                if (isTablet) {
                    navHostView?.let { host ->
                        val params = host.layoutParams as? ViewGroup.MarginLayoutParams
                        if (params != null) {
                            params.setMarginStart(
                                if (visible) resources.getDimensionPixelSize(R.dimen.navigation_rail_width)
                                else defaultMargin
                            )
                        }
                        host.layoutParams = params
                    }
                }

                // Re-layout the bottom navigation once it is shown
                if (visible) {
                    bottomNav.post {
                        bottomNav.requestLayout()
                        bottomNav.invalidate()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val desiredLocale = AppPreferences.preferences(this).getString("cached_locale", null)
            ?: AppPreferences.defaultLocale()
        LabelFormatter.applyLocale(this, desiredLocale)
        pendingLocale = desiredLocale
        val theme = AppPreferences.preferences(this).getString("cached_theme", null) ?: "system"
        pendingTheme = theme
        // Maps the cached theme to AppCompat night modes: "system" to follow-system (-1), "dark"
        // to night (2), and any other value to day (1).
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                "system" -> -1
                "dark" -> 2
                else -> 1
            }
        )
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // From API 35 the navigation bar contrast scrim is turned off. Navigation bar icons are
        // drawn dark whenever the current configuration is not night mode.
        if (Build.VERSION.SDK_INT >= 35) {
            window.isNavigationBarContrastEnforced = false
            val lightSystemBars =
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) !=
                    Configuration.UI_MODE_NIGHT_YES
            val windowDecor = window.decorView
            val insetsController = WindowInsetsControllerCompat(window, windowDecor)
            insetsController.isAppearanceLightNavigationBars = lightSystemBars
        }

        // Resolves the lazy controller now, so a missing NavHostFragment fails at startup rather
        // than inside handleIntent's catch.
        getNavController()

        // Skipped on recreation, so a restored activity does not handle its launch intent a second
        // time. The post runs it after onCreate has returned.
        if (savedInstanceState == null) {
            val startIntent = intent
            if (startIntent != null) {
                binding.root.post { handleIntent(startIntent) }
            }
        }

        // Each cleanup runs in its own coroutine tied to this activity's lifecycle and is
        // cancelled on destroy.
        lifecycleScope.launch { PurgeSubscriptionsUseCase(this@MainActivity).invoke() }

        lifecycleScope.launch {
            ValidateDownloadsUseCase(this@MainActivity).invoke()
        }

        lifecycleScope.launch {
            PurgeStaleDownloadsUseCase(
                source = app.download.impl.CacheStorage(this@MainActivity),
                context = this@MainActivity
            ).invoke()
        }

        // A sign-out, from Me, Settings or a deleted account, ends on the sign-in screen. The e-mail
        // verification screen navigates there itself on its sign-out, so it is left to that.
        authRepository = ((application as VeldeVexApplication).generatedComponent() as ApplicationComponent).authRepository.get()
        // Collection lasts as long as the activity's lifecycle scope. navigateToSignIn itself
        // ignores repeats while sign-in is already current.
        lifecycleScope.launch {
            authRepository.userFlowSource.collect(MappingCollector(FlowCollector {
                if (getNavController().currentDestination?.id != R.id.emailVerification) navigateToSignIn()
            }, 3))
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 0))
    }

    /**
     * Detaches the parked listener before the controller and its fragment are torn down.
     */
    override fun onDestroy() {
        destinationListener?.let {
            getNavController().removeOnDestinationChangedListener(it)
        }
        destinationListener = null
        super.onDestroy()
    }

    /**
     * setIntent makes later getIntent calls return this intent rather than the launching one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Later resumes return early because both pending values are already null. They are copied to
     * locals and cleared before the coroutine starts, so a quick second resume cannot sync them
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (pendingTheme == null && pendingLocale == null) return
        val theme = pendingTheme
        val locale = pendingLocale
        pendingTheme = null
        pendingLocale = null
        val prefs = AppPreferences(this)
        lifecycleScope.launch { prefs.syncCachedSettings(theme, locale) }
    }
}
