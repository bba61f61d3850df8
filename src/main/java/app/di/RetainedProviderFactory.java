package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;

public final class RetainedProviderFactory
        implements Provider {
    /**
     * Returns a new RetainedLifecycleImpl on every call; ActivityComponent wraps this factory rather than
     * calling it directly.
     */
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
