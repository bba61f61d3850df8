/*
 * Keeps the request, repository and query of a suspended FetchHelper.fetchSafely call across
 * suspension. invokeSuspend stores the result, sets the sign bit of label and calls fetchSafely
 * again with itself.
 */
package app.ui;

import app.auth.AccountRepository;

import app.coroutines.impl.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final FetchHelper owner;
    public AccountRepository request;
    public Object result;
    public int label;
    public FetchHelper repository;
    public String query;

    public LoadContinuation(FetchHelper owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSafely(null, null, this);
    }
}
