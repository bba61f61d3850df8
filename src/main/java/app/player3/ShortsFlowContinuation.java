/*
 * Holds the resume value and label of a suspended MappingCollector.emit call made on the stored
 * source.
 */
package app.player3;

import app.me.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShortsFlowContinuation extends ContinuationImpl {
    public Object result;
    public final MappingCollector source;
    public int label;

    public ShortsFlowContinuation(MappingCollector source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit leaves the lower resume bits untouched.
        this.label |= Integer.MIN_VALUE;
        return source.emit(null, this);
    }
}
