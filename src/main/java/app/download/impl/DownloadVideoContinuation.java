/*
 * Saves a suspended DownloadWorker.downloadVideo call: url, file name, MIME type, audio flag and
 * maximum height, with label as the resume point.
 */
package app.download.impl;

import com.veldevex.tube.download.DownloadWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadVideoContinuation extends ContinuationImpl {
    public final DownloadWorker worker;
    public Object result;
    public String url;
    public String fileName;
    public String mimeType;
    public boolean isAudio;
    /**
     * A boxed Integer, so it may be null.
     */
    public Integer maxHeight;
    public int label;

    public DownloadVideoContinuation(DownloadWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters downloadVideo with this frame as its continuation.
        return worker.downloadVideo(null, false, null, null, null, this);
    }
}
