/*
 * Pairs a WorkManager with one shared Constraints value for download work.
 */
package app.download.impl;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.WorkManager;

public final class DownloadDefaults {
    /**
     * Built once; work enqueued with it waits until a network connection is available.
     */
    public static final Constraints DEFAULT_CONSTRAINTS = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
    public final WorkManager store;

    public DownloadDefaults(WorkManager store) {
        this.store = store;
    }
}
