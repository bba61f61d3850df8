package app.diskcache;

import app.feed.FeedRefreshTrigger;

import io.FileSystem;
import io.Path;

/**
 * Holds a file system and the disk cache built on it.
 */
public final class DiskCacheSession {
    /**
     * Despite the name, this is the cache itself, built over the same file system held here.
     */
    public final DiskCache snapshot;
    public final FileSystem fileSystem;

    public DiskCacheSession(long maxFileSize, FeedRefreshTrigger dispatcher, FileSystem fileSystem, Path directory) {
        this.fileSystem = fileSystem;
        this.snapshot = new DiskCache(maxFileSize, dispatcher, fileSystem, directory);
    }
}
