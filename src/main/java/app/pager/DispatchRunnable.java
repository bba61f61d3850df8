/*
 * A posted task that, for type 11, keeps the time bar of the current shorts page in step with the
 * player. Each run reads the player's duration, position and buffered position, clamps them,
 * writes them to the time bar and then posts itself again on the fragment's main handler 250 ms
 * later. The loop goes on until the posted instance is removed from that handler. Any other type
 * throws before anything is read or posted.
 */
package app.pager;

import androidx.media3.common.Player;

import app.player3.ShortsPageViewHolder;

import com.veldevex.tube.databinding.ItemShortsPageBinding;
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment;

import kotlin.ranges.RangesKt;

/**
 * Posted task whose type selects one of several deferred UI and service actions on target. Types
 * other than 11 are library tasks, kept out of the build in DispatchRunnableLibrary.java.
 */
public final class DispatchRunnable implements Runnable
{
    public final int type;
    public final Object target;

    public DispatchRunnable(Object obj, int i)
    {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run()
    {
        // Throwing here also means no repost, so a wrongly typed instance runs once and stops.
        if (this.type != 11)
        {
            throw new IllegalStateException("DispatchRunnable type " + this.type + " is a library task");
        }
        Object obj = this.target;
        ShortsPlayerFragment fragment =
                (ShortsPlayerFragment) obj;
        // With no binding, or while paused, the update is skipped but the repost below still runs,
        // so updates resume once the fragment is bound and playing again.
        if (fragment.getBinding() != null && !fragment.isPaused())
        {
            ShortsPageViewHolder pageHolder =
                    fragment.findHolderAt(fragment.getBinding().shortsPager.getCurrentItem());
            // Null when no holder is found for the current item; this tick is then skipped.
            if (pageHolder != null)
            {
                ItemShortsPageBinding pageBinding = pageHolder.binding;
                Player player =
                        fragment.getPlayerViewModel().getPlayer();
                long duration = player.getDuration();
                // A negative duration, as reported while it is unknown, becomes 0, which then also
                // forces position and buffered position to 0 through coerceIn.
                if (duration < 0L)
                {
                    duration = 0L;
                }
                // Keeps the bar within its range; a position of 12000 ms against a 10000 ms
                // duration is shown as 10000.
                long position = RangesKt.coerceIn(player.getCurrentPosition(), 0L, duration);
                long bufferedPosition = RangesKt.coerceIn(player.getBufferedPosition(), 0L, duration);

                pageBinding.timeBar.setDuration(duration);
                pageBinding.timeBar.setPosition(position);
                pageBinding.timeBar.setBufferedPosition(bufferedPosition);
            }
        }
        // Reschedules the progress update every 250 ms
        fragment.getMainHandler().postDelayed(this, 250);
    }
}
