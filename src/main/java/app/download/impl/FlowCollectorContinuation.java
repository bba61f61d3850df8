/*
 * Carries a suspended MappingCollector.emit call for the collector it was created with; resuming
 * stores the value and re-enters emit.
 */
package app.download.impl;

import app.me.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public Object result;
    public final MappingCollector collector;
    public int label;

    public FlowCollectorContinuation(MappingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes; the lower bits still name the resume point.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
