/*
 * Saves a suspended DownloadWorker.downloadFile call: the url, target File, file name, title and
 * audio flag, with label as the resume point.
 */
package app.download.impl;

import com.veldevex.tube.download.DownloadWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

public final class DownloadFileContinuation extends ContinuationImpl {
    public final DownloadWorker worker;
    public Object result;
    public String url;
    public File file;
    public String fileName;
    public String title;
    public boolean isAudio;
    public int label;

    public DownloadFileContinuation(DownloadWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters downloadFile on the stored worker and hands it this same frame.
        return worker.downloadFile(null, null, null, false, this);
    }
}
