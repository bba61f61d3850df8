/*
 * Clears the used records of a batch and returns the batch to its pool, counting recycles in a
 * static counter that close sets back to zero. Metric and label lists that reached five or more
 * used slots are replaced by fresh lists of four, so pooled records do not keep oversized lists.
 */
package app.trace;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.player.RecordEntry;

import collect.RingDeque;

public final class SpanPool extends Tracer {
    public static final SpanPool instance = new SpanPool();
    public static final AtomicInteger recycleCount = new AtomicInteger(0);

    // Resets every entry of the batch and hands the batch back to its pool.
    public final void recycle(RecordBatch recordBatch) {
        ArrayList arrayList;
        recycleCount.incrementAndGet();
        // Only the first size records were used, so the entries after them are skipped.
        int size = recordBatch.size;
        int index = 0;
        while (index < size) {
            RecordEntry recordEntry = recordBatch.records[index];
            int metricCount = recordEntry.metricCount;
            // A count of -1 marks an empty list, and the count is the last used index, so
            // metricCount 2 means slots 0 to 2 are in use.
            if (metricCount >= 0) {
                int metricEnd = metricCount + 1;
                for (int i = 0; i < metricEnd; i++) {
                    ((MetricSlot) ((ArrayList) recordEntry.metrics).get(i)).getClass();
                }
                // From metricCount 4 on, which means five or more used slots, the list is replaced
                // by four new MetricSlots instead of keeping its larger size.
                if (recordEntry.metricCount >= 4) {
                    arrayList = new ArrayList(4);
                    for (int i = 0; i < 4; i++) {
                        MetricSlot metricSlot = new MetricSlot();
                        arrayList.add(metricSlot);
                    }
                    recordEntry.metrics = arrayList;
                }
                recordEntry.metricCount = -1;
            }
            int labelCount = recordEntry.labelCount;
            if (labelCount >= 0) {
                for (int i = 0; i < labelCount + 1; i++) {
                    LabelSlot labelSlot = (LabelSlot) ((ArrayList) recordEntry.labels).get(i);
                    labelSlot.name = null;
                    labelSlot.value = null;
                    labelSlot.index = -1;
                }
                if (recordEntry.labelCount >= 4) {
                    ArrayList arrayList2 = new ArrayList(4);
                    for (int i = 0; i < 4; i++) {
                        LabelSlot labelSlot2 = new LabelSlot();
                        arrayList2.add(labelSlot2);
                    }
                    recordEntry.labels = arrayList2;
                }
                recordEntry.labelCount = -1;
            }
            index++;
        }
        // size is reset only after every entry is cleared, so the batch goes back to the pool
        // empty.
        recordBatch.size = 0;
        RecordPool recordPool = recordBatch.owner;
        RingDeque pool = recordPool.pool;
        if (recordPool.countEnabled) {
            AtomicLong atomicLong = recordPool.count;
            if (atomicLong != null) {
                // The decrement is atomic, so concurrent recycles each lower the count.
                atomicLong.decrementAndGet();
            }
        }
        // Once the pool already holds 256 batches, the recycled batch is not added back.
        if (pool.size < 256) {
            pool.addFirst(recordBatch);
        }
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // close only zeroes the recycle counter and leaves batches and pools as they are.
        recycleCount.set(0);
    }
}
