package app.di;

import app.lifecycle.RetainedState;
import app.provider.Provider;

public final class RetainedProviderFactory
        implements Provider {
    /**
     * Returns a new RetainedState on every call; ActivityComponent wraps this factory rather than
     * calling it directly.
     */
    @Override
    public final Object get() {
        return new RetainedState();
    }
}
