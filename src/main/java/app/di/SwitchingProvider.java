/*
 * Provider that picks its result by id. Id 0 builds a new WorkerFactoryHolder around itself, and
 * any other id returns the module cast to RefreshSubscriptionsWorkerFactory.
 */
package app.di;

import javax.inject.Provider;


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
        int id = this.providerId;
        if (id == 0) return
                new WorkerFactoryHolder(this);
        return (RefreshSubscriptionsWorkerFactory) this.module;
    }
}
