/*
 * Carries a suspended CacheManager.refreshLocked call, saving the Mutex and the attempt counter so
 * both survive each suspension along with the resume point in label.
 */
package app.download.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class RefreshLockedContinuation extends ContinuationImpl {
    public Object result;
    public final CacheManager repository;
    public Mutex lock;
    public int attempt;
    public int label;

    public RefreshLockedContinuation(CacheManager repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // refreshLocked is an instance method, called on the stored repository.
        return repository.refreshLocked(this);
    }
}
