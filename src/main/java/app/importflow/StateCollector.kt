/*
 * Turns values emitted by many coroutine flows into screen updates or state writes, with one
 * collector instance per flow. The pair given at construction, an owner and an integer kind, picks
 * the branch of emit that runs. Each branch casts the owner and the value to the types that branch
 * expects. Most branches read the owner's view binding and return early when it is null, then set
 * visibility, text and adapter contents for the state received. Several event branches navigate or
 * show a snackbar and then write a neutral value back into the view model's event flow, so a later
 * collection does not repeat the action.
 */
package app.importflow

import android.util.Log
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.net.toUri
import app.channel.tabs.ChannelAboutTabFragment
import app.channel.tabs.ChannelShortsTabFragment
import app.channel.tabs.ChannelTabFragment
import app.channel.ui.LoadMoreAvailableState
import app.channel.ui.LoadMoreIdleState
import app.channel.ui.LoadMoreLoadingState
import app.channel.ui.ErrorState as LoadMoreErrorState
import app.clicks.ClickDispatcher
import app.playlist.EmptyListState
import app.playlist.ErrorAppendWithFooter
import app.playlist.InitialError
import app.playlist.ListUiState
import app.playlist.LoadedState
import com.veldevex.tube.data.channel.ChannelShort
import com.veldevex.tube.data.channel.ChannelTab
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.account.EditPhoneBottomSheet
import app.account.PhoneEvent
import app.auth.AuthError
import app.auth2.AuthMode
import app.auth2.VerifyEmailEvent
import app.auth2.UiState
import bootstrap.AgeEvent
import bootstrap.BootstrapEvent
import app.profile2.SignInViewModel
import com.veldevex.tube.data.importflow.ImportProgress
import com.veldevex.tube.data.youtube.CandidateType
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.MainShellFragment
import com.veldevex.tube.ui.auth.EmailVerificationFragment
import com.veldevex.tube.ui.auth.SignInFragment
import com.veldevex.tube.ui.bootstrap.AgeIneligibleFragment
import com.veldevex.tube.ui.bootstrap.ProfileBootstrapFragment
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment
import com.veldevex.tube.ui.me.submissions.MySubmissionsFragment
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment
import com.google.android.material.snackbar.Snackbar
import app.playlist.ChannelClickListener
import app.playlist.PlaylistDetailViewModel
import app.playlist.PlaylistResult
import app.playlist.ChannelSuccess
import app.playlist.PlaylistDownloadUiState
import app.playlist.PlaylistError
import app.locale.LabelFormatter
import app.util.NumberFormatter
import coil.load
import coil.request.CachePolicy
import app.download.impl.DownloadEntry
import app.download.impl.DownloadStatus
import app.me.MeDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.report.ReportFragment
import app.report.Initial
import app.report.ReportError
import app.report.ReportState
import app.approvals.ui.SubmissionEvent
import app.suggest.EmptyState
import app.suggest.LoadingState
import app.suggest.RateLimited
import app.suggest.SuggestError
import app.suggest.SuggestResults
import app.suggest.SuggestState
import app.suggest.SuggestViewModel

/**
 * A single collector serves many flows. kind decides both the runtime type of owner and the type
 * of each emitted value. A mismatched pair fails with ClassCastException on the first emission.
 * The library kinds that stood here (7, 11, 23, 24, 25) and the app kinds 2-4, 12-14 and 16
 * (nothing in the build reaches them; their targets are not in the tree) are kept, out of the
 * build, in StateCollectorLibrary.kt.
 */
class StateCollector(private val owner: Any, private val kind: Int) : FlowCollector<Any?> {
    /**
     * Called once per emitted value. The value is routed by kind alone, never by its runtime type,
     * so a value of the wrong type fails at the cast inside the chosen branch. Any kind not
     * matched below reaches the final else branch, which renders the channel shorts tab.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kinds 21, 22, 26 and 27 go to private helpers. The other kinds are handled inline.
        when (kind) {
        0 -> {
            // Import flow screen. Idle starts consent once, NeedsConsent opens the system consent
            // screen, and every other state redraws the stage containers.
            val state = value as ImportState
            val fragment = owner as ImportFromYouTubeFragment

            // importStarted is set before the launch, so a second Idle emission does not start
            // consent again. This can happen when collection restarts. That Idle falls through to
            // the render branch, where no container matches Idle and all of them are hidden.
            if (state is Idle && !fragment.importStarted) {
                fragment.importStarted = true
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.grantConsent() }
            } else if (state is NeedsConsent) {
                // The pending intent's sender is wrapped in an IntentSenderRequest and handed to
                // the fragment's activity-result launcher.
                val intentSender = state.pendingIntent.intentSender
                val request = IntentSenderRequest.Builder(intentSender).build()
                fragment.importLauncher.launch(request)
                // The state moves to Authorizing only if it is still NeedsConsent. A state the
                // view model set in the meantime is therefore not overwritten. A re-collection
                // also sees Authorizing instead of launching the consent screen a second time.
                val stateFlow = fragment.viewModel.state
                if (stateFlow.value is NeedsConsent) {
                    stateFlow.value = Authorizing
                }
            } else {
                // The view may already be destroyed while the flow is still collected. In that
                // case the state is dropped rather than applied to a stale binding.
                val binding = fragment.binding ?: return
                // ── Stage visibility ──────────────────────────────────
                binding.loadingContainer.setVisibility(
                    if (state is Authorizing || state is ContentLoading)
                        View.VISIBLE else View.GONE
                )
                // Exactly one container is visible for Authorizing, ContentLoading, Review,
                // Importing, Done and Error. Both Authorizing and ContentLoading share the loading
                // container.
                binding.reviewContainer.setVisibility(
                    if (state is Review) View.VISIBLE else View.GONE
                )
                binding.importingContainer.setVisibility(
                    if (state is Importing) View.VISIBLE else View.GONE
                )
                binding.doneContainer.setVisibility(
                    if (state is Done) View.VISIBLE else View.GONE
                )
                binding.errorContainer.setVisibility(
                    if (state is Error) View.VISIBLE else View.GONE
                )

                // ── Stage contents ────────────────────────────────────
                if (state == Authorizing) {
                    binding.loadingLabel.setText(R.string.import_youtube_loading_authorizing)
                } else if (state == ContentLoading) {
                    binding.loadingLabel.setText(R.string.import_youtube_loading_fetching)
                } else if (state is Review) {
                    // Rebuilds the review list from scratch for each Review state, then diffs it
                    // against the rows already shown.
                    val adapter = fragment.adapter
                    val selectedIds = state.selected
                    val candidates = state.candidates
                    val currentItems = adapter.items

                    // Rows are grouped in CandidateType.entries order, and a header precedes each
                    // non-empty group. Example: two candidates of the first type and one of the
                    // third, none of the second, give header, row, row, header, row. The empty
                    // type gets no header.
                    val newItems = java.util.ArrayList<ImportRow>()
                    for (type in CandidateType.entries) {
                        val group = candidates.filter { it.type == type }
                        if (group.isNotEmpty()) {
                            // The header counts as selected only when every candidate in its group
                            // is selected. One unselected candidate clears the group header.
                            val groupSelected = group.all { it.youtubeId in selectedIds }
                            newItems.add(Header(type, group.size, groupSelected))
                            for (candidate in group) {
                                val isSel = candidate.youtubeId in selectedIds
                                newItems.add(Candidate(candidate, isSel))
                            }
                        }
                    }

                    // The diff is taken before the list is cleared and refilled, so it compares
                    // the new rows with the ones on screen. The updates are dispatched after the
                    // refill, so the adapter reads the new rows when notified.
                    val result = DiffUtil.calculateDiff(MeDiffCallback(newItems, currentItems))
                    currentItems.clear()
                    currentItems.addAll(newItems)
                    result.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))

                    // The button is disabled at zero selections. Its label uses the plural
                    // resource with the count as both quantity and format argument, for example 3
                    // gives the plural form for 3 with "3" filled in.
                    val count = selectedIds.size
                    binding.importButton.isEnabled = count > 0
                    binding.importButton.text = fragment.resources.getQuantityString(
                        R.plurals.import_youtube_button_import, count, count
                    )

                    // Each failed candidate type becomes a label through ImportFragmentCallback
                    // with kind 0, and the labels are joined with ", ". With no failures, hint is
                    // null, the notice is hidden and its text is cleared.
                    val failures = state.partialFailureTypes
                    val hint = if (failures.isEmpty()) null else
                        fragment.getString(
                            R.string.import_youtube_partial_failure,
                            failures.joinToString(", ") { ImportFragmentCallback(fragment, 0).invoke(it) as String }
                        )
                    binding.partialFailureNotice.setVisibility(if (hint != null) View.VISIBLE else View.GONE)
                    binding.partialFailureNotice.text = hint
                } else if (state is Importing) {
                    val p = state.progress
                    // A total of zero means the count is not yet known. The bar is then
                    // indeterminate, and max and progress keep their previous values. With total
                    // 40 and processed 10, the bar shows 10 of 40.
                    val hasTotal = p.total > 0

                    binding.importProgress.setIndeterminate(!hasTotal)
                    if (hasTotal) {
                        binding.importProgress.max = p.total
                        binding.importProgress.progress = p.processed
                    }
                    // The label follows the progress phase. Any phase value reaches one of the
                    // three branches.
                    binding.importProgressLabel.text = when (p.phase) {
                        ImportProgress.Phase.RESOLVING ->
                            fragment.getString(R.string.import_youtube_importing_resolving)
                        ImportProgress.Phase.WRITING ->
                            fragment.getString(R.string.import_youtube_importing_writing)
                        ImportProgress.Phase.DONE ->
                            fragment.getString(R.string.import_youtube_importing_done)
                    }
                } else if (state is Done) {
                    val summary = state.summary
                    // Added, sent-for-review and skipped counts fill the summary string in that
                    // order.
                    val base = fragment.getString(
                        R.string.import_youtube_done_summary,
                        summary.added,
                        summary.sentForReview,
                        summary.skipped
                    )
                    // A rate-limited import appends the extra notice on a new line below the
                    // summary.
                    binding.doneSummary.text = if (summary.rateLimited) {
                        base + "\n" + fragment.getString(R.string.import_youtube_done_rate_limited)
                    } else base
                } else if (state is Error) {
                    binding.errorMessage.text = state.message
                    // The retry button appears only for errors marked retryable.
                    binding.retryButton.setVisibility(if (state.retryable) View.VISIBLE else View.GONE)
                }
            }
        }
        1 -> {
            // Owner is the import view model here. This kind feeds progress values into its state
            // flow, not into views.
            val progress = value as ImportProgress
            val vm = owner as ImportViewModel
            val update = vm.state
            // Progress is applied only while the import is in Importing. A late progress
            // value therefore cannot pull the screen back from Done or Error.
            if (update.value is Importing) {
                update.value = Importing(progress)
            }
        }
        22 -> updateDownloadSummary(value)
        21 -> renderChannelHeader(value)
        27 -> renderChannelAboutTab(value)
        26 -> renderChannelListTab(value)
        17 -> {
            // Email verification events. Verified goes to the splash screen and SignedOut goes to
            // sign-in.
            val state = value as VerifyEmailEvent
            val fragment = owner as EmailVerificationFragment
            when (state) {
                VerifyEmailEvent.Idle -> Unit
                VerifyEmailEvent.Verified -> {
                    fragment.findNavController()
                    .navigate(
                        R.id.action_emailVerification_to_splash
                    )
                    // Writing Idle back means a re-collected flow replays Idle, which does
                    // nothing, instead of navigating again.
                    fragment.viewModel._events.value = VerifyEmailEvent.Idle
                }
                VerifyEmailEvent.SignedOut -> {
                    fragment.findNavController()
                    .navigate(R.id.action_emailVerification_to_signIn)
                    fragment.viewModel._events.value = VerifyEmailEvent.Idle
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        10 -> {
            // Report sheet. Nothing is done at all while the binding is null, including the
            // dismissal on success.
            val state = value as ReportState
            val fragment = owner as ReportFragment
            val binding = fragment.binding
            if (binding != null) {
                val submitButton = binding.submitButton
                when (state) {
                    is Initial -> submitButton.setEnabled(true)
                    is ReportState.Loading -> submitButton.setEnabled(false)
                    is ReportState.Submitted -> {
                        // On success the snackbar is shown through the fragment's helper before
                        // the sheet is dismissed.
                        val message = fragment.getString(R.string.report_success)
                        ReportFragment.showSnackbar(fragment, message)
                        fragment.dismiss()
                    }
                    is ReportState.RateLimited -> {
                        // Rate limiting also closes the sheet after the message. The button is
                        // re-enabled first.
                        submitButton.setEnabled(true)
                        val message = fragment.getString(R.string.report_rate_limited)
                        ReportFragment.showSnackbar(fragment, message)
                        fragment.dismiss()
                    }
                    is ReportError -> {
                        // A report error keeps the sheet open with the button enabled, so the user
                        // can submit again.
                        submitButton.setEnabled(true)
                        ReportFragment.showSnackbar(fragment, state.message)
                    }
                }
            }
        }
        19 -> {
            // Only Ineligible acts. It navigates to sign-in and then writes Done so the navigation
            // is not repeated. Every other value is ignored.
            val event = value as AgeEvent
            val fragment = owner as AgeIneligibleFragment
            if (event == AgeEvent.Ineligible) {
                fragment.findNavController()
                .navigate(R.id.action_ageIneligible_to_signIn)
                (fragment.viewModel as SignInViewModel)
                ._events
                .value = AgeEvent.Done
            }
        }
        18 -> {
            // Sign-in screen. Title, submit text and the toggle link follow the mode. Any mode
            // other than SIGN_IN gets the sign-up texts.
            val state = value as UiState
            val fragment = owner as SignInFragment
            val isSignIn = state.mode == AuthMode.SIGN_IN
            val isBusy = state.isLoading

            fragment.titleText.setText(
                if (isSignIn) R.string.auth_sign_in_title else R.string.auth_sign_up_title
            )
            fragment.submitButton.setText(
                if (isSignIn) R.string.auth_sign_in_button else R.string.auth_sign_up_button
            )
            fragment.toggleModeLink.setText(
                if (isSignIn) R.string.auth_create_account_link else R.string.auth_have_account_link
            )

            // While a request is running, all five controls are disabled and the spinner is shown,
            // so no second request can start from this screen.
            fragment.submitButton.setEnabled(!isBusy)
            fragment.googleButton.setEnabled(!isBusy)
            fragment.microsoftButton.setEnabled(!isBusy)
            fragment.toggleModeLink.setEnabled(!isBusy)
            fragment.forgotPasswordLink.setEnabled(!isBusy)

            fragment.loadingSpinner.setVisibility(if (isBusy) View.VISIBLE else View.GONE)

            val error = state.error
            // An error takes precedence over the password-reset notice. Both use the same text
            // view, and with neither present it is hidden.
            if (error != null) {
                fragment.errorText.setText(
                    when (error) {
                        AuthError.INVALID_EMAIL -> R.string.auth_error_invalid_email
                        AuthError.WRONG_PASSWORD -> R.string.auth_error_wrong_password
                        AuthError.USER_NOT_FOUND -> R.string.auth_error_user_not_found
                        AuthError.USER_DISABLED -> R.string.auth_error_user_disabled
                        AuthError.EMAIL_IN_USE -> R.string.auth_error_email_in_use
                        AuthError.WEAK_PASSWORD -> R.string.auth_error_weak_password
                        AuthError.NETWORK_ERROR -> R.string.auth_error_network
                        AuthError.TOO_MANY_REQUESTS -> R.string.auth_error_too_many_requests
                        AuthError.INVALID_CREDENTIAL -> R.string.auth_error_invalid_credential
                        AuthError.GOOGLE_SIGN_IN_FAILED -> R.string.auth_error_google
                        AuthError.MICROSOFT_SIGN_IN_FAILED -> R.string.auth_error_microsoft
                        AuthError.PASSWORD_RESET_FAILED -> R.string.auth_error_password_reset_failed
                        AuthError.UNKNOWN_ERROR -> R.string.auth_error_generic
                    }
                )
                fragment.errorText.setVisibility(View.VISIBLE)
            } else if (state.passwordResetSent) {
                fragment.errorText.setText(R.string.auth_password_reset_sent)
                fragment.errorText.setVisibility(View.VISIBLE)
            } else {
                fragment.errorText.setVisibility(View.GONE)
            }
        }
        20 -> {
            // Bootstrap events. Done is the resting value and is ignored. Main and AgeIneligible
            // navigate and then reset to Done.
            val event = value as BootstrapEvent
            val fragment = owner as ProfileBootstrapFragment
            if (event != BootstrapEvent.Done) {
                if (event == BootstrapEvent.Main) {
                    fragment.findNavController()
                    .navigate(R.id.action_bootstrap_to_main)
                    fragment.viewModel._events.value = BootstrapEvent.Done
                } else if (event == BootstrapEvent.AgeIneligible) {
                    fragment.findNavController()
                    .navigate(R.id.action_bootstrap_to_ageIneligible)
                    fragment.viewModel._events.value = BootstrapEvent.Done
                } else {
                    // Any event other than Done, Main or AgeIneligible ends the collection with
                    // this exception.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        9 -> {
            // Forwards each suggestion state into the view model's own mutable state flow
            // unchanged.
            val state = value as SuggestState
            val vm = owner as SuggestViewModel
            vm.mutableState.value = state
        }
        8 -> {
            // Suggest screen. The loading and empty views follow the state type, and the list and
            // snackbars are handled per state below.
            val state = value as SuggestState
            val fragment = owner as SuggestContentFragment
            val binding = fragment.binding ?: return
            binding.loading.setVisibility(
                if (state is LoadingState) View.VISIBLE else View.GONE
            )
            binding.emptyState.setVisibility(
                if (state is EmptyState) View.VISIBLE else View.GONE
            )

            // Loading resets the retry count and the last message key, so the same error can
            // show its snackbar again after a new search.
            if (state is LoadingState) {
                fragment.emptyRetryCount = 0
                fragment.lastMessageKey = null
                fragment.adapter.submitList(emptyList())
            } else if (state is EmptyState) {
                // The empty message quotes the current search text. A null text becomes an empty
                // string.
                val query = binding.searchInput.getText()?.toString()
                val text = fragment.getString(
                    R.string.suggest_empty_results,
                    query ?: ""
                )
                binding.emptyState.setText(text)
                fragment.adapter.submitList(emptyList())
            } else if (state is SuggestResults) {
                // Results replace the list contents every time, even when the page is empty.
                val items = state.items
                fragment.adapter.submitList(items)
                // An empty page that still has a next token asks for the next page automatically.
                // This happens at most 3 times in a row. After that nothing more happens until a
                // new state arrives, and the post below is skipped.
                if (items.isEmpty() && state.nextPageToken != null) {
                    // Example: three empty pages with tokens raise the count 0→1→2→3 and call
                    // loadMore each time. A fourth empty page only updates the list.
                    if (fragment.emptyRetryCount < 3) {
                        fragment.emptyRetryCount++
                        fragment.viewModel.loadMore()
                    }
                } else {
                    // An empty final page with no next token leaves the retry count unchanged.
                    // Only a non-empty page resets it to zero.
                    if (items.isNotEmpty()) {
                        fragment.emptyRetryCount = 0
                    }
                    // Scroll restoration is posted to the list's queue, so it runs after the newly
                    // submitted items are laid out.
                    binding.results.post { fragment.restoreScroll() }
                }
            } else if (state is SuggestError) {
                // The message resource is formatted with its argument when one is present.
                val stringRes = state.messageRes
                val arg = state.formatArg
                val errorMessage = if (arg != null) fragment.getString(stringRes, arg) else fragment.getString(stringRes)
                // The key holds the formatted message, so the same error text shows one snackbar
                // until another message or a Loading state changes lastMessageKey.
                val key = "error:$errorMessage"
                if (key != fragment.lastMessageKey) {
                    fragment.lastMessageKey = key
                    Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG).show()
                }
            } else if (state is RateLimited) {
                // The key includes the wait time. Example: two states with 30 seconds give one
                // snackbar, and a later one with 45 gives a second.
                val key = "rate_limited:${state.retryAfterSec}"
                if (key != fragment.lastMessageKey) {
                    fragment.lastMessageKey = key
                    Snackbar.make(
                        binding.root, R.string.suggest_rate_limited,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            } else {
                // A SuggestState outside the five handled types ends the collection here.
                throw NoWhenBranchMatchedException()
            }
        }
        5 -> {
            // Edit-phone sheet. Only Saved acts. Other values are ignored.
            val signal = value as PhoneEvent
            val fragment = owner as EditPhoneBottomSheet
            if (signal == PhoneEvent.Saved) {
                // The snackbar is attached to the activity's content view, not the sheet, because
                // the sheet is dismissed right after.
                Snackbar.make(
                    fragment.requireActivity().findViewById(
                        android.R.id.content
                    ),
                    R.string.edit_phone_updated,
                    Snackbar.LENGTH_SHORT
                ).show()
                // Resetting the event to None keeps a later collection from showing the snackbar and
                // dismissing the sheet a second time.
                fragment.viewModel._events.value = PhoneEvent.None
                fragment.dismiss()
            }
        }
        6 -> {
            // My-submissions events map to one message each and are shown as a short snackbar on
            // the fragment's view. Other values throw.
            val event = value as SubmissionEvent
            val message = when (event) {
                SubmissionEvent.DeleteSuccess -> R.string.my_submissions_delete_success
                SubmissionEvent.AlreadyReviewed -> R.string.my_submissions_already_reviewed
                SubmissionEvent.ActionFailed -> R.string.my_submissions_action_failed
                else -> throw NoWhenBranchMatchedException()
            }
            Snackbar.make(
                (owner as MySubmissionsFragment).requireView(),
                message,
                Snackbar.LENGTH_SHORT
            ).show()
        }
        15 -> {
            // Toggles the shell's bottom navigation by the boolean received. The bar may be
            // absent, and then nothing happens.
            val visible = value as Boolean
            (owner as MainShellFragment).bottomNavigation?.setVisibility(
                if (visible) View.GONE else View.VISIBLE
            )
        }
        else -> {
            // Channel shorts tab, reached for every kind not listed above.
            val state = value as ListUiState<ChannelShort>
            val fragment = owner as ChannelShortsTabFragment
            val binding = fragment._binding ?: return
            val errorRoot = binding.shortsErrorState.root
            val shortsList = binding.shortsRecycler
            val progressBar = binding.shortsSkeletonContainer
            val emptyState = binding.shortsEmptyState
            val emptyRoot = emptyState.root
            // The pull-to-refresh spinner is stopped on every state, including Idle, so it never
            // stays on after a reload ends.
            binding.swipeRefresh.setRefreshing(false)

            when (state) {
                is app.playlist.Idle -> fragment.viewModel.loadTab(ChannelTab.SHORTS)
                is app.playlist.Loading -> {
                    progressBar.setVisibility(View.VISIBLE)
                    shortsList.setVisibility(View.GONE)
                    emptyRoot.setVisibility(View.GONE)
                    errorRoot.setVisibility(View.GONE)
                }
                is LoadedState -> {
                    progressBar.setVisibility(View.GONE)
                    shortsList.setVisibility(View.VISIBLE)
                    emptyRoot.setVisibility(View.GONE)
                    errorRoot.setVisibility(View.GONE)

                    val nextPage = state.nextPage
                    val isLoadingMore = state.isAppending
                    val items = state.items
                    fragment.shortsAdapter.submitList(items)

                    // Footer choice: an append in progress shows loading. Otherwise the footer is
                    // offered only when the state allows it and a next page exists. Example:
                    // isAppending false, footer allowed, nextPage null gives idle.
                    fragment.loadMoreAdapter?.setState(
                        if (isLoadingMore) LoadMoreLoadingState
                        else if (state.showLoadMoreFooter && nextPage != null) LoadMoreAvailableState
                        else LoadMoreIdleState
                    )
                    // The item count, next page and append flag are passed so the fragment can
                    // decide its scroll position after the new list.
                    fragment.scrollToItem(items.size, nextPage, isLoadingMore)
                }
                is EmptyListState -> {
                    progressBar.setVisibility(View.GONE)
                    shortsList.setVisibility(View.GONE)
                    emptyRoot.setVisibility(View.VISIBLE)
                    errorRoot.setVisibility(View.GONE)
                    emptyState.emptyBody.setText(R.string.channel_shorts_empty)
                }
                is InitialError -> {
                    progressBar.setVisibility(View.GONE)
                    shortsList.setVisibility(View.GONE)
                    emptyRoot.setVisibility(View.GONE)
                    errorRoot.setVisibility(View.VISIBLE)
                }
                is ErrorAppendWithFooter -> {
                    // An append error keeps the loaded items on screen and moves the message into
                    // the footer instead of the full-screen error view.
                    progressBar.setVisibility(View.GONE)
                    shortsList.setVisibility(View.VISIBLE)
                    emptyRoot.setVisibility(View.GONE)
                    errorRoot.setVisibility(View.GONE)

                    fragment.shortsAdapter.submitList(state.items)
                    fragment.loadMoreAdapter?.setState(LoadMoreErrorState(state.message))
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
    }

    /**
     * Pairs a PlaylistDetailViewModel owner with kind 22, so emit routes to updateDownloadSummary
     * and its owner cast holds.
     */
    constructor(
        owner: PlaylistDetailViewModel,
        scope: CoroutineScope
    ) : this(owner, 22)

    /**
     * Reduces the full download list to one summary for the current playlist and writes it to the
     * view model's download state.
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateDownloadSummary(value: Any?) {
        val entries = value as List<DownloadEntry>
        val viewModel = owner as PlaylistDetailViewModel
        val stateFlow = viewModel._downloadState

        // Entry ids start with the playlist id and "|". Example: playlist "p1" matches "p1|b|x"
        // but not "p10|b|x", because the separator is part of the prefix. The match is
        // case-sensitive.
        val playlistEntries = entries.filter { it.request.id.startsWith(viewModel.playlistId + "|", false) }

        if (playlistEntries.isEmpty()) {
            // No entry for this playlist resets the state to its default values.
            stateFlow.value = PlaylistDownloadUiState()
            return
        }

        // Group by batch; ids without a batch fall back to their second "|"-separated part.
        val batches = playlistEntries.groupBy { entry ->
            entry.request.id.split("|").let { parts ->
                if (parts.size >= 2) parts[1] else "unknown"
            }
        }

        // Prefer a batch that is still active, otherwise the most recently updated one.
        val representativeBatch = batches.entries.firstOrNull { (_, list) ->
            list.any { it.status == DownloadStatus.RUNNING || it.status == DownloadStatus.QUEUED }
        } ?: batches.entries.maxByOrNull { (_, list) ->
            list.maxOfOrNull { it.metadata?.completedAtMillis ?: 0L } ?: 0L
        } ?: return

        // When several batches are still active, firstOrNull takes the first in groupBy order,
        // which is the order of each batch's first entry. An entry without metadata counts as
        // completed at 0.
        val batchId = representativeBatch.key
        // Counts come from the chosen batch only. Entries of other batches of the same playlist
        // are not included.
        val batchEntries = representativeBatch.value
        val completed = batchEntries.count { it.status == DownloadStatus.COMPLETED }
        val total = batchEntries.size
        val isRunning = batchEntries.any { it.status == DownloadStatus.RUNNING || it.status == DownloadStatus.QUEUED }
        val isFailed = batchEntries.any { it.status == DownloadStatus.FAILED }
        // Average of per-entry progress. Example: progress 100, 50 and 0 over three entries gives
        // 150 / 3 = 50. Total cannot be zero here because the batch is non-empty.
        val avgProgress = if (total > 0) batchEntries.sumOf { it.progress } / total else 0

        // The state is running if any entry is running or queued. A single failed entry sets the
        // error text even if others completed.
        stateFlow.value = PlaylistDownloadUiState(
            isDownloading = isRunning,
            downloadedCount = completed,
            totalCount = total,
            progressPercent = avgProgress,
            currentQualityLabel = batchId,
            errorMessage = if (isFailed) "Some downloads failed" else null,
        )
    }

    /**
     * Renders the channel detail header and switches the tab pager on and off. Nothing happens if
     * the binding is gone.
     */
    private fun renderChannelHeader(value: Any?) {
        val state = value as PlaylistResult
        val fragment = owner as ChannelDetailFragment
        val binding = fragment.binding ?: return

        val topProgressBar = binding.contentSkeleton
        val viewPager = binding.viewPager
        val tabsView = binding.tabLayout
        val contentScrollingView = binding.headerContent
        val skeletonContainer = binding.headerSkeleton
        val errorContainer = binding.contentErrorState
        val errorMessage = errorContainer.errorBody
        val errorButton = errorContainer.retryButton
        val errorContainerRoot = errorContainer.root
        // The app bar is made visible for every state, whichever state was shown before.
        binding.appBarLayout.setVisibility(View.VISIBLE)

        when (state) {
            is PlaylistResult.Loading -> {
                Log.d("ChannelDetailFragment", "Loading channel header...")
                skeletonContainer.setVisibility(View.VISIBLE)
                contentScrollingView.setVisibility(View.GONE)
                tabsView.setVisibility(View.GONE)
                viewPager.setVisibility(View.GONE)
                topProgressBar.setVisibility(View.VISIBLE)
                errorContainerRoot.setVisibility(View.GONE)
            }
            is ChannelSuccess -> {
                val header = state.header
                Log.d("ChannelDetailFragment", "Channel header loaded: ${header.title}")
                skeletonContainer.setVisibility(View.GONE)
                contentScrollingView.setVisibility(View.VISIBLE)
                tabsView.setVisibility(View.VISIBLE)
                viewPager.setVisibility(View.VISIBLE)
                topProgressBar.setVisibility(View.GONE)
                errorContainerRoot.setVisibility(View.GONE)

                // The fragment gets the header before any view is bound.
                fragment.channelHeader = header

                val bodyBinding = fragment.binding
                if (bodyBinding != null) {
                    val avatarImageView = bodyBinding.channelAvatar
                    val bannerOverlay = bodyBinding.bannerGradient
                    val bannerImageView = bodyBinding.channelBanner
                    val summaryText = bodyBinding.channelSummaryText
                    val subscribersText = bodyBinding.subscriberCountText

                    bodyBinding.toolbar.setTitle(header.title)

                    // A real banner gets the gradient overlay. A null or blank URL shows the
                    // placeholder and removes the overlay.
                    val bannerUrl = header.bannerUrl
                    if (bannerUrl != null && !bannerUrl.isBlank()) {
                        bannerImageView.load(header.bannerUrl) {
                            placeholder(R.drawable.thumbnail_placeholder)
                            error(R.drawable.thumbnail_placeholder)
                        }
                        bannerOverlay.setVisibility(View.VISIBLE)
                    } else {
                        bannerImageView.setImageResource(R.drawable.thumbnail_placeholder)
                        bannerOverlay.setVisibility(View.GONE)
                    }

                    // Avatar from the header first, then the fallback URL if it differs.
                    val avatarUrl = header.avatarUrl
                    // The fallback URL is added only if it is non-blank and differs from the
                    // header URL, so the list holds one or two distinct URLs. The first is loaded,
                    // and the second is loaded if the first fails.
                    val urls = listOfNotNull(
                        avatarUrl.takeIf { !it.isNullOrBlank() },
                        fragment.fallbackAvatarUrl.takeIf { !it.isNullOrBlank() && it != avatarUrl }
                    )

                    if (urls.isEmpty()) {
                        avatarImageView.setImageResource(R.drawable.thumbnail_placeholder)
                    } else {
                        val nextRequest = urls.first()
                        // The first URL is loaded with all three cache policies enabled. Its error
                        // listener loads the second URL, if there is one, with only an error
                        // placeholder.
                        avatarImageView.load(nextRequest) {
                            placeholder(R.drawable.thumbnail_placeholder)
                            error(R.drawable.thumbnail_placeholder)
                            val cacheWritePolicy = CachePolicy.ENABLED
                            memoryCachePolicy(cacheWritePolicy)
                            diskCachePolicy(cacheWritePolicy)
                            networkCachePolicy(cacheWritePolicy)
                            listener(onError = { _, _ ->
                                urls.getOrNull(1)?.let { fallback ->
                                    avatarImageView.load(fallback) { error(R.drawable.thumbnail_placeholder) }
                                }
                            })
                        }
                    }

                    val nameText = bodyBinding.channelNameText
                    nameText.setText(header.title)

                    val verifiedMark = bodyBinding.verifiedBadge
                    verifiedMark.setVisibility(if (header.isVerified) View.VISIBLE else View.GONE)

                    val subscriberCount = header.subscriberCount
                    // Null or zero subscribers show the "unknown" text rather than hiding the row.
                    // A positive count is formatted for the app locale, for example 1200 in that
                    // locale's style.
                    if (subscriberCount != null && subscriberCount > 0L) {
                        val locale = LabelFormatter.localeOf(fragment.requireContext())
                        subscribersText.setText(
                            fragment.getString(
                                R.string.channel_subscribers_format,
                                NumberFormatter.format(subscriberCount, locale)
                            )
                        )
                        subscribersText.setVisibility(View.VISIBLE)
                    } else {
                        subscribersText.setText(fragment.getString(R.string.channel_subscribers_unknown))
                        subscribersText.setVisibility(View.VISIBLE)
                    }

                    // The elvis falls back to shortDescription only when summaryLine is null. A
                    // blank summaryLine is kept and then hides the line.
                    val displayText = header.summaryLine ?: header.shortDescription
                    if (displayText != null && !displayText.isBlank()) {
                        summaryText.setText(displayText)
                        summaryText.setVisibility(View.VISIBLE)
                    } else {
                        summaryText.setVisibility(View.GONE)
                    }
                }
            }
            is PlaylistError -> {
                // The error message is shown, and the retry button gets a ChannelClickListener
                // with kind 1.
                val message = state.message
                Log.e("ChannelDetailFragment", "Error loading channel header: $message")
                skeletonContainer.setVisibility(View.GONE)
                contentScrollingView.setVisibility(View.GONE)
                tabsView.setVisibility(View.GONE)
                viewPager.setVisibility(View.GONE)
                topProgressBar.setVisibility(View.GONE)
                errorContainerRoot.setVisibility(View.VISIBLE)
                errorMessage.setText(message)
                errorButton.setVisibility(View.VISIBLE)
                errorButton.setOnClickListener(ChannelClickListener(fragment, 1))
            }
            is PlaylistResult.Unavailable -> {
                // Unavailable reuses the error container with fixed headline and message texts and
                // no retry button.
                Log.i("ChannelDetailFragment", "Channel is unavailable per backend")
                skeletonContainer.setVisibility(View.GONE)
                contentScrollingView.setVisibility(View.GONE)
                tabsView.setVisibility(View.GONE)
                viewPager.setVisibility(View.GONE)
                topProgressBar.setVisibility(View.GONE)
                errorContainerRoot.setVisibility(View.VISIBLE)
                errorContainer.errorHeadline.setText(fragment.getString(R.string.content_unavailable_title))
                errorMessage.setText(fragment.getString(R.string.content_unavailable_message))
                errorButton.setVisibility(View.GONE)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Renders a generic channel list tab. The items' type is left as Any?, and display is handed
     * to the fragment.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderChannelListTab(value: Any?) {
        val state = value as ListUiState<Any?>
        val fragment = owner as ChannelTabFragment<Any?>

        val binding = fragment.binding ?: return
        val listRecycler = binding.tabRecycler
        val loadingIndicator = binding.tabSkeletonContainer
        val errorLayout = binding.tabErrorState
        val errorContainer = errorLayout.root
        val emptyLayout = binding.tabEmptyState
        val emptyContainer = emptyLayout.root

        // As in the shorts tab, the refresh spinner is stopped for every state.
        binding.swipeRefresh.setRefreshing(false)

        when (state) {
            is app.playlist.Idle -> {
                loadingIndicator.setVisibility(View.VISIBLE)
                listRecycler.setVisibility(View.GONE)
                emptyContainer.setVisibility(View.GONE)
                errorContainer.setVisibility(View.GONE)
            }
            is app.playlist.Loading -> {
                loadingIndicator.setVisibility(View.VISIBLE)
                listRecycler.setVisibility(View.GONE)
                emptyContainer.setVisibility(View.GONE)
                errorContainer.setVisibility(View.GONE)
            }
            is LoadedState -> {
                loadingIndicator.setVisibility(View.GONE)
                listRecycler.setVisibility(View.VISIBLE)
                emptyContainer.setVisibility(View.GONE)
                errorContainer.setVisibility(View.GONE)

                val currentCursor = state.nextPage
                // hasPrevious holds isAppending. When true, it puts the footer into its loading
                // state.
                val hasPrevious = state.isAppending
                val currentItems = state.items

                // showItems receives the whole item list of the state each time, not only the new
                // page.
                fragment.showItems(currentItems)

                val videoAdapter = fragment.paginationAdapter
                if (videoAdapter != null) {
                    videoAdapter.setState(
                        if (hasPrevious) LoadMoreLoadingState
                        else if (state.showLoadMoreFooter && currentCursor != null) LoadMoreAvailableState
                        else LoadMoreIdleState
                    )
                }
                // onPageLoaded receives the item count, the next cursor and the append flag, in
                // that order.
                fragment.onPageLoaded(currentItems.size, currentCursor, hasPrevious)
            }
            is EmptyListState -> {
                loadingIndicator.setVisibility(View.GONE)
                listRecycler.setVisibility(View.GONE)
                emptyContainer.setVisibility(View.VISIBLE)
                errorContainer.setVisibility(View.GONE)
                // The empty text resource is supplied by the fragment, so each tab can show its
                // own wording.
                emptyLayout.emptyBody.setText(fragment.emptyTextRes)
            }
            is InitialError -> {
                loadingIndicator.setVisibility(View.GONE)
                listRecycler.setVisibility(View.GONE)
                emptyContainer.setVisibility(View.GONE)
                errorContainer.setVisibility(View.VISIBLE)
                // A blank error message from the state is replaced by the generic tab error
                // string.
                val message = state.message.takeIf { !it.isBlank() } ?: fragment.getString(R.string.channel_tab_error_generic)
                errorLayout.errorBody.setText(message)
            }
            is ErrorAppendWithFooter -> {
                loadingIndicator.setVisibility(View.GONE)
                listRecycler.setVisibility(View.VISIBLE)
                emptyContainer.setVisibility(View.GONE)
                errorContainer.setVisibility(View.GONE)
                // As in the shorts tab, an append failure keeps the list and puts the message in
                // the footer.
                fragment.showItems(state.items)
                val videoAdapter = fragment.paginationAdapter
                videoAdapter?.setState(LoadMoreErrorState(state.message))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Renders the channel About tab from the header result, with description, links and a stats
     * section.
     */
    private fun renderChannelAboutTab(value: Any?) {
        val state = value as PlaylistResult
        val fragment = owner as ChannelAboutTabFragment
        val binding = fragment._binding ?: return
        val contentScrollView = binding.aboutScrollView
        val progressBar = binding.aboutSkeleton
        val errorLayoutBinding = binding.aboutErrorState
        val errorLayout = errorLayoutBinding.root

        if (state is PlaylistResult.Loading) {
            progressBar.setVisibility(View.VISIBLE)
            contentScrollView.setVisibility(View.GONE)
            errorLayout.setVisibility(View.GONE)
        } else if (state is ChannelSuccess) {
            progressBar.setVisibility(View.GONE)
            contentScrollView.setVisibility(View.VISIBLE)
            errorLayout.setVisibility(View.GONE)

            val header = state.header
            val bodyBinding = fragment._binding
            if (bodyBinding != null) {
                val descriptionText = bodyBinding.descriptionText
                val noAboutLayout = bodyBinding.noDescriptionText
                val linksContainer = bodyBinding.linksContainer
                val linksLayout = bodyBinding.linksDivider
                val linksLabel = bodyBinding.linksSectionTitle
                val subscriberLayout = bodyBinding.subscribersRow
                val viewsLayout = bodyBinding.viewsRow
                val locationLayout = bodyBinding.locationRow
                val joinedLayout = bodyBinding.joinedRow
                val verifiedLayout = bodyBinding.verifiedRow

                // Becomes true when any stat row below is shown. It decides whether the stats
                // title and container appear.
                var isVisible = false

                val fullDescription = header.fullDescription
                // Description priority: full description, then short description, then the "no
                // description" view when both are null or blank.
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

                // Old link rows are removed before inflating, so each success state rebuilds the
                // list without duplicates. With no links, the section is hidden but its old rows
                // are left in place.
                if (header.links.isNotEmpty()) {
                    linksContainer.removeAllViews()
                    for (link in header.links) {
                        // Inflated with the container as parent for layout params but not
                        // attached. addView then attaches it.
                        val inflatedView = LayoutInflater.from(fragment.requireContext())
                                .inflate(R.layout.item_channel_link, linksContainer, false)
                        val nameView = inflatedView.findViewById<TextView>(R.id.linkName)
                        nameView.setText(link.name)
                        val urlView = inflatedView.findViewById<TextView>(R.id.linkUrl)
                        urlView.setText(link.url)
                        // Each row opens its URL with ACTION_VIEW. Any exception, for example no
                        // app able to handle the URL, shows a generic error toast instead of
                        // crashing.
                        inflatedView.setOnClickListener {
                            try {
                                fragment.startActivity(Intent(Intent.ACTION_VIEW, link.url.toUri()))
                            } catch (e: Exception) {
                                Toast.makeText(fragment.context, R.string.error_generic, Toast.LENGTH_SHORT).show()
                            }
                        }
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
                // Like the header, a null or zero count fails this check. Here the row is hidden
                // instead of showing "unknown".
                if (subscriberCount != null && subscriberCount > 0L) {
                    subscriberLayout.setVisibility(View.VISIBLE)
                    val subscriberText = bodyBinding.subscribersLabel
                    val text = fragment.getString(
                        R.string.channel_subscribers_format,
                        NumberFormatter.format(subscriberCount, LabelFormatter.localeOf(fragment.requireContext()))
                    )
                    subscriberText.setText(text)
                    isVisible = true
                } else {
                    subscriberLayout.setVisibility(View.GONE)
                }

                val totalViews = header.totalViews
                if (totalViews != null && totalViews > 0L) {
                    viewsLayout.setVisibility(View.VISIBLE)
                    val viewsText = bodyBinding.viewsLabel
                    viewsText.setText(
                        fragment.getString(
                            R.string.channel_total_views,
                            NumberFormatter.format(totalViews, LabelFormatter.localeOf(fragment.requireContext()))
                        )
                    )
                    isVisible = true
                } else {
                    viewsLayout.setVisibility(View.GONE)
                }

                val location = header.location
                if (location != null && !location.isBlank()) {
                    locationLayout.setVisibility(View.VISIBLE)
                    bodyBinding.locationLabel.setText(header.location)
                    isVisible = true
                } else {
                    locationLayout.setVisibility(View.GONE)
                }

                // The date uses the medium localized style in the app locale. The system default
                // zone is set so a value that has no zone of its own is shown as a local date.
                if (header.joinedDate != null) {
                    joinedLayout.setVisibility(View.VISIBLE)
                    val locale = LabelFormatter.localeOf(fragment.requireContext())
                    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                                .withLocale(locale)
                                .withZone(ZoneId.systemDefault())
                    val joinedText = bodyBinding.joinedLabel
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

                // The title and container are shown only if at least one of the five stat rows is
                // visible. With none, the whole stats section is hidden.
                bodyBinding.moreInfoSectionTitle.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
                bodyBinding.statsContainer.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
            }
        } else if (state is PlaylistError) {
            // The error layout is shown with a retry button wired to ClickDispatcher with kind 26.
            progressBar.setVisibility(View.GONE)
            contentScrollView.setVisibility(View.GONE)
            val retryButton = errorLayoutBinding.retryButton
            errorLayout.setVisibility(View.VISIBLE)
            retryButton.setVisibility(View.VISIBLE)
            retryButton.setOnClickListener(ClickDispatcher(fragment, 26))
        } else if (state is PlaylistResult.Unavailable) {
            progressBar.setVisibility(View.GONE)
            contentScrollView.setVisibility(View.GONE)
            errorLayout.setVisibility(View.GONE)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
