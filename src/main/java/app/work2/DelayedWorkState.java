/*
 * Groups what tracking delayed work needs: a task queue, an executor, a clock and a map of pending
 * work that starts empty. The log tag is computed once per class.
 */
package app.work2;

import app.concurrent.Executor;
import app.work.Clock;
import app.work.Logger;

import java.util.HashMap;

public final class DelayedWorkState {
    public static final String TAG = Logger.tagFor("DelayedWorkTracker");
    public final SavedPlaylistItem taskQueue;
    public final Executor executor;
    public final Clock clock;
    public final HashMap pendingWork;

    public DelayedWorkState(SavedPlaylistItem sharedPlaylistItem, Executor executor, Clock clock) {
        this.taskQueue = sharedPlaylistItem;
        this.executor = executor;
        this.clock = clock;
        this.pendingWork = new HashMap();
    }
}
