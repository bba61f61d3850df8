package com.veldevex.tube.ui.detail

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.importflow.StateCollector
import app.me.InjectedFragmentBase
import app.playlist.ChannelArgumentsProvider
import app.playlist.ChannelSuccess
import app.playlist.PlaylistError
import com.google.android.material.color.MaterialColors
import com.veldevex.tube.data.channel.ChannelHeader
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.data.subscriptions.SubscriptionLimitGuard
import com.veldevex.tube.data.subscriptions.SubscriptionRepository
import com.veldevex.tube.databinding.FragmentChannelDetailBinding
import com.veldevex.tube.play.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.playlist.ChannelDetailViewModel
import app.ui.listeners.MultiCallbackListener
import detail.ChannelTabsAdapter
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChannelDetailFragment : InjectedFragmentBase(11) {

    companion object {
        /**
         * Accepted channel ID format: 3 to 64 letters, digits, underscores or hyphens.
         */
        private val CANONICAL_CHANNEL_ID = Regex("^[A-Za-z0-9_-]{3,64}$")

        fun isValidChannelId(id: String?): Boolean {
            // Null or blank IDs are rejected before the regex. For example, "ab" fails because it
            // is under 3 characters, and "UC_abc-123" passes.
            if (id.isNullOrBlank()) return false
            return CANONICAL_CHANNEL_ID.matches(id)
        }
    }

    /**
     * A missing argument becomes "", which fails isValidChannelId, so no request is made.
     */
    val channelId: String by lazy { ChannelArgumentsProvider(this, 0).invoke() as String }
    val channelTitle: String? by lazy { ChannelArgumentsProvider(this, 1).invoke() as String? }
    /** The avatar the opener knew, shown when the header has none. */
    val fallbackAvatarUrl: String? by lazy { ChannelArgumentsProvider(this, 2).invoke() as String? }
    private val isExcluded: Boolean by lazy { ChannelArgumentsProvider(this, 3).invoke() as Boolean }

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    @Inject
    lateinit var subscriptionLimitGuard: SubscriptionLimitGuard

    var binding: FragmentChannelDetailBinding? = null
    /** Built through [app.di.ChannelPageFactory] with this channel's id; the tabs share it. */
    val viewModel: ChannelDetailViewModel by viewModels(
        extrasProducer = { ChannelArgumentsProvider(this, 4).invoke() as CreationExtras }
    )
    /**
     * Held on the fragment rather than the view, so a view rebuilt from the back stack does not
     * request again. It stays false after an invalid ID, so each new view validates again.
     */
    private var initialized = false
    /** The loaded header; the subscribe button and the collapsed title read it. */
    var channelHeader: ChannelHeader? = null
    /** The subscription state the button shows. */
    var isSubscribed = false
    private var tabMediator: TabLayoutMediator? = null
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    private var appBarListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Callbacks posted here run on the main thread. onDestroyView clears them all.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /** Debounces typing in the search field before the tabs filter by it. */
    @JvmField val searchHandler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChannelDetailBinding.bind(view)
        this.binding = binding

        binding.toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
            title = channelTitle ?: channelId
            inflateMenu(R.menu.menu_detail_kebab)

            setNavigationOnClickListener { findNavController().navigateUp() }

            // Wire kebab menu actions; share and report go to the shared detail-screen handler.
            val shareAndReport = MultiCallbackListener(this@ChannelDetailFragment, 6)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_block_channel -> {
                        true
                    }
                    R.id.action_open_in_youtube -> {
                        startActivity(Intent(Intent.ACTION_VIEW, "https://www.youtube.com/channel/$channelId".toUri()))
                        true
                    }
                    else -> shareAndReport.onMenuItemClick(menuItem)
                }
            }
        }

        // Store listener for cleanup in onDestroyView
        val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                // Fires only when fully collapsed, when the offset magnitude reaches
                // totalScrollRange, for example an offset of -200 with a range of 200. The title
                // falls back to the argument title, then to the ID.
                binding.toolbar.title = channelHeader?.title ?: (channelTitle ?: channelId)
            }
        }
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
        appBarListener = offsetListener

        // Set overflow icon color using onPrimary, since toolbar is on primary-colored AppBarLayout
        // If binding is null, skip overflow icon tint
        val iconTint = MaterialColors.getColor(binding.toolbar, com.google.android.material.R.attr.colorOnPrimary)
        // mutate() keeps the tint from spreading to other views that share the same drawable.
        this.binding?.toolbar?.overflowIcon?.mutate()?.setTint(iconTint)

        // Show exclusion banner if channel is excluded
        binding.exclusionBanner.isVisible = isExcluded

        // Setup ViewPager2 with tabs using type-safe ChannelTab enum
        this.binding?.let { b ->
            b.viewPager.apply {
                val channelTabs = ChannelTab.entries.toTypedArray()
                adapter = ChannelTabsAdapter(this@ChannelDetailFragment, channelTabs)
                isUserInputEnabled = true

                // Use TabLayoutMediator for automatic updates when adapter changes
                val tabs = b.tabLayout
                // Tabs missing from the label map show their enum name.
                tabMediator = TabLayoutMediator(tabs, this) { tab, position ->
                    tab.text = mapOf(ChannelTab.VIDEOS to "Videos", ChannelTab.LIVE to "Live", ChannelTab.SHORTS to "Shorts", ChannelTab.PLAYLISTS to "Playlists", ChannelTab.ABOUT to "About").get(channelTabs[position]) ?: channelTabs[position].name
                }.apply { attach() }

                // Queue center-snapping on tab selection
                val callback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // The binding is read again when the posted callback runs, because the
                        // view may be gone by then.
                        mainHandler.post {
                            this@ChannelDetailFragment.binding?.tabLayout?.setScrollPosition(position, 0f, true)
                        }
                    }
                }
                pageCallback = callback
                registerOnPageChangeCallback(callback)
            }
        }

        // Setup search functionality
        this.binding?.let { b ->
            val searchField = b.searchEditText
            val searchClear = b.searchClearButton

            searchField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    searchClear.isVisible = !s.isNullOrEmpty()
                    val query = s?.toString().orEmpty()
                    searchHandler.removeCallbacksAndMessages(null)
                    searchHandler.postDelayed({ viewModel.setSearchQuery(query) }, 300L)
                }
            })

            searchField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchHandler.removeCallbacksAndMessages(null)
                    viewModel.setSearchQuery(searchField.text?.toString().orEmpty())
                    // The keyboard is hidden only for the search action. Other actions return
                    // false, so default editor handling still applies.
                    requireContext().getSystemService(InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(searchField.windowToken, 0)
                    searchField.clearFocus()
                    true
                } else {
                    false
                }
            }

            searchClear.setOnClickListener {
                searchField.setText("")
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Call initialize once to load metadata and delegate tab loading to ViewPager
            if (!initialized) {
                if (!isValidChannelId(channelId)) {
                    // Show error on invalid format, as the header's error state: the loading state
                    // that the header starts in hides the header's own texts.
                    viewModel.aboutState.value = PlaylistError("Invalid channel ID format")
                    return@launch
                }
                // initialized is set only after a request is actually made.
                viewModel.loadChannelInfo(false)
                initialized = true
            }
        }

        // Header: the loaded header is kept for the subscribe button and the title, and every
        // state is rendered by the header renderer.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.aboutState.collect { state ->
                    if (state is ChannelSuccess) channelHeader = state.header
                    StateCollector(this@ChannelDetailFragment, 21).emit(state)
                }
            }
        }

        // Subscribe button
        val headerUiState = subscriptionRepository
            .isChannelSubscribed(channelId)
            .distinctUntilChanged()
            .onEach { isSubscribed ->
                this@ChannelDetailFragment.isSubscribed = isSubscribed
                this@ChannelDetailFragment.binding?.subscribeButton?.apply {
                    // Runs once for each distinct subscription state, so the label, colours and
                    // click listener always match the latest state.
                    text = if (isSubscribed) "Subscribed" else "Subscribe"
                    contentDescription = if (isSubscribed) "Unsubscribe" else "Subscribe to channel"

                    // Apply appropriate styling based on subscription state
                    val tint = if (isSubscribed) {
                        MaterialColors.getColor(this, com.google.android.material.R.attr.colorPrimary)
                    } else {
                        MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnPrimary)
                    }
                    backgroundTintList = android.content.res.ColorStateList.valueOf(tint)
                    // The label takes the other colour of the pair, so it reads on either background.
                    setTextColor(MaterialColors.getColor(this, if (isSubscribed) com.google.android.material.R.attr.colorOnPrimary else com.google.android.material.R.attr.colorPrimary))

                    // Replaced on every emission, so the captured isSubscribed decides between
                    // subscribe and unsubscribe.
                    setOnClickListener {
                        viewLifecycleOwner.lifecycleScope.launch {
                            if (isSubscribed) {
                                subscriptionRepository.unsubscribe(channelId)
                            } else {
                                // Check subscription limit before subscribing
                                val limitCheckResult = subscriptionLimitGuard.checkLimit()

                                // The limit check has three outcomes: limit reached, limit feature
                                // disabled, or proceed. Only the last one subscribes.
                                if (limitCheckResult == SubscriptionLimitGuard.LimitCheckResult.LIMIT_REACHED) {
                                    showSubscriptionLimitDialog()
                                } else if (limitCheckResult == SubscriptionLimitGuard.LimitCheckResult.SUBSCRIPTION_LIMIT_DISABLED) {
                                    AlertDialog.Builder(requireContext())
                                        .setTitle("Feature Unavailable")
                                        .setMessage("Subscription limits are currently disabled.\n\nSubscriptions are blocked until this feature is re-enabled.")
                                        .setPositiveButton("OK", null)
                                        .show()
                                } else {
                                    // Limit OK, proceed with subscription
                                    subscriptionRepository.subscribe(
                                        channelId,
                                        channelHeader?.title ?: (channelTitle ?: channelId),
                                        channelHeader?.avatarUrl,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        // Collecting keeps the onEach updates running for the life of the view, and the collection
        // is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { headerUiState.collect() }

        // Restore state
        savedInstanceState?.let { bundle ->
            val selectedTab = bundle.getInt("selectedTab", 0)
            // Runs after the adapter is set so the saved index exists. false skips the page
            // animation.
            this.binding?.viewPager?.setCurrentItem(selectedTab, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The tab is saved only while the view exists.
        binding?.let { b ->
            outState.putInt("selectedTab", b.viewPager.currentItem)
        }
    }

    override fun onDestroyView() {
        // Drop callbacks still queued on the main handler
        mainHandler.removeCallbacksAndMessages(null)

        // Proper ViewPager2 teardown
        tabMediator?.detach()
        tabMediator = null

        // Unregister the page callback, then clear it
        pageCallback?.let { binding?.viewPager?.unregisterOnPageChangeCallback(it) }
        pageCallback = null

        // Remove AppBarLayout listener before binding is nulled
        appBarListener?.let { binding?.appBarLayout?.removeOnOffsetChangedListener(it) }
        appBarListener = null

        searchHandler.removeCallbacksAndMessages(null)

        // Nulled last, since the removals above read it.
        binding = null
        super.onDestroyView()
    }

    /** Informs the user that the cap is reached and offers Manage Subscriptions. */
    fun showSubscriptionLimitDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("Subscription Limit Reached")
            .setMessage("You've reached the maximum number of subscriptions.\n\nTo subscribe to new channels, please unsubscribe from an existing channel first.")
            .setPositiveButton("Open Manage Subscriptions") { _, _ ->
                findNavController().navigate(R.id.subscriptions)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
