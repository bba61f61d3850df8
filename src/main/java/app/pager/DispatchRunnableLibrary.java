// Types 0-10 and 12-18 of app.pager.DispatchRunnable and its type-8 constructor, moved here
// unchanged from DispatchRunnable.java (a move keeps the lines); this file stays out of the build.
// They are library posted tasks: Material BottomSheetBehavior settle tracker, appcompat
// AppCompatSpinner/Toolbar/ActionMenuView, customview ViewDragHelper, fragment host deferred
// action, GMS api client connection callbacks, DrawerLayout peek, TextInputLayout end icon,
// AutoScrollHelper, datatransport executor wrapper, ViewPager scroll state, MotionLayout Carousel.
package app.pager;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.l1_2;
import androidx.appcompat.widget.m_2;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.common.Player;
import androidx.viewpager.widget.ViewPager;

import app.player3.ShortsPageViewHolder;
import app.playlist.PendingAction;
import app.support.SettleTracker;

import callback.CallbackHolder;

import client.BaseClient;

import com.veldevex.tube.databinding.ItemShortsPageBinding;
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment;
import com.google.android.gms.common.api.internal.d0_2;
import com.google.android.gms.common.api.internal.q_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import drag.DragHelper;

import drawer.DrawerDragCallback;
import drawer.DrawerParams;

import host.HostActivity;

import java.util.Objects;
import java.util.WeakHashMap;

import scroll.AutoScroller;
import scroll.ScrollAnimator;

import state.StateMachine;

import status.ConnectionStatus;

import tasks.PendingTask;

import util.NumberUtils;

import views.ViewRegistry;

import work.WorkItem;

/**
 * A posted task whose type selects one of many actions on target. The same instance can be posted
 * more than once, as type 14 does with itself.
 */
final class DispatchRunnableLibrary implements Runnable
{
    /**
     * Each case casts target to its own type, so a type and target that do not match throw
     * ClassCastException when run. Types with no case of their own, such as 11, fall into default.
     */
    public final int type;
    public final Object target;

    public DispatchRunnableLibrary(Object obj, int i)
    {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run()
    {
        int type = this.type;
        Object obj = this.target;
        switch (type)
        {
            case 0:
                PendingAction action = (PendingAction) obj;
                // pending is cleared before perform, so perform, or anything it triggers, can mark
                // the action pending again without the flag being wiped afterwards.
                action.pending = false;
                action.perform();
                return;
            case 1:
                SettleTracker tracker = (SettleTracker) obj;
                // Cleared first so that a new settle can be posted. When the drag helper is null
                // or has stopped settling, L is called with the target state only if T equals 2;
                // otherwise nothing more happens.
                tracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                DragHelper dragHelper = bottomSheetBehavior.U;
                if (dragHelper == null || !dragHelper.continueSettling())
                {
                    if (bottomSheetBehavior.T == 2)
                    {
                        bottomSheetBehavior.L(tracker.targetState);
                    }
                    return;
                }
                else
                {
                    // While the helper still reports movement, settleTo is called again with the
                    // same target state.
                    tracker.settleTo(tracker.targetState);
                    return;
                }
            case 2:
                l1_2 stateView = (l1_2) obj;
                stateView.t = null;
                stateView.drawableStateChanged();
                return;
            case 3:
                ActionMenuView actionMenuView = ((Toolbar) obj).a_3;
                // Each link, the menu view and then its B, may be null; a null link ends the task
                // with nothing done.
                if (actionMenuView != null)
                {
                    m_2 menuHelper = actionMenuView.B;
                    if (menuHelper != null)
                    {
                        menuHelper.n();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ((DragHelper) obj).setDragState(0);
                return;
            case 5:
                try
                {
                    // Only two failures are swallowed, each matched by its exact message: the
                    // state-saved IllegalStateException and the NullPointerException about a null
                    // host's getHandler. Any other message is rethrown, including a null one,
                    // since TextUtils.equals treats null as unequal to text.
                    HostActivity.performDeferredAction((HostActivity) obj);
                    return;
                }
                catch (IllegalStateException illegalStateException)
                {
                    boolean knownMessage = TextUtils.equals(illegalStateException.getMessage(),
                            "Can not perform this action after onSaveInstanceState");
                    if (!knownMessage)
                    {
                        throw illegalStateException;
                    }
                    return;
                }
                catch (NullPointerException nullPointerException)
                {
                    boolean knownNullMessage = TextUtils.equals(nullPointerException.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference");
                    if (!knownNullMessage)
                    {
                        throw nullPointerException;
                    }
                    return;
                }
            case 6:
                ((q_2) this.target).a();
                return;
            case 7:
                CallbackHolder holder = (CallbackHolder) obj;
                q_2 connection = (q_2) holder.owner;
                // The message starts with the client's class name. For example, a client of class
                // a.B disconnects with "a.B disconnecting because it was signed out." The cast
                // throws if the client is not a BaseClient.
                String clientName = String.valueOf(connection.b.getClass().getName());
                com.google.android.gms.common.api.c_2 apiClient = connection.b;
                ((BaseClient) apiClient).disconnect(clientName.concat(" disconnecting because it was signed out."));
                return;
            case 8:
                // A new ConnectionStatus is built on each run and handed to the owner's l.b.
                ConnectionStatus connectionStatus = new ConnectionStatus(4, null, null);
                d0_2 apiOwner = (d0_2) obj;
                apiOwner.l.b(connectionStatus);
                return;
            case 9:
            {
                DrawerDragCallback dragCallback = (DrawerDragCallback) obj;
                DrawerLayout drawerLayout = dragCallback.drawerLayout;
                int edgeSize = dragCallback.dragHelper.edgeSize;
                int gravity = dragCallback.gravity;
                // leftEdge decides both which drawer is read and how its peek position is
                // computed.
                boolean leftEdge = gravity == 3;
                View drawerView;
                int targetLeft;
                if (leftEdge)
                {
                    drawerView = drawerLayout.e(3);
                    // A left drawer peeks with edgeSize pixels in view. For example, a 300 px
                    // drawer and a 20 px edge give targetLeft −280, so the drawer's right side
                    // sits at 20.
                    targetLeft = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                }
                else
                {
                    drawerView = drawerLayout.e(5);
                    // A right drawer's left side goes edgeSize in from the layout's right: a width
                    // of 1080 and an edge of 20 give 1060.
                    targetLeft = drawerLayout.getWidth() - edgeSize;
                }
                // The slide happens only while the drawer sits further out than the peek position
                // and g returns 0 for it. With no drawer view, the task does nothing.
                if (drawerView != null
                        && (leftEdge && drawerView.getLeft() < targetLeft || !leftEdge && drawerView.getLeft() > targetLeft)
                        && drawerLayout.g(drawerView) == 0)
                {
                    DrawerParams params = (DrawerParams) drawerView.getLayoutParams();
                    dragCallback.dragHelper.slideViewTo(drawerView, targetLeft, drawerView.getTop());
                    params.isPeeking = true;
                    drawerLayout.invalidate();
                    // The opposite drawer, if there is one, is passed to c with true before the
                    // cancel events go out.
                    View otherDrawer = drawerLayout.e(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null)
                    {
                        drawerLayout.c(otherDrawer, true);
                    }
                    // A cancel event (action 3, ACTION_CANCEL) goes to every child. The flag is
                    // set afterwards, so later peeks skip this step, and the event is recycled
                    // after the loop.
                    if (!drawerLayout.z)
                    {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int child = 0; child < childCount; child++)
                        {
                            drawerLayout.getChildAt(child).dispatchTouchEvent(obtain);
                        }
                        obtain.recycle();
                        drawerLayout.z = true;
                    }
                }
                return;
            }
            case 10:
                View iconView =
                        ((TextInputLayout) obj).c.o;
                // performClick runs the icon's click handling; jumpDrawablesToCurrentState then
                // makes its drawables show their current state at once instead of animating to it.
                iconView.performClick();
                iconView.jumpDrawablesToCurrentState();
                return;
            case 12:
                ((PendingTask) obj).finish(false);
                return;
            case 13:
                StateMachine machine = (StateMachine) obj;
                // The check and the advance run under a single hold of StateMachine.LOCK, so no
                // other code locking it can change the machine between canAdvance and advance(15).
                synchronized (StateMachine.LOCK)
                {
                    if (machine.canAdvance())
                    {
                        machine.advance(15);
                    }
                }
                return;
            case 14:
            {
                AutoScroller scroller = (AutoScroller) obj;
                l1_2 targetView = scroller.targetView;
                ScrollAnimator animator = scroller.animator;
                if (scroller.animating)
                {
                    // A reset restarts the ramp from now. A stopTime of −1 means no stop is
                    // scheduled, and setting lastTime equal to startTime makes the first delta
                    // start from zero elapsed time.
                    if (scroller.needsReset)
                    {
                        scroller.needsReset = false;
                        long startTime = animator.startTime = AnimationUtils.currentAnimationTimeMillis();
                        animator.stopTime = -1L;
                        animator.lastTime = startTime;
                        animator.stopValue = 0.5f;
                    }
                    // Scrolling ends once a stop time is set and its ramp-down has fully passed,
                    // or when shouldAnimate returns false; after that the task is not posted
                    // again.
                    if (animator.stopTime > 0L
                            && AnimationUtils.currentAnimationTimeMillis() > animator.stopTime + animator.rampDownDuration
                            || !scroller.shouldAnimate())
                    {
                        scroller.animating = false;
                    }
                    else
                    {
                        // needsCancel makes the target view receive a single cancel event, and the
                        // flag is cleared so the next frame does not send another.
                        if (scroller.needsCancel)
                        {
                            scroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain =
                                    MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // A lastTime of 0 means no start time was recorded, and the scroll delta
                        // is refused in that case.
                        if (animator.lastTime == 0L)
                        {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = animator.getValueAt(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - animator.lastTime;
                        animator.lastTime = currentAnimationTimeMillis;
                        // The factor 4v − 4v² is 0 at v = 0 and v = 1 and peaks at 1 for v = 0.5.
                        // For example, 16 ms elapsed, v = 0.5 and targetVelocity 0.5 give 16 × 1 ×
                        // 0.5 = 8. The int cast drops fractions, so 7.9 becomes 7.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * animator.targetVelocity);
                        scroller.listView.scrollListBy(delta);
                        WeakHashMap viewMap = ViewRegistry.map;
                        // Reposting this same runnable for the next animation frame keeps the
                        // scroll going until the checks above clear animating.
                        targetView.postOnAnimation(this);
                    }
                }
                return;
            }
            case 15:
                // Any Exception from the wrapped task is logged and swallowed, and run returns
                // normally; Errors are not caught and propagate.
                try
                {
                    ((Runnable) this.target).run();
                    return;
                }
                catch (Exception exception)
                {
                    Log.e("TransportRuntime." + "Executor", "Background execution failure.", exception);
                    return;
                }
            case 16:
                ((WorkItem) this.target).execute();
                return;
            case 17:
                ((ViewPager) this.target).setScrollState(0);
                return;
            default:
                ((Carousel) this.target).x.setProgress(0.0f);
                int w = ((Carousel) this.target).w;
                throw null;
        }
    }

    /**
     * Builds a type 8 task. requireNonNull makes a null owner fail here, at construction, rather
     * than later when the task runs.
     */
    public DispatchRunnableLibrary(d0_2 owner)
    {
        this.type = 8;
        Objects.requireNonNull(owner);
        this.target = owner;
    }
}
