// Kinds 7, 11, 23, 24 and 25 of app.importflow.StateCollector and its helper sendIgnoringClosed,
// moved here unchanged (a move keeps the lines); this file stays out of the build. They copy
// kotlinx.coroutines channel internals (ChannelFlow send/close, SendingCollector, produceIn),
// WorkManager's WorkConstraintsTracker listener and SlidingPaneLayout's FoldingFeatureObserver
// layout transition.
package app.importflow

        23 -> {
            (owner as ec.z_2<Any?>).g(value)
        }
        24 -> sendIgnoringClosed(value as y1.o_2)
        11 -> {
            val foldingFeature = value as androidx.window.layout.g_2
            val listener = (owner as k2.b_2).d
            if (listener != null) {
                val pane = listener.b as SlidingPaneLayout
                pane.D = foldingFeature

                val transition: u2.u_2 = u2.e_2()
                transition.c = 300L
                transition.d = PathInterpolator(0.2f, 0f, 0f, 1f)
                u2.y_2.a(pane, transition)

                pane.requestLayout()
            }
        }
        25 -> {
            val signal = value as Unit
            (owner as ec.h_2<Unit>).i(signal)
        }
        7 -> {
            val channel = (owner as ec.v_2<Any?>).d
            channel.g(value ?: gc.c_2.b)
        }
    /**
     * Only ec.r_2 is swallowed here. Every other exception propagates to the collector.
     */
    private suspend fun sendIgnoringClosed(element: y1.o_2) {
        try {
            (owner as y1.b1_2).b.g(element)
        } catch (e: ec.r_2) {
            // Deliberately ignored.
        }
    }


    /**
     * This constructor selects kind 23.
     */
    constructor(channel: ec.z_2<Any?>) : this(channel, 23)


// App kinds moved here because they cannot compile and nothing in the build reaches them:
// 2-5 render the profile and account sheets' states through types that app/profile and
// app/account do not have (ProfileUiState.Loading/Editing, EmailUiState.Sent/Reset,
// PasswordUiState, PhoneUiState.Updated/Done); 12 calls SyncManager.unbind(), which is not there;
// 16, 13 and 14 render the search, featured and Me favorites screens through browse.TabUiState,
// browse.FeaturedViewState and browse.FavoritesSection, which are not in the tree (SearchFragment,
// FeaturedListFragment and app.me.FavoritesSection render themselves); 26, 27 and the default
// kind render the channel list, About and Shorts tabs through members that the tab fragments do not
// have (binding.recyclerView, submitItems, emptyMessage, contentScroll, progressBar ...): those
// fragments render their own states.
        2 -> {
            val state = value as UserState
            val viewModel = owner as ProfileViewModel
            val stateFlow = viewModel._uiState
            // Only a loaded profile matters. In Loading, a full load is started. In Editing, only
            // email and phone are replaced in both original and edited, so the user's other
            // pending edits survive. A null email becomes "". All other states are ignored.
            if (state is ProfileLoaded) {
                val currentState = stateFlow.value
                if (currentState is ProfileUiState.Loading) {
                    viewModel.load()
                } else if (currentState is ProfileUiState.Editing) {
                    val email = state.email ?: ""
                    stateFlow.value = currentState.copy(
                        original = currentState.original.copy(email = email, phoneNumber = state.phoneNumber),
                        edited = currentState.edited.copy(email = email, phoneNumber = state.phoneNumber)
                    )
                }
            }
        }
        3 -> {
            val signal = value as EmailUiState
            val fragment = owner as EditEmailSheet
            if (signal == EmailUiState.Sent) {
                Snackbar.make(
                    fragment.requireActivity().findViewById(
                        android.R.id.content
                    ),
                    fragment.getString(
                        R.string.edit_email_sent,
                        fragment.viewModel.uiState.value.newEmail
                    ),
                    Snackbar.LENGTH_LONG
                ).show()
                // The event is reset after it is handled, so a collector that receives the latest
                // value again does not repeat the snackbar. The snackbar is attached to the
                // activity content because this sheet is dismissed right after.
                fragment.viewModel._events.value = EmailUiState.Reset
                fragment.dismiss()
            }
        }
        4 -> {
            val signal = value as PasswordUiState
            val fragment = owner as PasswordEditFragment
            if (signal == PasswordUiState.Updated) {
                Snackbar.make(
                    fragment.requireActivity().findViewById(
                        android.R.id.content
                    ),
                    R.string.edit_password_updated,
                    Snackbar.LENGTH_LONG
                ).show()
                // Marking the event as Done keeps a later collection from showing the snackbar and
                // dismissing the sheet a second time.
                fragment.viewModel._events.value = PasswordUiState.Done
                fragment.dismiss()
            }
        }
        5 -> {
            val signal = value as PhoneUiState
            val fragment = owner as EditPhoneBottomSheet
            if (signal == PhoneUiState.Updated) {
                Snackbar.make(
                    fragment.requireActivity().findViewById(
                        android.R.id.content
                    ),
                    R.string.edit_phone_updated,
                    Snackbar.LENGTH_SHORT
                ).show()
                // Marking the event as Done keeps a later collection from showing the snackbar and
                // dismissing the sheet a second time.
                fragment.viewModel._events.value = PhoneUiState.Done
                fragment.dismiss()
            }
        }
        27 -> renderChannelAboutTab(value)
        26 -> renderChannelListTab(value)
        12 -> {
            (owner as SyncManager).unbind()
        }
        16 -> {
            val state = value as TabUiState
            val fragment = owner as SearchFragment

            if (state is TabUiState.Idle) {
                fragment.binding?.let {
                    it.progressBar.setVisibility(View.GONE)
                    it.messageContainer.setVisibility(View.GONE)
                    // The history list is shown on Idle only when there is history to show.
                    it.historyList.setVisibility(
                        if (fragment.searchHistory.isEmpty()) View.GONE else View.VISIBLE
                    )
                    it.resultsList.setVisibility(View.GONE)
                }
            } else if (state is TabUiState.Loading) {
                fragment.binding?.let {
                    it.progressBar.setVisibility(View.VISIBLE)
                    it.messageContainer.setVisibility(View.GONE)
                    it.historyList.setVisibility(View.GONE)
                    it.resultsList.setVisibility(View.GONE)
                }
            } else if (state is TabUiState.Results) {
                fragment.binding?.let {
                    it.progressBar.setVisibility(View.GONE)
                    it.messageContainer.setVisibility(View.GONE)
                    it.historyList.setVisibility(View.GONE)
                    it.resultsList.setVisibility(View.VISIBLE)
                }
                // The results are submitted even when binding is null, because this call is
                // outside the let.
                fragment.searchResultsAdapter.submitList(state.results)
            } else if (state is TabUiState.Empty) {
                fragment.binding?.let {
                    it.progressBar.setVisibility(View.GONE)
                    it.messageContainer.setVisibility(View.VISIBLE)
                    it.messageTitle.setText(fragment.getString(R.string.search_no_results))
                    it.messageText.setText(fragment.getString(R.string.search_try_different, state.query))
                    it.historyList.setVisibility(View.GONE)
                    it.resultsList.setVisibility(View.GONE)
                }
            } else if (state is TabUiState.Failure) {
                // The raw message goes only to the log. The user sees the generic error string.
                Log.e("SearchFragment", "Search error: ${state.message}")
                val message = fragment.getString(R.string.search_error_generic)
                fragment.binding?.let {
                    it.progressBar.setVisibility(View.GONE)
                    it.messageContainer.setVisibility(View.VISIBLE)
                    it.messageTitle.setText(fragment.getString(R.string.error_title))
                    it.messageText.setText(message)
                    it.historyList.setVisibility(View.GONE)
                    it.resultsList.setVisibility(View.GONE)
                }
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        13 -> {
            val state = value as FeaturedViewState
            val fragment = owner as FeaturedListFragment

            if (state is FeaturedViewState.Loading) {
                fragment.binding?.progressBar?.setVisibility(View.VISIBLE)
                fragment.binding?.errorContainer?.setVisibility(View.GONE)
                fragment.binding?.featuredList?.setVisibility(View.GONE)
                fragment.binding?.loadMoreIndicator?.setVisibility(View.GONE)
            } else if (state is FeaturedViewState.Sections) {
                fragment.binding?.progressBar?.setVisibility(View.GONE)
                fragment.binding?.errorContainer?.setVisibility(View.GONE)
                fragment.binding?.featuredList?.setVisibility(View.VISIBLE)
                fragment.binding?.loadMoreIndicator?.setVisibility(
                    if (state.isLoadingMore) View.VISIBLE else View.GONE
                )

                // The adapter is swapped only when the display mode changes between Sections and
                // Flat. An update in the same mode only goes through submitList.
                val adapter = fragment.binding?.featuredList?.getAdapter()
                val sectionAdapter = fragment.sectionAdapter
                if (adapter !== sectionAdapter) {
                    fragment.binding?.featuredList?.setAdapter(sectionAdapter)
                }

                fragment.sectionAdapter.submitList(state.sections)

                fragment.binding?.featuredList?.post(FeaturedPostAction(fragment, 1))
            } else if (state is FeaturedViewState.Flat) {
                fragment.binding?.progressBar?.setVisibility(View.GONE)
                fragment.binding?.errorContainer?.setVisibility(View.GONE)
                fragment.binding?.featuredList?.setVisibility(View.VISIBLE)
                fragment.binding?.loadMoreIndicator?.setVisibility(
                    if (state.isLoadingMore) View.VISIBLE else View.GONE
                )

                val adapter = fragment.binding?.featuredList?.getAdapter()
                val flatAdapter = fragment.flatAdapter
                if (adapter !== flatAdapter) {
                    fragment.binding?.featuredList?.setAdapter(flatAdapter)
                }

                fragment.flatAdapter.submitList(state.items)

                fragment.binding?.featuredList?.post(FeaturedPostAction(fragment, 2))
            } else if (state is FeaturedViewState.Error) {
                fragment.binding?.progressBar?.setVisibility(View.GONE)
                fragment.binding?.featuredList?.setVisibility(View.GONE)
                fragment.binding?.errorContainer?.setVisibility(View.VISIBLE)
                fragment.binding?.errorText?.setText(state.message)
                fragment.binding?.loadMoreIndicator?.setVisibility(View.GONE)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        14 -> {
            val state = value as String
            val section = owner as FavoritesSection
            // The query is stored before reload so that the reload sees the new value.
            section.query = state
            section.reload()
        }
        else -> {
            val state = value as ListUiState
            val fragment = owner as ChannelShortsTabFragment
            // A missing binding stops here, before Idle can trigger loadTab.
            val binding = fragment.binding ?: return
            val errorRoot = binding.errorState.root
            val shortsList = binding.shortsList
            val progressBar = binding.progressBar
            val emptyState = binding.emptyState
            val emptyRoot = emptyState.root
            // The pull-to-refresh indicator is cleared on every state, whichever one arrives.
            binding.swipeRefresh.setRefreshing(false)

            when (state) {
                is ListUiState.Idle -> fragment.viewModel.loadTab(ChannelTab.SHORTS)
                is ListUiState.Loading -> {
                    progressBar.setVisibility(View.VISIBLE)
                    shortsList.setVisibility(View.GONE)
                    emptyRoot.setVisibility(View.GONE)
                    errorRoot.setVisibility(View.GONE)
                }
                is ListUiState.LoadedState -> {
                    progressBar.setVisibility(View.GONE)
                    shortsList.setVisibility(View.VISIBLE)
                    emptyRoot.setVisibility(View.GONE)
                    errorRoot.setVisibility(View.GONE)

                    val nextPage = state.nextPage
                    val isLoadingMore = state.isLoadingMore
                    val items = state.items
                    fragment.shortsAdapter.submitList(items)

                    // The footer state takes loading first, then available only if hasMore is set
                    // and a next page exists, and otherwise idle.
                    fragment.loadMoreAdapter?.setState(
                        if (isLoadingMore) LoadMoreLoadingState
                        else if (state.hasMore && nextPage != null) LoadMoreAvailableState
                        else LoadMoreIdleState
                    )
                    fragment.onPageLoaded(items.size, nextPage, isLoadingMore)
                }
                is ListUiState.EmptyState -> {
                    progressBar.setVisibility(View.GONE)
                    shortsList.setVisibility(View.GONE)
                    emptyRoot.setVisibility(View.VISIBLE)
                    errorRoot.setVisibility(View.GONE)
                    emptyState.emptyMessage.setText(R.string.channel_shorts_empty)
                }
                is ListUiState.InitialError -> {
                    progressBar.setVisibility(View.GONE)
                    shortsList.setVisibility(View.GONE)
                    emptyRoot.setVisibility(View.GONE)
                    errorRoot.setVisibility(View.VISIBLE)
                }
                is ListUiState.ErrorAppendWithFooter -> {
                    progressBar.setVisibility(View.GONE)
                    shortsList.setVisibility(View.VISIBLE)
                    emptyRoot.setVisibility(View.GONE)
                    errorRoot.setVisibility(View.GONE)

                    // An append error keeps the items already loaded visible and shows the error
                    // in the footer.
                    fragment.shortsAdapter.submitList(state.items)
                    fragment.loadMoreAdapter?.setState(LoadMoreErrorState(state.message))
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

    private fun renderChannelListTab(value: Any?) {
        val state = value as ListUiState
        val fragment = owner as ChannelTabFragment

        val binding = fragment.binding ?: return
        val listRecycler = binding.recyclerView
        val loadingIndicator = binding.progressBar
        val errorLayout = binding.errorState
        val errorContainer = errorLayout.root
        val emptyLayout = binding.emptyState
        val emptyContainer = emptyLayout.root

        binding.swipeRefresh.setRefreshing(false)

        when (state) {
            is ListUiState.Idle -> {
                loadingIndicator.setVisibility(View.VISIBLE)
                listRecycler.setVisibility(View.GONE)
                emptyContainer.setVisibility(View.GONE)
                errorContainer.setVisibility(View.GONE)
            }
            is ListUiState.Loading -> {
                loadingIndicator.setVisibility(View.VISIBLE)
                listRecycler.setVisibility(View.GONE)
                emptyContainer.setVisibility(View.GONE)
                errorContainer.setVisibility(View.GONE)
            }
            is ListUiState.LoadedState -> {
                loadingIndicator.setVisibility(View.GONE)
                listRecycler.setVisibility(View.VISIBLE)
                emptyContainer.setVisibility(View.GONE)
                errorContainer.setVisibility(View.GONE)

                val currentCursor = state.nextPage
                // hasPrevious holds isLoadingMore. When true, it puts the footer into its loading
                // state.
                val hasPrevious = state.isLoadingMore
                val currentItems = state.items

                fragment.submitItems(currentItems)

                val videoAdapter = fragment.loadMoreAdapter
                if (videoAdapter != null) {
                    videoAdapter.setState(
                        if (hasPrevious) LoadMoreLoadingState
                        else if (state.hasMore && currentCursor != null) LoadMoreAvailableState
                        else LoadMoreIdleState
                    )
                }
                fragment.onPageLoaded(currentItems.size, currentCursor, hasPrevious)
            }
            is ListUiState.EmptyState -> {
                loadingIndicator.setVisibility(View.GONE)
                listRecycler.setVisibility(View.GONE)
                emptyContainer.setVisibility(View.VISIBLE)
                errorContainer.setVisibility(View.GONE)
                emptyLayout.emptyMessage.setText(fragment.emptyMessage())
            }
            is ListUiState.InitialError -> {
                loadingIndicator.setVisibility(View.GONE)
                listRecycler.setVisibility(View.GONE)
                emptyContainer.setVisibility(View.GONE)
                errorContainer.setVisibility(View.VISIBLE)
                // A blank error message falls back to the generic string.
                val message = state.message.takeIf { !it.isBlank() } ?: fragment.getString(R.string.channel_tab_error_generic)
                errorLayout.errorMessage.setText(message)
            }
            is ListUiState.ErrorAppendWithFooter -> {
                loadingIndicator.setVisibility(View.GONE)
                listRecycler.setVisibility(View.VISIBLE)
                emptyContainer.setVisibility(View.GONE)
                errorContainer.setVisibility(View.GONE)
                fragment.submitItems(state.items)
                val videoAdapter = fragment.loadMoreAdapter
                videoAdapter?.setState(LoadMoreErrorState(state.message))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun renderChannelAboutTab(value: Any?) {
        val state = value as PlaylistResult
        val fragment = owner as ChannelAboutTabFragment
        val binding = fragment.binding ?: return
        val contentScrollView = binding.contentScroll
        val progressBar = binding.progressBar
        val errorLayoutBinding = binding.errorState
        val errorLayout = errorLayoutBinding.root

        if (state is PlaylistResult.Loading) {
            progressBar.setVisibility(View.VISIBLE)
            contentScrollView.setVisibility(View.GONE)
            errorLayout.setVisibility(View.GONE)
        } else if (state is PlaylistResult.ChannelSuccess) {
            progressBar.setVisibility(View.GONE)
            contentScrollView.setVisibility(View.VISIBLE)
            errorLayout.setVisibility(View.GONE)

            val header = state.header
            val bodyBinding = fragment.binding
            if (bodyBinding != null) {
                val descriptionText = bodyBinding.descriptionText
                val noAboutLayout = bodyBinding.noDescriptionText
                val linksContainer = bodyBinding.linksContainer
                val linksLayout = bodyBinding.linksSection
                val linksLabel = bodyBinding.linksLabel
                val subscriberLayout = bodyBinding.subscribersRow
                val viewsLayout = bodyBinding.viewsRow
                val locationLayout = bodyBinding.locationRow
                val joinedLayout = bodyBinding.joinedRow
                val verifiedLayout = bodyBinding.verifiedRow

                // isVisible records whether any detail row is shown. The details label and
                // container are hidden when none is.
                var isVisible = false

                val fullDescription = header.fullDescription
                // The full description is preferred. A blank one falls back to the short
                // description, and if both are blank the no-description view is shown.
                if (fullDescription != null && !fullDescription.isBlank()) {
                    descriptionText.setText(header.fullDescription)
                    descriptionText.setVisibility(View.VISIBLE)
                    noAboutLayout.setVisibility(View.GONE)
                } else {
                    val shortDesc = header.shortDescription
                    if (shortDesc != null && !shortDesc.isBlank()) {
                        descriptionText.setText(header.shortDescription)
                        descriptionText.setVisibility(View.VISIBLE)
                        noAboutLayout.setVisibility(View.GONE)
                    } else {
                        descriptionText.setVisibility(View.GONE)
                        noAboutLayout.setVisibility(View.VISIBLE)
                    }
                }

                if (header.links.isNotEmpty()) {
                    // Old link views are removed first, so a repeated emission does not duplicate
                    // the rows.
                    linksContainer.removeAllViews()
                    for (link in header.links) {
                        val inflatedView = LayoutInflater.from(fragment.requireContext())
                                .inflate(R.layout.item_channel_link, linksContainer, false)
                        val nameView = inflatedView.findViewById<TextView>(R.id.linkName)
                        nameView.setText(link.name)
                        val urlView = inflatedView.findViewById<TextView>(R.id.linkUrl)
                        urlView.setText(link.url)
                        inflatedView.setOnClickListener(LinkClickListener(fragment, link, 4))
                        linksContainer.addView(inflatedView)
                    }
                    linksLayout.setVisibility(View.VISIBLE)
                    linksContainer.setVisibility(View.VISIBLE)
                    linksLabel.setVisibility(View.VISIBLE)
                } else {
                    linksLayout.setVisibility(View.GONE)
                    linksContainer.setVisibility(View.GONE)
                    linksLabel.setVisibility(View.GONE)
                }

                val subscriberCount = header.subscriberCount
                // A zero or null count hides the row rather than showing 0.
                if (subscriberCount != null && subscriberCount > 0L) {
                    subscriberLayout.setVisibility(View.VISIBLE)
                    val subscriberText = bodyBinding.subscribersText
                    val text = fragment.getString(
                        R.string.channel_subscribers_format,
                        CountFormatter.format(subscriberCount, LocaleManager.getLocale(fragment.requireContext()))
                    )
                    subscriberText.setText(text)
                    isVisible = true
                } else {
                    subscriberLayout.setVisibility(View.GONE)
                }

                val totalViews = header.totalViews
                if (totalViews != null && totalViews > 0L) {
                    viewsLayout.setVisibility(View.VISIBLE)
                    val viewsText = bodyBinding.viewsText
                    viewsText.setText(
                        fragment.getString(
                            R.string.channel_total_views,
                            CountFormatter.format(totalViews, LocaleManager.getLocale(fragment.requireContext()))
                        )
                    )
                    isVisible = true
                } else {
                    viewsLayout.setVisibility(View.GONE)
                }

                val location = header.location
                if (location != null && !location.isBlank()) {
                    locationLayout.setVisibility(View.VISIBLE)
                    bodyBinding.locationText.setText(header.location)
                    isVisible = true
                } else {
                    locationLayout.setVisibility(View.GONE)
                }

                if (header.joinedDate != null) {
                    joinedLayout.setVisibility(View.VISIBLE)
                    val locale = LocaleManager.getLocale(fragment.requireContext())
                    // Dates use the medium localized style in the device's time zone, so the day
                    // shown follows that zone.
                    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                                .withLocale(locale)
                                .withZone(ZoneId.systemDefault())
                    val joinedText = bodyBinding.joinedText
                    joinedText.setText(
                        fragment.getString(
                            R.string.channel_joined_date,
                            formatter.format(header.joinedDate)
                        )
                    )
                    isVisible = true
                } else {
                    joinedLayout.setVisibility(View.GONE)
                }

                if (header.isVerified) {
                    verifiedLayout.setVisibility(View.VISIBLE)
                    isVisible = true
                } else {
                    verifiedLayout.setVisibility(View.GONE)
                }

                bodyBinding.detailsLabel.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
                bodyBinding.detailsContainer.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
            }
        } else if (state is PlaylistResult.PlaylistError) {
            progressBar.setVisibility(View.GONE)
            contentScrollView.setVisibility(View.GONE)
            val retryButton = errorLayoutBinding.retryButton
            errorLayout.setVisibility(View.VISIBLE)
            retryButton.setVisibility(View.VISIBLE)
            // The retry button is shown and wired only on PlaylistError.
            retryButton.setOnClickListener(ClickHandler(fragment, 26))
        } else if (state is PlaylistResult.Unavailable) {
            // Unavailable hides progress, content and error alike on this tab.
            progressBar.setVisibility(View.GONE)
            contentScrollView.setVisibility(View.GONE)
            errorLayout.setVisibility(View.GONE)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
