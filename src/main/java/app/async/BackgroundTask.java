/*
 * Runs a Worker on whichever thread calls run, and pairs it with a TaskFuture that reports
 * completion back here through postResult. The constructor builds that future around a WorkItem
 * pointing at this task, which links each task to exactly one future.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.c0_2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.adapters.Worker;
import app.work.WorkItem;

/**
 * Runs a worker and delivers its result through a main-thread handler.
 */
public final class BackgroundTask implements Runnable {
    public final Worker task;
    public volatile int status;
    public final AtomicBoolean started;
    public final AtomicBoolean cancelled;

    public static Handler mainHandler;

    public final TaskFuture future;

    public BackgroundTask(Worker task) {
        this.task = task;
        this.status = 1;
        this.started = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();

        future = new TaskFuture(this, new WorkItem(this, 1));
    }

    @Override
    public final void run() {
        task.execute();
    }

    /** Posts the result on the main thread. */
    public final void postResult(Object result) {
        Handler handler;
        // Locking on the class stops two first calls on different threads from each building a
        // handler. The static handler is shared by every task and created only once, on first use.
        synchronized (BackgroundTask.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(new c0_2(15, this, result, false));
    }
}
