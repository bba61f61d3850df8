// Kinds 7, 11, 23, 24 and 25 of app.importflow.StateCollector and its helper sendIgnoringClosed,
// moved here unchanged (a move keeps the lines); this file stays out of the build. They copy
// kotlinx.coroutines channel internals (ChannelFlow send/close, SendingCollector, produceIn),
// WorkManager's WorkConstraintsTracker listener and SlidingPaneLayout's FoldingFeatureObserver
// layout transition.
package app.importflow

        /**
         * Kind 23 passes each collected value, null included, straight to the owner's g; the
         * one-argument constructor below is what selects this kind.
         */
        23 -> {
            (owner as ec.z_2<Any?>).g(value)
        }
        /**
         * Kind 24 goes through sendIgnoringClosed, so the value must be a y1.o_2, or the cast
         * throws ClassCastException before anything is sent.
         */
        24 -> sendIgnoringClosed(value as y1.o_2)
        11 -> {
            // The cast comes first, so a value of another type throws before the owner is read,
            // and nothing in the pane changes.
            val foldingFeature = value as androidx.window.layout.g_2
            val listener = (owner as k2.b_2).d
            // With no listener the value is dropped: the pane is not touched and no layout is
            // requested.
            if (listener != null) {
                val pane = listener.b as SlidingPaneLayout
                pane.D = foldingFeature

                // Each value builds a fresh transition object. The PathInterpolator is a cubic
                // Bézier curve with control points (0.2, 0) and (0, 1), running from input 0 at
                // output 0 to input 1 at output 1.
                val transition: u2.u_2 = u2.e_2()
                transition.c = 300L
                transition.d = PathInterpolator(0.2f, 0f, 0f, 1f)
                // The transition is handed over after the pane holds the new value and before
                // requestLayout, so it is already in place for the layout pass that requestLayout
                // schedules.
                u2.y_2.a(pane, transition)

                pane.requestLayout()
            }
        }
        25 -> {
            // The cast throws ClassCastException for anything but Unit, so only Unit signals reach
            // the owner's i.
            val signal = value as Unit
            (owner as ec.h_2<Unit>).i(signal)
        }
        7 -> {
            // Kind 7 reads the owner's d on every value rather than keeping it. A null value is
            // replaced by gc.c_2.b, so g never receives null from this branch.
            val channel = (owner as ec.v_2<Any?>).d
            channel.g(value ?: gc.c_2.b)
        }
    /**
     * Suspends for as long as the owner's b.g suspends. An ec.r_2 thrown there is swallowed and
     * the function returns normally; exceptions of any other type propagate to the caller.
     */
    private suspend fun sendIgnoringClosed(element: y1.o_2) {
        try {
            (owner as y1.b1_2).b.g(element)
        } catch (e: ec.r_2) {
            // Deliberately ignored.
        }
    }


    /**
     * Fixes the kind at 23, so a collector built from a channel alone forwards every value through
     * the kind 23 branch.
     */
    constructor(channel: ec.z_2<Any?>) : this(channel, 23)


// App kinds moved here because they cannot compile and nothing in the build reaches them:
// 2-4 render the profile and account sheets' states through types that app/profile and
// app/account do not have (ProfileUiState.Loading/Editing, EmailUiState.Sent/Reset,
// PasswordUiState); 12 calls SyncManager.unbind(), which is not there;
// 16 and 13 render the search and featured screens through browse.TabUiState and
// browse.FeaturedViewState, which are not in the tree (SearchFragment and FeaturedListFragment
// render themselves); 14 sets the query of a browse.FavoritesSection and reloads it, a class that
// is not in the tree.
        2 -> {
            // Kind 2 acts only on ProfileLoaded. Any other UserState is ignored, and so is a
            // ProfileLoaded that arrives while the UI state is neither Loading nor Editing.
            val state = value as UserState
            val viewModel = owner as ProfileViewModel
            val stateFlow = viewModel._uiState
            if (state is ProfileLoaded) {
                val currentState = stateFlow.value
                if (currentState is ProfileUiState.Loading) {
                    // While the UI state is Loading, the loaded values are not merged; load() is
                    // called instead.
                    viewModel.load()
                } else if (currentState is ProfileUiState.Editing) {
                    // A null email becomes the empty string, so both copies below hold "" rather
                    // than null; the phone number is copied as it comes, null included.
                    val email = state.email ?: ""
                    // Writing the same email and phone into both `original` and `edited` makes the
                    // two agree on those fields. Every other field of each copy, including edits
                    // to other fields, stays as it was.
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
            // Only Sent shows the snackbar; every other EmailUiState passes through with no
            // effect.
            if (signal == EmailUiState.Sent) {
                // The snackbar is built before dismiss, while requireActivity can still reach the
                // activity. Its text fills edit_email_sent with the newEmail the view model holds
                // at this moment.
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
                // Replacing Sent with Reset means a later read of the events holder no longer sees
                // Sent, so one send does not show the snackbar twice.
                fragment.viewModel._events.value = EmailUiState.Reset
                fragment.dismiss()
            }
        }
        4 -> {
            val signal = value as PasswordUiState
            val fragment = owner as PasswordEditFragment
            // Same order as kind 3: snackbar, then the events holder set to Done, then dismiss.
            // Any state but Updated does nothing.
            if (signal == PasswordUiState.Updated) {
                Snackbar.make(
                    fragment.requireActivity().findViewById(
                        android.R.id.content
                    ),
                    R.string.edit_password_updated,
                    Snackbar.LENGTH_LONG
                ).show()
                fragment.viewModel._events.value = PasswordUiState.Done
                fragment.dismiss()
            }
        }
        12 -> {
            (owner as SyncManager).unbind()
        }
        16 -> {
            val state = value as TabUiState
            val fragment = owner as SearchFragment

            // Every state sets all four views, so no view keeps its visibility from the previous
            // state. When binding is null, the views are skipped.
            if (state is TabUiState.Idle) {
                fragment.binding?.let {
                    it.progressBar.setVisibility(View.GONE)
                    it.messageContainer.setVisibility(View.GONE)
                    // The history list shows only when there is history; an empty searchHistory
                    // keeps it hidden even in Idle.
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
                // submitList sits outside the binding check, so results reach the adapter even
                // when binding is null.
                fragment.searchResultsAdapter.submitList(state.results)
            } else if (state is TabUiState.Empty) {
                fragment.binding?.let {
                    it.progressBar.setVisibility(View.GONE)
                    it.messageContainer.setVisibility(View.VISIBLE)
                    it.messageTitle.setText(fragment.getString(R.string.search_no_results))
                    // The message names the query carried by the state, i.e. search_try_different
                    // filled with the query that found nothing.
                    it.messageText.setText(fragment.getString(R.string.search_try_different, state.query))
                    it.historyList.setVisibility(View.GONE)
                    it.resultsList.setVisibility(View.GONE)
                }
            } else if (state is TabUiState.Failure) {
                // The detailed message goes only to the log; the screen shows the generic error
                // text.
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
                // Reached only when the state is none of the five handled subtypes.
                throw NoWhenBranchMatchedException()
            }
        }
        13 -> {
            val state = value as FeaturedViewState
            val fragment = owner as FeaturedListFragment

            // Each state sets the progress, error, list and load-more views. Every access is
            // null-safe, so a null binding turns them all into no-ops.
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

                // The adapter is compared by identity and set only when the list holds a different
                // one, so an unchanged adapter is not set again.
                val adapter = fragment.binding?.featuredList?.getAdapter()
                val sectionAdapter = fragment.sectionAdapter
                if (adapter !== sectionAdapter) {
                    fragment.binding?.featuredList?.setAdapter(sectionAdapter)
                }

                fragment.sectionAdapter.submitList(state.sections)

                // FeaturedPostAction is posted after submitList, so it runs on a later pass of the
                // main thread rather than inside this collect call.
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
                // Unlike the search failure branch, the error screen shows the state's own
                // message.
                fragment.binding?.errorText?.setText(state.message)
                fragment.binding?.loadMoreIndicator?.setVisibility(View.GONE)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        14 -> {
            val state = value as String
            val section = owner as FavoritesSection
            // The query is set before reload, so reload runs after the query has changed.
            section.query = state
            section.reload()
        }
