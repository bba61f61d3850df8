package app.download.impl;

import androidx.work.Constraints;
import androidx.work.NetworkType;

import app.work.WorkStore;

public final class DownloadDefaults {
    /**
     * Any working network is enough, metered ones included. Downloads wait while the device is
     * offline.
     */
    public static final Constraints DEFAULT_CONSTRAINTS = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
    public final WorkStore store;

    public DownloadDefaults(WorkStore store) {
        this.store = store;
    }
}
