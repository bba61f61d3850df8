/*
 * Carries a suspended MappingCollector.emit call for the source collector, holding the resume
 * value and label between suspensions.
 */
package app.player3;

import app.me.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShortsCollectContinuation extends ContinuationImpl {
    public Object result;
    public final MappingCollector source;
    public int label;

    public ShortsCollectContinuation(MappingCollector source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The same frame object is given back to emit on every resume.
        return source.emit(null, this);
    }
}
