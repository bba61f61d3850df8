package app.di;

import app.component.ActivityEntryPoint;
import app.component.ActivityInjector;
import app.generated.SelfInjector;
import app.provider.Provider;
import app.provider.ProviderWrapper;

public final class ActivityComponent
        implements ActivityInjector,
        ActivityEntryPoint,
        SelfInjector {
    public final ActivityComponent selfReference = this;
    public final ApplicationComponent applicationComponent;
    public final Provider workerProvider;

    public ActivityComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // The bare factory makes a new RetainedState per get(); consumers use workerProvider, the
        // ProviderWrapper.of result, not the factory itself.
        RetainedProviderFactory retainedProviderFactory = new RetainedProviderFactory();
        this.workerProvider = ProviderWrapper.of(retainedProviderFactory);
    }
}
