/*
 * Holds a single static SlotCache, built with 7 when the class loads.
 */
package app.trace;

import store.SlotCache;

public abstract class CacheHolder {
    public static final SlotCache cache = new SlotCache(7);
}
