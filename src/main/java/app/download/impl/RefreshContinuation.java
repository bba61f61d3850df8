/*
 * Carries a suspended CacheManager.refresh call, keeping the resume value and label for the
 * repository it was made for.
 */
package app.download.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public final CacheManager repository;
    public int label;

    public RefreshContinuation(CacheManager repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // refresh is static, so the repository is passed explicitly.
        return CacheManager.refresh(repository, this);
    }
}
