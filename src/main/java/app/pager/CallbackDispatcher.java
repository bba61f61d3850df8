/*
 * A ViewPager2 page-change callback whose integer type, fixed at construction, decides how a page
 * selection is handled and what the target object is cast to. Type 2 treats the target as the
 * shorts player fragment: it asks for the next page of items near the end of the list, then
 * applies the dub selection for the chosen item. Type 3 refreshes the onboarding indicators and
 * button text. Any other type treats the target as the channel detail fragment, records the tab
 * index and loads that tab once the about data has loaded. A target that does not match its type
 * fails with a ClassCastException when a page is selected.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;

import app.player3.ShortsPlayerViewModel;
import app.playlist.ChannelDetailViewModel;
import app.playlist.ChannelSuccess;

import com.veldevex.tube.data.channel.ChannelTab;
import com.veldevex.tube.data.shorts.ShortsItem;
import com.veldevex.tube.ui.OnboardingFragment;
import com.veldevex.tube.ui.detail.ChannelDetailFragment;
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Page callback whose type selects its behavior. Types 0 and 1 (viewpager2's own callbacks) are
 * kept, out of the build, in CallbackDispatcherLibrary.java.
 */
public final class CallbackDispatcher extends ViewPager2.OnPageChangeCallback
{
    public final int type;
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field order.
     */
    public CallbackDispatcher(Object obj, int i)
    {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onPageSelected(int i)
    {
        int type = this.type;
        Object obj = this.target;
        if (type == 2)
        {
            ShortsPlayerFragment fragment = (ShortsPlayerFragment) obj;
            // getOrNull yields null for an index past the loaded items, so such a selection
            // returns early and neither loads more nor applies a dub selection.
            ShortsItem shortsItem =
                    CollectionsKt.getOrNull(fragment.getPlayerViewModel().getItems().getValue(), i);
            if (shortsItem == null)
            {
                return;
            }
            ShortsPlayerViewModel viewModel = fragment.getPlayerViewModel();
            // Loads the next page once the selection is within three items of the end
            if (!viewModel.getLoadingMore() && i >= ((List) viewModel.getItems().getValue()).size() - 3 && !viewModel.getLoadingMore())
            {
                // With 10 loaded items, selecting index 7 or later triggers this call, but it is
                // skipped while getLoadingMore reports true.
                viewModel.loadNextPage();
            }
            // Runs for every selection that has an item, whether or not a load was started above.
            fragment.applyDubSelection(i, shortsItem.getId(), shortsItem.getChannelId());
        }
        else if (type == 3)
        {
            OnboardingFragment onboardingFragment = (OnboardingFragment) obj;
            onboardingFragment.updateIndicators(i);
            onboardingFragment.updateButtonText(i);
        }
        else
        {
            ChannelDetailFragment detailFragment = (ChannelDetailFragment) obj;
            ChannelTab tab;
            ChannelDetailViewModel viewModel = detailFragment.getViewModel();
            // The selected index is stored before the about-state check, so it is kept even when
            // no tab is loaded yet.
            viewModel.getSelectedTabIndex().setValue(i);
            if (viewModel.getAboutState().getValue() instanceof ChannelSuccess)
            {
                tab = CollectionsKt.getOrNull(ChannelTab.getEntries(), i);
                if (tab == null)
                {
                    // An index with no matching ChannelTab entry falls back to the videos tab
                    // rather than skipping the load.
                    tab = ChannelTab.VIDEOS;
                }
                viewModel.loadTab(tab, false);
            }
        }
    }
}
