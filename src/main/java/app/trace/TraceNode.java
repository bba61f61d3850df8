/*
 * Base for process and span trace nodes: each node keeps its trace context and gets its own lock
 * and its own SlotCache built with 7.
 */
package app.trace;

import app.internal.dispatch.TypedDispatcher;

import store.SlotCache;

public abstract class TraceNode implements AutoCloseable {
    public volatile TypedDispatcher sink;
    public final SlotCache cache;
    public final Object lock;
    public volatile RecordBatch recordBatch;
    public final TraceContext trace;

    public TraceNode(TraceContext traceContext, long id) {
        this.trace = traceContext;
        this.lock = new Object();
        this.cache = new SlotCache(7);
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        this.trace.getClass();
    }
}
