/*
 * Keeps the resumption state for a suspended emit call on a MappingCollector. invokeSuspend stores
 * the incoming result, sets the sign bit of label while keeping its low bits, and calls emit again
 * with itself as the continuation.
 */
package app.ui;

import app.me.MappingCollector;

import app.coroutines.Continuation;
import app.coroutines.impl.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(MappingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
