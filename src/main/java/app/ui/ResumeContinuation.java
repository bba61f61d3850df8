/*
 * Holds the suspension state for FeaturedListViewModel.loadSuspend. invokeSuspend saves the
 * result, sets the sign bit of label and calls loadSuspend again with the owner and itself.
 */
package app.ui;

import app.coroutines.impl.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public final FeaturedListViewModel owner;
    public Object result;
    public int label;

    public ResumeContinuation(FeaturedListViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FeaturedListViewModel.loadSuspend(this.owner, this);
    }
}
