/*
 * Span subtype with no added state; TraceRoot builds its empty thread placeholder from it.
 */
package app.trace;

public final class ThreadSpan extends Span {
    public ThreadSpan(long startTime, long endTime, String name, ProcessTrace processTrace) {
        super(startTime, endTime, name, processTrace);
    }
}
