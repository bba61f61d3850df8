/*
 * Supplies IndexRepository objects from an IndexApi provider and an application-scope
 * CoroutineScope provider. get resolves both and passes them to newInstance.
 */
package com.veldevex.tube.data.index;

import kotlinx.coroutines.CoroutineScope;

import com.veldevex.tube.data.source.api.IndexApi;

import javax.inject.Provider;

public final class IndexRepository_Factory implements Provider {
    private final Provider apiProvider;
    private final Provider appScopeProvider;

    private IndexRepository_Factory(Provider apiProvider, Provider appScopeProvider) {
        this.apiProvider = apiProvider;
        this.appScopeProvider = appScopeProvider;
    }

    public static IndexRepository_Factory create(Provider apiProvider, Provider appScopeProvider) {
        return new IndexRepository_Factory(apiProvider, appScopeProvider);
    }

    public static IndexRepository newInstance(IndexApi indexApi, CoroutineScope coroutineScope) {
        return new IndexRepository(indexApi, coroutineScope);
    }

    @Override // javax.inject.Provider
    public IndexRepository get() {
        // Both providers are queried again on every call. The repository receives whatever scope
        // the scope provider yields, so work it launches on that scope lives as long as that scope
        // does.
        return newInstance((IndexApi) this.apiProvider.get(), (CoroutineScope) this.appScopeProvider.get());
    }
}
