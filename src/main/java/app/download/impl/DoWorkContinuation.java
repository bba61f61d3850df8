/*
 * Keeps one suspended DownloadWorker.doWork call: the url, file name, title and audio flag it
 * saves between suspensions, plus label, the resume point.
 */
package app.download.impl;

import com.veldevex.tube.download.DownloadWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DoWorkContinuation extends ContinuationImpl {
    public final DownloadWorker worker;
    public Object result;
    public DownloadWorker currentWorker;
    public String url;
    public String fileName;
    public String title;
    public boolean isAudio;
    public int label;

    public DoWorkContinuation(DownloadWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is OR-ed in, so the resume point in the lower bits survives the
        // re-entry below.
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
