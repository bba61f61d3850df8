package app.di;

import app.component.ActivityEntryPoint;
import app.component.ActivityInjector;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class ActivityComponent
        implements ActivityInjector,
        ActivityEntryPoint,
        GeneratedComponent {
    public final ActivityComponent selfReference = this;
    public final ApplicationComponent applicationComponent;
    public final Provider workerProvider;

    public ActivityComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // The bare factory makes a new RetainedLifecycleImpl per get(); consumers use workerProvider,
        // the DoubleCheck.provider result, not the factory itself.
        RetainedProviderFactory retainedProviderFactory = new RetainedProviderFactory();
        this.workerProvider = DoubleCheck.provider(retainedProviderFactory);
    }
}
