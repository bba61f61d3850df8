package app.clicks

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.ChannelsFragmentNew
import com.veldevex.tube.ui.OnboardingFragment
import com.veldevex.tube.ui.bootstrap.AgeIneligibleFragment
import com.veldevex.tube.ui.categories.CategoriesFragment
import com.veldevex.tube.ui.categories.SubcategoriesFragment
import com.veldevex.tube.ui.favorites.FavoritesFragment
import com.veldevex.tube.ui.me.MeFragment
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment
import app.account.EditEmailSheet
import app.account.EditPhoneBottomSheet
import app.account.EmailError
import app.account.PasswordEditFragment
import app.account.PasswordError
import app.account.PhoneError
import app.account.UpdateEmailJob
import app.account.UpdatePasswordJob
import app.account.UpdatePhoneJob
import app.me.SeeAllViewHolder
import app.player.PasswordToggle
import app.player.PlayerOverlay
import app.player.SearchOverlay
import app.approvals.ui.SubmitContentSheet
import app.approvals.ui.SubmitSuspendLambda
import app.player3.ShortsTapAction
import app.channel.tabs.ChannelAboutTabFragment
import app.channel.tabs.ChannelShortsTabFragment
import app.channel.tabs.ChannelTabFragment
import app.validation.EmailValidator
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Click listener that runs the handler selected by [action] against [target]. Actions 1 and 6,
 * library listeners, are kept out of the build in ClickDispatcherLibrary.kt.
 */
class ClickDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * Each action number expects its own target type; a mismatched pair throws ClassCastException.
     * Any action number not listed below falls through to the Shorts tab retry.
     */
    override fun onClick(v: View) {
        when (action) {
            /** Navigate up from the favorites screen. */
            0 -> (target as FavoritesFragment).findNavController().navigateUp()

            /** Navigate with the given directions. */
            2 -> Navigation.findNavController(v).navigate(target as NavDirections)

            /** Run the see-all callback. */
            3 -> (target as SeeAllViewHolder).onSeeAll.invoke()

            /** Open the channels screen while the me screen is shown. */
            4 -> {
                val fragment = target as MeFragment
                val currentDestination = fragment.findNavController().currentDestination
                // Only navigates while the me screen is still the current destination, so a second
                // tap after navigation has already left it does nothing.
                if (currentDestination != null && currentDestination.id == R.id.meFragment) {
                    fragment.findNavController().navigate(R.id.channelsFragment)
                }
            }

            /** Run the stored callback. */
            5 -> (target as () -> Any?).invoke()

            /** Save the new email. */
            7 -> {
                val vm = (target as EditEmailSheet).viewModel
                // Takes one snapshot of the state. The job gets this snapshot, so edits made after
                // the tap are not saved.
                val state = vm.state.value
                // A save already in progress makes further taps no-ops.
                if (state.saving) return
                if (!EmailValidator.isValid(state.newEmail)) {
                    vm.state.update { it.copy(error = EmailError.INVALID_EMAIL) }
                    return
                }
                val user = vm.auth.currentUser
                val uid = user?.info?.uid
                // A blank uid is handled the same as having no signed-in user.
                if (user == null || uid == null || uid.isBlank()) {
                    vm.state.update { it.copy(error = EmailError.UNKNOWN) }
                    return
                }
                // Sets saving before launching, so a second tap that arrives before the job starts
                // returns at the saving check.
                vm.state.update { it.copy(saving = true, error = null) }
                vm.viewModelScope.launch { UpdateEmailJob(user, uid, state, vm) }
            }

            /** Save the new password. */
            8 -> {
                val vm = (target as PasswordEditFragment).viewModel
                val state = vm.state.value
                if (state.saving) return
                // Length is checked before the match. A short password that also differs from the
                // confirmation reports WEAK_PASSWORD: 7 characters is rejected, 8 passes.
                if (state.newPassword.length < 8) {
                    vm.state.update { it.copy(error = PasswordError.WEAK_PASSWORD) }
                    return
                }
                if (state.newPassword != state.confirm) {
                    vm.state.update { it.copy(error = PasswordError.PASSWORD_MISMATCH) }
                    return
                }
                val user = vm.auth.currentUser
                val uid = user?.info?.uid
                if (user == null || uid == null || uid.isBlank()) {
                    vm.state.update { it.copy(error = PasswordError.UNKNOWN) }
                    return
                }
                vm.state.update { it.copy(saving = true, error = null) }
                vm.viewModelScope.launch { UpdatePasswordJob(user, uid, state, vm) }
            }

            /** Validate and save the phone number. */
            9 -> {
                val vm = (target as EditPhoneBottomSheet).viewModel
                val state = vm.state.value
                if (state.saving) return
                if (state.country.isNullOrBlank()) {
                    vm.state.update { it.copy(error = PhoneError.INVALID_COUNTRY) }
                    return
                }
                // A null result means the number could not be formatted for the chosen country.
                val formatted = app.country.CountryCatalog.formatNumber(
                    vm.appContext, state.country, state.number,
                )
                if (formatted == null) {
                    vm.state.update { it.copy(error = PhoneError.INVALID_PHONE) }
                    return
                }
                vm.state.update { it.copy(saving = true, error = null) }
                vm.viewModelScope.launch { UpdatePhoneJob(vm, formatted) }
            }

            /** Clear the text field. */
            10 -> {
                val o = target as SearchOverlay
                o.editText?.apply {
                    text?.clear()
                    o.updateClearButton()
                }
            }

            /** Refresh the overlay. */
            11 -> (target as PlayerOverlay).refresh()

            /** Show/hide the password. */
            12 -> {
                val o = target as PasswordToggle
                // Keeps the cursor position so it can be put back after the transformation
                // changes. Nothing happens when there is no input field.
                val pos = o.passwordInput?.selectionEnd ?: return
                o.passwordInput?.transformationMethod =
                    if (o.passwordInput?.transformationMethod is PasswordTransformationMethod)
                        null
                    else
                        PasswordTransformationMethod.getInstance()
                // A negative position means there is no selection to restore.
                if (pos >= 0) o.passwordInput?.setSelection(pos)
                o.refresh()
            }

            /** Submit the suggested content unless a submission is running. */
            13 -> {
                val o = target as SubmitContentSheet
                // Missing submission data or category returns before the submitting flag is
                // touched.
                val parsed = o.currentSubmission() ?: return
                val cat = o.viewModel.selectedCategory.value ?: return
                val vm = o.viewModel
                val suggestedName = o.arguments?.getString("prefill_name")
                val suggestedThumb = o.arguments?.getString("prefill_thumb")
                val note = o.binding!!.submitterNoteInput.text?.toString()
                val submitting = vm._loading
                // Checked and set on the click thread before launching, so only one submission
                // runs at a time.
                if (!submitting.value) {
                    submitting.value = true
                    // Blank notes become null. For example, "  hi " becomes "hi" and "   " becomes
                    // null.
                    val trimmedNote = note?.trim()?.takeIf { it.isNotEmpty() }
                    vm.viewModelScope.launch {
                        SubmitSuspendLambda(parsed, vm, cat, suggestedName, suggestedThumb, trimmedNote).invoke(this)
                    }
                }
            }

            /** Leave the suggest screen. */
            14 -> (target as SuggestContentFragment).findNavController().popBackStack()

            /** Run the tap action. */
            15, 16, 17, 18, 19 -> (target as ShortsTapAction).invoke()

            /** Navigate to the categories screen. */
            20 -> (target as ChannelsFragmentNew).findNavController().navigate(R.id.categoriesFragment)

            /** Continue onboarding in the view lifecycle scope. */
            21 -> {
                val host = target as OnboardingFragment
                // This scope is cancelled when the fragment's view is destroyed, which stops the
                // continuation mid-way.
                host.viewLifecycleOwner.lifecycleScope.launch {
                    host.continueToHost()
                }
            }

            /** Enter the app from the age-ineligible screen. */
            22 -> {
                val vm = (target as AgeIneligibleFragment).viewModel
                // Runs in the view model's scope, so it outlives the fragment's view.
                vm.viewModelScope.launch { vm.enterApp() }
            }

            /** Navigate back from the categories screen. */
            23 -> (target as CategoriesFragment).findNavController().navigateUp()

            /** Navigate back from the subcategories screen. */
            24 -> (target as SubcategoriesFragment).findNavController().navigateUp()

            /** Retry loading the channel tab. */
            25 -> {
                val f = target as ChannelTabFragment
                // Clears the tab's state before reloading, so the retry starts from its initial
                // load.
                f.reset()
                f.channelViewModel.loadInitial(f.getTab())
            }

            /** Retry channel About metadata. */
            26 -> {
                val vm = (target as ChannelAboutTabFragment).viewModel
                // refresh = true requests the channel info again rather than reusing what is
                // already loaded.
                vm.loadChannelInfo(refresh = true)
            }

            /** Retry channel Shorts tab. */
            else -> {
                val f = (target as ChannelShortsTabFragment)
                f.resetState()
                f.viewModel.loadInitial(ChannelTab.SHORTS)
            }
        }
    }
}
