/*
 * Trace node with a start time, attached to its process's trace context and given a fresh shared
 * id.
 */
package app.trace;

public class Span extends TraceNode {
    public final long startTime;

    public Span(long startTime, long endTime, String name, ProcessTrace processTrace) {
        super(processTrace.trace, IdCounters.idCounter.incrementAndGet());
        this.startTime = startTime;
    }
}
