/*
 * Trace node for a process that hands out spans keyed by start time and returns the span already
 * stored for a repeated start time. Its id comes from the shared IdCounters counter.
 */
package app.trace;

import sparse.LongSparseMap;
import sparse.SparseScratch;
import sparse.SparseSupport;

public class ProcessTrace extends TraceNode {
    public volatile Span activeSpan;
    public volatile Span pendingSpan;
    public final LongSparseMap spans;

    public ProcessTrace(TraceContext traceContext, int pid, String name) {
        super(traceContext, IdCounters.idCounter.incrementAndGet());
        int marker = SparseSupport.marker;
        this.spans = new LongSparseMap(6);
        new SparseScratch();
        traceContext.getClass();
    }

    public Span getSpan(long startTime, long endTime, String name) {
        Span span;
        // Lookup and insert run under the map's lock, so concurrent callers with the same start
        // time get one Span; later calls keep the first end time and name.
        synchronized (this.spans) {
            Span span2 = (Span) this.spans.get(startTime);
            if (span2 == null) {
                span2 = new Span(startTime, endTime, name, this);
                this.spans.put(startTime, span2);
            }
            span = span2;
        }
        return span;
    }
}
