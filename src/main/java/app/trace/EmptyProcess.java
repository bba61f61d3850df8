/*
 * Placeholder process trace with pid -1 whose getSpan ignores its arguments and always returns
 * TraceRoot's shared empty thread span.
 */
package app.trace;

public final class EmptyProcess extends ProcessTrace {
    public final TraceRoot owner;

    public EmptyProcess(TraceRoot traceRoot) {
        super(traceRoot, -1, "Empty Process");
        this.owner = traceRoot;
    }

    @Override
    public final Span getSpan(long startTime, long endTime, String name) {
        this.owner.getClass();
        return TraceRoot.emptyThread;
    }
}
