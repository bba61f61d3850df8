/*
 * Adapter-change observer whose behaviour is chosen by type, with target cast to a matching class
 * in each callback. Type 0 answers every change by calling
 * PagerFragmentTracker.updateFragmentVisibility(true). Type 1 relays changes from an s0_2 wrapper
 * to its controller, shifting positions by the wrapper's offset. Type 2 queues each change as a
 * pending update on a RecyclerView and schedules processing. Any other type calls b() on its
 * target. The type 1 relays show that a is a full change and b, c, d and e are range change,
 * insert, move and remove. f acts only for types 1 and 2.
 */
package app.pager;

import androidx.appcompat.widget.w_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a1_2;
import androidx.recyclerview.widget.b1_2;
import androidx.recyclerview.widget.d1_2;
import androidx.recyclerview.widget.l_2;
import androidx.recyclerview.widget.s0_2;
import androidx.recyclerview.widget.x0_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import r0.t0_2;

public final class DataObserverBridge extends d1_2 {
    // Selects which observer behaviour this instance carries for its target.
    public final int type;
    public final Object target;

    /**
     * The target's class must match type: PagerFragmentTracker for 0, s0_2 for 1, RecyclerView for
     * 2. A mismatch throws ClassCastException on the first callback, not here.
     */
    public DataObserverBridge(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (type) {
            case 0:
                ((PagerFragmentTracker) this.target).updateFragmentVisibility(true);
                break;
            case 1:
                s0_2 wrapper = (s0_2) this.target;
                // A full change leaves the running count unreliable, so it is reset from the
                // adapter's real item count before the controller is notified.
                wrapper.e = wrapper.c.getItemCount();
                l_2 controller = wrapper.d;
                controller.a.notifyDataSetChanged();
                controller.a();
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                recyclerView.p0.f = true;
                recyclerView.a0(true);
                if (!recyclerView.e.k()) {
                    recyclerView.requestLayout();
                }
                break;
            default:
                ((b2.a_2) this.target).b();
                break;
        }
    }

    @Override
    public final void b(int positionStart, int itemCount, Object payload) {
        switch (type) {
            case 0:
                a();
                break;
            case 1:
                s0_2 wrapper = (s0_2) this.target;
                l_2 controller = wrapper.d;
                // Positions arrive relative to the wrapped adapter, and controller.b(wrapper)
                // gives the offset added to them. With offset 10, a change at position 3 for 2
                // items is reported as notifyItemRangeChanged(13, 2, payload).
                int offset = controller.b(wrapper);
                controller.a.notifyItemRangeChanged(positionStart + offset, itemCount, payload);
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                w_2 adapterHelper = recyclerView.e;
                ArrayList pendingUpdates = (ArrayList) adapterHelper.c;
                // An empty range queues nothing. Otherwise the change is built by m() with code 4,
                // and bit 4 is ORed into adapterHelper.a. Only the entry that makes the list size
                // 1 schedules processing; later entries join the pass already scheduled.
                if (itemCount >= 1) {
                    pendingUpdates.add(adapterHelper.m(4, positionStart, itemCount, payload));
                    adapterHelper.a |= 4;
                    if (pendingUpdates.size() == 1) {
                        schedulePendingUpdate();
                        break;
                    }
                }
                break;
            default:
                ((b2.a_2) this.target).b();
                break;
        }
    }

    @Override
    public final void c(int positionStart, int itemCount) {
        switch (type) {
            case 0:
                a();
                break;
            case 1:
                s0_2 wrapper = (s0_2) this.target;
                // The count is updated before notifying. Count 3 plus an insert of 4 items at
                // position 2 with offset 10 gives notifyItemRangeInserted(12, 4) and count 7.
                // Because 7 is above 0, controller.a() is then called when the adapter's policy is
                // PREVENT_WHEN_EMPTY.
                wrapper.e += itemCount;
                l_2 controller = wrapper.d;
                int offset = controller.b(wrapper);
                controller.a.notifyItemRangeInserted(positionStart + offset, itemCount);
                if (wrapper.e > 0 && wrapper.c.getStateRestorationPolicy() == a1_2.PREVENT_WHEN_EMPTY) {
                    wrapper.d.a();
                }
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                w_2 adapterHelper = recyclerView.e;
                ArrayList pendingUpdates = (ArrayList) adapterHelper.c;
                if (itemCount >= 1) {
                    // Insertions are queued with code 1 and set bit 1 in adapterHelper.a, using
                    // the same first-entry scheduling rule as changes.
                    pendingUpdates.add(adapterHelper.m(1, positionStart, itemCount, null));
                    adapterHelper.a |= 1;
                    if (pendingUpdates.size() == 1) {
                        schedulePendingUpdate();
                        break;
                    }
                }
                break;
            default:
                ((b2.a_2) this.target).b();
                break;
        }
    }

    @Override
    public final void d(int fromPosition, int toPosition) {
        switch (type) {
            case 0:
                a();
                break;
            case 1:
                s0_2 wrapper = (s0_2) this.target;
                l_2 controller = wrapper.d;
                int offset = controller.b(wrapper);
                // Both ends of the move are shifted by the same offset, so the distance between
                // them is kept.
                controller.a.notifyItemMoved(fromPosition + offset, offset + toPosition);
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                w_2 adapterHelper = recyclerView.e;
                ArrayList pendingUpdates = (ArrayList) adapterHelper.c;
                // A move to the same position is dropped. Here m() receives the two positions as
                // its second and third arguments, not a start and a count.
                if (fromPosition != toPosition) {
                    pendingUpdates.add(adapterHelper.m(8, fromPosition, toPosition, null));
                    adapterHelper.a |= 8;
                    if (pendingUpdates.size() == 1) {
                        schedulePendingUpdate();
                        break;
                    }
                }
                break;
            default:
                ((b2.a_2) this.target).b();
                break;
        }
    }

    @Override
    public final void e(int positionStart, int itemCount) {
        switch (type) {
            case 0:
                a();
                break;
            case 1:
                s0_2 wrapper = (s0_2) this.target;
                // The count drops before notifying. Removing 3 items from a count of 3 leaves 0,
                // and under PREVENT_WHEN_EMPTY that calls controller.a() again.
                wrapper.e -= itemCount;
                l_2 controller = wrapper.d;
                int offset = controller.b(wrapper);
                controller.a.notifyItemRangeRemoved(positionStart + offset, itemCount);
                if (wrapper.e < 1 && wrapper.c.getStateRestorationPolicy() == a1_2.PREVENT_WHEN_EMPTY) {
                    wrapper.d.a();
                }
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                w_2 adapterHelper = recyclerView.e;
                ArrayList pendingUpdates = (ArrayList) adapterHelper.c;
                if (itemCount >= 1) {
                    // Removals are queued with code 2 and set bit 2 in adapterHelper.a.
                    pendingUpdates.add(adapterHelper.m(2, positionStart, itemCount, null));
                    adapterHelper.a |= 2;
                    if (pendingUpdates.size() == 1) {
                        schedulePendingUpdate();
                        break;
                    }
                }
                break;
            default:
                ((b2.a_2) this.target).b();
                break;
        }
    }

    @Override
    public void f() {
        int i = this.type;
        Object observed = this.target;
        // Type 0 and any type above 2 do nothing in f.
        switch (i) {
            case 1:
                ((s0_2) observed).d.a();
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) observed;
                // Requests a layout only when recyclerView.d is non-null and the adapter exists
                // and reports canRestoreState() as true. Otherwise f does nothing.
                if (recyclerView.d != null) {
                    b1_2 adapter = recyclerView.u;
                    if (adapter != null && adapter.canRestoreState()) {
                        recyclerView.requestLayout();
                        break;
                    }
                }
                break;
        }
    }

    public void schedulePendingUpdate() {
        Object observed = this.target;
        RecyclerView recyclerView = (RecyclerView) observed;
        if (recyclerView.B && recyclerView.A) {
            x0_2 pendingUpdateRunnable = recyclerView.q;
            WeakHashMap weakHashMap = t0_2.a;
            recyclerView.postOnAnimation(pendingUpdateRunnable);
        } else {
            recyclerView.I = true;
            recyclerView.requestLayout();
        }
    }
}
