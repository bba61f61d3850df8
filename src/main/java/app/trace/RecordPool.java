/*
 * Pool that fills a RingDeque with 256 objects from the factory up front; SpanPool.recycle puts
 * batches back at the front while the deque holds fewer than 256.
 */
package app.trace;

import java.util.concurrent.atomic.AtomicLong;

import collect.RingDeque;

public final class RecordPool {
    public final boolean countEnabled;
    public final RecordFactory factory;
    public AtomicLong count;
    public final RingDeque pool;

    public RecordPool(boolean countEnabled, RecordFactory recordFactory) {
        this.countEnabled = countEnabled;
        this.factory = recordFactory;
        // count is created only when counting is enabled; otherwise it stays null.
        if (countEnabled) {
            this.count = new AtomicLong(0L);
        }
        RingDeque queue = new RingDeque(256);
        this.pool = queue;
        for (int i = 0; i < 256; i++) {
            queue.addLast(this.factory.invoke(this));
        }
    }
}
