/*
 * A closeable pin on a DiskCacheEntry. newEditor raises the entry's lockCount when it builds one,
 * and close lowers it exactly once, ignoring repeat calls.
 */
package app.diskcache;

import java.io.Closeable;

import app.common.ChannelDetailCompanion;

public final class DiskCacheEditor implements Closeable {
    public final DiskCache cache;
    public boolean closed;
    public final DiskCacheEntry entry;

    public DiskCacheEditor(DiskCache diskCache, DiskCacheEntry diskCacheEntry) {
        this.cache = diskCache;
        this.entry = diskCacheEntry;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        if (!this.closed) {
            this.closed = true;
            DiskCache diskCache = this.cache;
            synchronized (diskCache) {
                DiskCacheEntry entry = this.entry;
                int i = entry.lockCount - 1;
                entry.lockCount = i;
                // Removing a zombie entry waits until its count reaches zero; with two open
                // handles, the first close leaves 1 and the second removes the entry.
                if (i == 0 && entry.zombie) {
                    ChannelDetailCompanion companion = DiskCache.companion;
                    diskCache.removeEntry(entry);
                }
            }
        }
    }
}
