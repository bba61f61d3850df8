/*
 * Holds the static ProcessTracer bound to TraceRoot.root and made with RecordFactory(2).
 */
package app.trace;

public abstract class TraceHolder {
    public static final ProcessTracer tracer = new ProcessTracer(TraceRoot.root, new RecordFactory(2));
}
