// Types 0 and 1 of app.pager.CallbackDispatcher, moved here unchanged from CallbackDispatcher.java
// (a move keeps the lines); this file stays out of the build. They are viewpager2's own page
// callbacks: FragmentStateAdapter's FragmentMaxLifecycleEnforcer (PagerFragmentTracker, itself a
// library copy) and CompositeOnPageChangeCallback's fan-out to a callback list.
package app.pager;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

import paging.PageCallback;

/**
 * Dispatches page events by type. Type 0 forwards scroll-state changes and page selections to a
 * PagerFragmentTracker, type 1 fans every event out to a list of callbacks, and any other type
 * does nothing.
 */
final class CallbackDispatcherLibrary extends PageCallback
{
    /**
     * Set once at construction. Every method branches on it and casts target to match, so a
     * mismatched pair throws ClassCastException on the first event.
     */
    public final int type;
    public final Object target;

    @Override
    public void onPageScrollStateChanged(int i)
    {
        int type = this.type;
        Object obj = this.target;
        // Both scroll-state and selection events call updateFragmentVisibility(false); the state
        // or page index itself is not passed on.
        if (type == 0)
        {
            ((PagerFragmentTracker) obj).updateFragmentVisibility(false);
        }
        else if (type == 1)
        {
            try
            {
                // Callbacks run in list order. If a callback adds or removes one during dispatch,
                // the ArrayList iterator fails fast, and that exception is rethrown as
                // IllegalStateException with the iterator's exception as its cause.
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
        // Type 0 ignores scroll offsets; only type 1 forwards them.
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
    }

    /**
     * Builds a type 1 dispatcher over an empty list with initial capacity 3, which grows when a
     * fourth callback is added.
     */
    public CallbackDispatcher()
    {
        this.type = 1;
        this.target = new ArrayList(3);
    }
}
