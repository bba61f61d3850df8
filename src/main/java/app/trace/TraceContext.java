/*
 * Base trace context that holds the lock and initialized flag ProcessTracer uses to create the
 * default process once; closing it resets SpanPool's recycle counter.
 */
package app.trace;

public abstract class TraceContext implements AutoCloseable {
    public final Object lock;
    public volatile boolean initialized;

    public TraceContext(RecordFactory recordFactory) {
        SpanPool spanPool = SpanPool.instance;
        this.lock = new Object();
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        SpanPool.instance.close();
    }
}
