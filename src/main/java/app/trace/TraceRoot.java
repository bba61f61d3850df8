/*
 * Root trace context whose static initializer builds the empty process and empty thread
 * placeholders and sets the empty process as the default until ProcessTracer installs a real one.
 */
package app.trace;

public final class TraceRoot extends TraceContext {
    public static final TraceRoot root;
    public static ProcessTrace defaultProcess;
    public static final ThreadSpan emptyThread;

    static {
        // Reading SpanPool.instance loads SpanPool before the root context is built.
        SpanPool spanPool = SpanPool.instance;
        TraceRoot traceRoot = new TraceRoot(new RecordFactory(0));
        root = traceRoot;
        ProcessTrace processTrace = new EmptyProcess(traceRoot);
        defaultProcess = processTrace;
        emptyThread = new ThreadSpan(-1L, -1L, "Empty Thread", processTrace);
        IdCounters.idCounter.incrementAndGet();
        processTrace.trace.getClass();
    }

    public TraceRoot(RecordFactory recordFactory) {
        super(recordFactory);
    }
}
