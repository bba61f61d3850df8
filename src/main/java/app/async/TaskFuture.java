/*
 * Completion hook for a BackgroundTask. When the wrapped WorkItem finishes, done reads its outcome
 * and forwards it to the owner's postResult, unless the owner's cancelled flag is set.
 */
package app.async;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import app.work.WorkItem;

public final class TaskFuture extends FutureTask {
    public final BackgroundTask owner;

    public TaskFuture(BackgroundTask owner, WorkItem task) {
        super(task);
        this.owner = owner;
    }

    @Override
    public final void done() {
        BackgroundTask owner = this.owner;
        AtomicBoolean cancelledRef = owner.cancelled;
        try {
            // get does not block here, because done runs only after the future has completed; it
            // either returns the value or rethrows how the work ended.
            Object result = get();
            if (!cancelledRef.get()) {
                owner.postResult(result);
                return;
            }
        } catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        } catch (ExecutionException e) {
            // A failure inside the work is rethrown unchecked with its original cause attached, so
            // it is not silently dropped.
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            // A cancelled future still posts null when the owner's own cancelled flag was not
            // raised, so a result is delivered in that case too.
            if (!cancelledRef.get()) {
                owner.postResult(null);
            }
        } catch (Throwable e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e);
        }
    }
}
