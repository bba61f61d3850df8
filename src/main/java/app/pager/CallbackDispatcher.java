package app.pager;

import androidx.lifecycle.b1_2;

import app.player3.LoadPageContinuation;
import app.player3.ShortsPlayerViewModel;
import app.playlist.ChannelDetailViewModel;
import app.playlist.ChannelSuccess;

import com.veldevex.tube.data.channel.ChannelTab;
import com.veldevex.tube.data.shorts.ShortsItem;
import com.veldevex.tube.ui.OnboardingFragment;
import com.veldevex.tube.ui.detail.ChannelDetailFragment;
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment;

import concurrency.TaskLauncher;

import detail.ChannelDetailCompanion;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import lists.CollectionUtils;

import paging.PageCallback;

/**
 * Page callback whose type selects its behavior. Type 1 fans each event out to a list of
 * callbacks.
 */
public final class CallbackDispatcher extends PageCallback
{
    public final int type;
    public final Object target;

    public CallbackDispatcher(Object obj, int i)
    {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
        int type = this.type;
        Object obj = this.target;
        if (type == 0)
        {
            ((PagerFragmentTracker) obj).updateFragmentVisibility(false);
        }
        else if (type == 1)
        {
            // Changing the list during dispatch makes the iterator throw. That error is rethrown
            // with a clearer message.
            try
            {
                Iterator<PageCallback> it = ((ArrayList<PageCallback>) obj).iterator();
                while (it.hasNext())
                {
                    ((PageCallback) it.next()).onPageScrollStateChanged(i);
                }
            }
            catch (ConcurrentModificationException e)
            {
                throw new IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int offsetPixels)
    {
        // Only the fan-out type forwards scroll offsets. Every other type ignores them.
        if (this.type == 1)
        {
            try
            {
                Iterator<PageCallback> it = ((ArrayList<PageCallback>) this.target).iterator();
                while (it.hasNext())
                {
                    ((PageCallback) it.next()).onPageScrolled(i, f, offsetPixels);
                }
            }
            catch (ConcurrentModificationException e)
            {
                throw new IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e);
            }
        }
    }

    @Override
    public final void onPageSelected(int i)
    {
        int type = this.type;
        Object obj = this.target;
        if (type == 0)
        {
            ((PagerFragmentTracker) obj).updateFragmentVisibility(false);
        }
        else if (type == 1)
        {
            try
            {
                Iterator<PageCallback> it = ((ArrayList<PageCallback>) this.target).iterator();
                while (it.hasNext())
                {
                    ((PageCallback) it.next()).onPageSelected(i);
                }
            }
            catch (ConcurrentModificationException e)
            {
                throw new IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e);
            }
        }
        else if (type == 2)
        {
            ShortsPlayerFragment fragment = (ShortsPlayerFragment) obj;
            ShortsItem shortsItem =
                    (ShortsItem) CollectionUtils.getOrNull(i, (List) fragment.getPlayerViewModel().feed.items.getValue());
            // An index with no item ends the handling, so neither paging nor dub selection
            // happens.
            if (shortsItem == null)
            {
                return;
            }
            // For example, with 20 loaded items, selecting index 17 or higher starts loading the
            // next page.
            ShortsPlayerViewModel viewModel = fragment.getPlayerViewModel();
            // Loads the next page once the selection is within three items of the end
            if (!viewModel.loadingMore && i >= ((List) viewModel.loadedItems.getValue()).size() - 3 && !viewModel.loadingMore)
            {
                TaskLauncher.launch(b1_2.f(viewModel), null, null,
                        new LoadPageContinuation(viewModel, null), 3);
            }
            ShortsPlayerFragment.applyDubSelection(fragment, i, shortsItem.getId(), shortsItem.getChannelId());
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
            ChannelDetailCompanion companion = ChannelDetailFragment.Companion;
            ChannelTab tab;
            ChannelDetailViewModel viewModel = detailFragment.getViewModel();
            viewModel.selectedTabIndex.updateState(null, i);
            // The selected index is recorded even before the about data has loaded. The tab itself
            // loads only after it has loaded successfully.
            if (viewModel.aboutState.getValue() instanceof ChannelSuccess)
            {
                // An index beyond the tab entries falls back to the videos tab.
                tab = (ChannelTab) CollectionUtils.getOrNull(i, ChannelTab.getEntries());
                if (tab == null)
                {
                    tab = ChannelTab.VIDEOS;
                }
                viewModel.loadTab(tab);
            }
        }
    }

    /**
     * Creates an empty fan-out dispatcher with room for three callbacks.
     */
    public CallbackDispatcher()
    {
        this.type = 1;
        this.target = new ArrayList(3);
    }
}
