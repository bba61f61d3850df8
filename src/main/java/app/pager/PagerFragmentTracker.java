/*
 * Keeps fragment states in the host ChannelPagerAdapter in line with the ViewPager2 page being
 * shown. updateFragmentVisibility builds one fragment transaction. It marks the current page's
 * fragment with r_2.RESUMED and every other added fragment with r_2.STARTED, and shows the menu
 * only for the current fragment. A type 0 DataObserverBridge calls it with force true on every
 * adapter change. currentItemId remembers the last page handled, so unforced calls for that same
 * page are skipped. viewPager must be set before the first call.
 */
package app.pager;

import android.view.ViewParent;

import androidx.fragment.app.m0;
import androidx.fragment.app.o1_2;
import androidx.lifecycle.r_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.playlist.ChannelPagerAdapter;

import com.veldevex.tube.data.channel.ChannelTab;

import ia.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import s.i;

public final class PagerFragmentTracker {
    public CallbackDispatcher pageCallback;
    public DataObserverBridge adapterObserver;
    public i2.a_2 adapter;
    public ViewPager2 viewPager;
    /**
     * Starts at -1, which no page index can equal, so the first call is never skipped as a repeat:
     * current item 0 with force false still proceeds.
     */
    public long currentItemId;
    public final ChannelPagerAdapter host;

    public PagerFragmentTracker(ChannelPagerAdapter channelPagerAdapter) {
        this.host = channelPagerAdapter;
        this.currentItemId = -1L;
    }

    /**
     * Throws IllegalStateException when the RecyclerView's direct parent is not a ViewPager2.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (!(parent instanceof ViewPager2)) {
            throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
        }
        return (ViewPager2) parent;
    }

    public final void updateFragmentVisibility(boolean force) {
        ChannelPagerAdapter channelPagerAdapter = this.host;
        ChannelTab[] tabs = channelPagerAdapter.tabs;
        c_2 dispatcher = channelPagerAdapter.registry;
        i fragments = channelPagerAdapter.fragments;
        o1_2 fragmentManager = channelPagerAdapter.fragmentManager;
        // Nothing happens while fragmentManager.Q() is true or while the pager is not idle. Scroll
        // state 0 is ViewPager2's SCROLL_STATE_IDLE, so fragment states are not changed mid-swipe.
        if (!fragmentManager.Q() && this.viewPager.getScrollState() == 0) {
            if (fragments.g() == 0 || tabs.length == 0) {
                return;
            }
            int currentItem = this.viewPager.getCurrentItem();
            // A current item at or beyond the tab count is ignored, for example item 3 with 3
            // tabs.
            if (currentItem >= tabs.length) {
                return;
            }
            long j = currentItem;
            // Without force, a second call for the same page does nothing; with force, the states
            // are applied again.
            if (j == this.currentItemId && !force) {
                return;
            }
            m0 fragment = (m0) fragments.b(j);
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            // currentItemId changes only after the fragment is found and added. A failed lookup
            // keeps the previously handled page, so a later call retries.
            this.currentItemId = j;
            fragmentManager.getClass();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            ArrayList arrayList = new ArrayList();
            m0 primaryFragment = null;
            // Fragments that are not added are skipped and keep their state and menu visibility.
            for (int i = 0; i < fragments.g(); i++) {
                long itemId = fragments.d(i);
                m0 candidate = (m0) fragments.h(i);
                if (candidate.isAdded()) {
                    if (itemId != this.currentItemId) {
                        transaction.j(candidate, r_2.STARTED);
                        dispatcher.getClass();
                        ArrayList arrayList2 = new ArrayList();
                        Iterator it = ((CopyOnWriteArrayList) dispatcher.b).iterator();
                        if (it.hasNext()) {
                            throw android.support.v4.media.c_2.d(it);
                        }
                        arrayList.add(arrayList2);
                    } else {
                        primaryFragment = candidate;
                    }
                    candidate.setMenuVisibility(itemId == this.currentItemId);
                }
            }
            // The current fragment enters the transaction after all the others, so its RESUMED
            // entry comes last.
            if (primaryFragment != null) {
                transaction.j(primaryFragment, r_2.RESUMED);
                dispatcher.getClass();
                ArrayList arrayList3 = new ArrayList();
                Iterator it2 = ((CopyOnWriteArrayList) dispatcher.b).iterator();
                if (it2.hasNext()) {
                    throw android.support.v4.media.c_2.d(it2);
                }
                arrayList.add(arrayList3);
            }
            // When the transaction has no operations, nothing is committed.
            if (transaction.a.isEmpty()) {
                return;
            }
            if (transaction.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            // The transaction is committed through r.B(transaction, false) after h is cleared. It
            // must not already be added to the back stack (g), or IllegalStateException is thrown.
            transaction.h = false;
            transaction.r.B(transaction, false);
            // The collected lists go to c_2.s in reverse order of collection, so the current
            // fragment's list is handled first.
            Collections.reverse(arrayList);
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                dispatcher.getClass();
                c_2.s((List) it3.next());
            }
        }
    }
}
