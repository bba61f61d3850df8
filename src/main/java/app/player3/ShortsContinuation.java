/*
 * Carries a suspended MeFragmentComponentBuilder.load call, keeping only the resume value and
 * label.
 */
package app.player3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShortsContinuation extends ContinuationImpl {
    public Object result;
    public final MeFragmentComponentBuilder source;
    public int label;

    public ShortsContinuation(MeFragmentComponentBuilder source, ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // load is static, so the builder is passed in explicitly together with this frame.
        return MeFragmentComponentBuilder.load(source, this);
    }
}
