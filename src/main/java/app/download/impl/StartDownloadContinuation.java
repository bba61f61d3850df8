/*
 * Carries a suspended DownloadWorker.startDownload call, saving the video id, audio flag and
 * quality across suspensions.
 */
package app.download.impl;

import com.veldevex.tube.download.DownloadWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartDownloadContinuation extends ContinuationImpl {
    public final DownloadWorker worker;
    public Object result;
    public String videoId;
    public boolean isAudio;
    /**
     * Boxed, so quality may be null.
     */
    public Integer quality;
    public int label;

    public StartDownloadContinuation(DownloadWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters startDownload with this same frame.
        return worker.startDownload(null, false, null, this);
    }
}
