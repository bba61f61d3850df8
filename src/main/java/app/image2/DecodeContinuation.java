/*
 * Suspension frame for Fetcher.decode: on resume it stores the incoming value in result, sets the
 * sign bit on label and calls decode again with this frame as the continuation.
 */
package app.image2;

import frames.SuspendFrame;

public final class DecodeContinuation extends SuspendFrame {
    public final Fetcher owner;
    public Object result;
    public int label;

    public DecodeContinuation(Fetcher fetcher, SuspendFrame continuation) {
        super(continuation);
        this.owner = fetcher;
    }

    @Override // frames.SuspendFrame
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.decode(null, this);
    }
}
