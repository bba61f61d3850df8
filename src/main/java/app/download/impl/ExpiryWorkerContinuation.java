/*
 * Carries a suspended DownloadExpiryWorker.doWork call, keeping just the resume value and the
 * label.
 */
package app.download.impl;

import com.veldevex.tube.download.DownloadExpiryWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpiryWorkerContinuation extends ContinuationImpl {
    public Object result;
    public final DownloadExpiryWorker worker;
    public int label;

    public ExpiryWorkerContinuation(DownloadExpiryWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the lower label bits, the resume point, as they were before
        // doWork is entered again.
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
