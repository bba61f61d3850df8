/*
 * Describes one cache key and its two files, each with a clean name and a temporary dirty name
 * inside the cache directory, plus per-file lengths and state flags. newEditor returns a
 * DiskCacheEditor only when the entry is readable, is not a zombie, has no current editor and
 * still has all its clean files, and it counts each editor in lockCount.
 */
package app.diskcache;

import com.google.android.gms.common.api.internal.b0_2;

import java.io.IOException;
import java.util.ArrayList;

import io.Path;

public final class DiskCacheEntry {
    public final ArrayList cleanFiles;
    public final DiskCache cache;
    public final ArrayList dirtyFiles;
    public b0_2 currentEditor;
    public final long[] lengths;
    public int lockCount;
    public final String key;
    public boolean readable;
    public boolean zombie;

    public DiskCacheEntry(DiskCache diskCache, String str) {
        this.cache = diskCache;
        this.key = str;
        // Two slots are sized here and the loop below also runs to 2, so lengths, cleanFiles and
        // dirtyFiles stay index-aligned.
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder builder = new StringBuilder(str);
        builder.append('.');
        int length = builder.length();
        int i = 0;
        while (i < 2) {
            builder.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(builder.toString()));
            builder.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(builder.toString()));
            // Trimming back to the saved length reuses the key-and-dot prefix; for key "abc" this
            // yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
            builder.setLength(length);
            i++;
        }
    }

    public final DiskCacheEditor newEditor() {
        if (!this.readable || this.currentEditor != null || this.zombie) {
            return null;
        }
        ArrayList arrayList = this.cleanFiles;
        int size = arrayList.size();
        DiskCache diskCache = this.cache;
        for (int i = 0; i < size; i++) {
            if (!diskCache.fileSystem.exists((Path) arrayList.get(i))) {
                // A clean file is gone: drop the entry.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    diskCache.removeEntry(this);
                } catch (IOException unused) {
                }
                return null;
            }
        }
        this.lockCount++;
        return new DiskCacheEditor(diskCache, this);
    }
}
