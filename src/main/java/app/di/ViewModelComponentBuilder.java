package app.di;

/**
 * Carries the two parent components to the view-model component that the injecting factory builds
 * for each view model.
 */
public final class ViewModelComponentBuilder {
    public final ApplicationComponent applicationComponent;
    public final ActivityComponent activityComponent;

    public ViewModelComponentBuilder(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }
}
