/*
 * Holds a suspended DownloadWorker.downloadAndMerge call between suspensions: both stream URLs,
 * the video, audio and output files, the expected sizes and the running count of bytes downloaded.
 */
package app.download.impl;

import com.veldevex.tube.download.DownloadWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

public final class DownloadAndMergeContinuation extends ContinuationImpl {
    public final DownloadWorker worker;
    public Object result;
    public File outputFile;
    public SplitStream streams;
    public File videoFile;
    public File audioFile;
    public String videoUrl;
    public String audioUrl;
    /**
     * Both sizes are boxed Long values, so either may be null.
     */
    public Long videoSize;
    public Long audioSize;
    public long downloaded;
    public int label;

    public DownloadAndMergeContinuation(DownloadWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The same frame, not a new one, is handed back to downloadAndMerge on each resume.
        return worker.downloadAndMerge(null, null, null, this);
    }
}
