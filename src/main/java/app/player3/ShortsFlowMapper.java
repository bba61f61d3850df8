/*
 * Flow over a StateFlow: each collect wraps the downstream collector in a new MappingCollector,
 * variant 6 for any nonzero mode and 5 for zero, and collects the source into that wrapper instead
 * of the original collector.
 */
package app.player3;

import app.me.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Collects the source state through a MappingCollector; the mode selects the mapping variant.
 */
public final class ShortsFlowMapper implements Flow {
    public final int mode;
    public final StateFlow source;

    public ShortsFlowMapper(StateFlow source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        if (this.mode != 0) {
            MappingCollector mapped = new MappingCollector(collector, 6);
            ((Flow) source).collect(mapped, continuation);
            // The return of source.collect is ignored and suspension is always reported;
            // collecting a StateFlow never completes normally, so the outcome reaches the caller
            // only through the continuation.
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        } else {
            MappingCollector mapped = new MappingCollector(collector, 5);
            ((Flow) source).collect(mapped, continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
