/*
 * Keeps the collector and the resumed value. On invokeSuspend it stores that value, sets label's
 * sign bit and calls collector.emit again, passing itself.
 */
package app.player2;

public final class EmitContinuation extends jb.c_2 {
    public Object result;
    public final b5.j0_2 collector;
    public int label;

    public EmitContinuation(b5.j0_2 collector, hb.e_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
