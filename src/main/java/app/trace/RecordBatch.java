/*
 * Array of records owned by a RecordPool; size counts the leading entries in use, and
 * SpanPool.recycle clears those entries and sets size back to 0.
 */
package app.trace;

import app.player.RecordEntry;

public final class RecordBatch {
    public final RecordPool owner;
    public final RecordEntry[] records;
    public volatile int size;

    public RecordBatch(RecordPool recordPool, RecordEntry[] recordEntries) {
        this.owner = recordPool;
        this.records = recordEntries;
        this.size = 0;
    }
}
