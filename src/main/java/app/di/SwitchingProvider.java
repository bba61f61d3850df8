package app.di;

import app.provider.Provider;

import com.veldevex.tube.data.me.work.RefreshSubscriptionsWorker_AssistedFactory_Impl;

public final class SwitchingProvider
        implements Provider {
    public final int providerId;
    public final Object module;

    public SwitchingProvider(Object module, int providerId) {
        this.providerId = providerId;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Id 0 makes a new WorkerFactoryHolder each call; any other id casts module, which throws
        // ClassCastException if module is not that factory.
        int id = this.providerId;
        if (id == 0) return
                new WorkerFactoryHolder(this);
        return (RefreshSubscriptionsWorker_AssistedFactory_Impl) this.module;
    }
}
