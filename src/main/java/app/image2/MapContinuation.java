package app.image2;

import app.diskcache.EditorHandle;

import frames.SuspendFrame;

/**
 * Suspension frame for Fetcher.map that keeps map's working values between suspensions and
 * re-enters map with itself when resumed.
 */
public final class MapContinuation extends SuspendFrame {
    public Object data;
    public Object key;
    public final Fetcher owner;
    public EditorHandle resultHolder;
    public Fetcher fetcher;
    public int label;

    public MapContinuation(Fetcher fetcher, SuspendFrame continuation) {
        super(continuation);
        this.owner = fetcher;
    }

    @Override // frames.SuspendFrame
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // The OR sets bit 31 and leaves the lower bits unchanged, so a label of 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.map(this);
    }
}
