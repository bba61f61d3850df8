/*
 * LinkedHashMap that evicts its eldest entry whenever an insert pushes the size past a limit fixed
 * by the constructor that built it.
 */
package app.player3;

import cache.MapOwner;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bounded LinkedHashMap; the mode picks the size limit used when evicting the eldest entry.
 */
public final class ResolvedStreamsLruMap extends LinkedHashMap {
    public final int mode;

    /**
     * Insertion-ordered; the limit is FFmpegKitConfig.b, read afresh on every check.
     */
    public ResolvedStreamsLruMap() {
        super();
        mode = 1;
    }

    /**
     * Ordered as the caller asks, with limit 8: the ninth put evicts the eldest entry.
     */
    public ResolvedStreamsLruMap(float loadFactor, int initialCapacity, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        mode = 0;
    }

    /**
     * Access-ordered with limit 100, so the least recently used entry is evicted first.
     */
    public ResolvedStreamsLruMap(MapOwner owner, int initialCapacity) {
        super(initialCapacity, 0.75f, true);
        mode = 2;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        switch (mode) {
            case 0:
                return size() > 8;
            case 1:
                return size() > FFmpegKitConfig.b;
            default:
                return size() > 100;
        }
    }
}
