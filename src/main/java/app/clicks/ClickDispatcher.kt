package app.clicks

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
import com.veldevex.tube.ui.categories.CategoriesFragment
import com.veldevex.tube.ui.categories.SubcategoriesFragment
import com.veldevex.tube.ui.favorites.FavoritesFragment
import com.veldevex.tube.ui.me.MeFragment
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment
import app.me.SeeAllViewHolder
import app.approvals.ui.SubmitContentSheet
import app.approvals.ui.SubmitSuspendLambda
import app.player3.ShortsTapAction
import app.channel.tabs.ChannelAboutTabFragment
import app.channel.tabs.ChannelShortsTabFragment
import app.channel.tabs.ChannelTabFragment
import kotlinx.coroutines.launch

/**
 * Click listener that runs the handler selected by [action] against [target]. Actions 1 and 6,
 * library listeners, and the app actions 7-12 and 22 (no caller; their targets are not in the
 * tree) are kept out of the build in ClickDispatcherLibrary.kt.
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
                    host.finishOnboarding()
                }
            }

            /** Navigate back from the categories screen. */
            23 -> (target as CategoriesFragment).findNavController().navigateUp()

            /** Navigate back from the subcategories screen. */
            24 -> (target as SubcategoriesFragment).findNavController().navigateUp()

            /** Retry loading the channel tab. */
            25 -> {
                val f = target as ChannelTabFragment<*>
                // Clears the tab's state and reloads it, so the retry starts from its initial
                // load.
                f.reset()
            }

            /** Retry channel About metadata. */
            26 -> {
                val vm = (target as ChannelAboutTabFragment).viewModel
                // refresh = true requests the channel info again rather than reusing what is
                // already loaded.
                vm.loadChannelInfo(forceRefresh = true)
            }

            /** Retry channel Shorts tab. */
            else -> {
                val f = (target as ChannelShortsTabFragment)
                f.resetPagination()
                f.viewModel.loadInitial(ChannelTab.SHORTS)
            }
        }
    }
}
