/*
 * Builds the view-model component, which holds the two parent components, one view model's
 * SavedStateHandle and twenty-three providers. Each provider is an ApplicationProvider that is
 * given the application component, this component and its own index from 0 to 22. The providers
 * for indexes 0 to 20 are used as they are, with no caching in this class. The two assisted
 * factories, indexes 21 and 22, are wrapped in SingleCheck.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * The view-model component: built once per injected view model with that view model's
 * SavedStateHandle. Each provider builds a new view model through ApplicationProvider; the two
 * assisted factories are kept once per component.
 */
public final class ProviderModule implements GeneratedComponent {
    /**
     * Parent components, kept so the providers built below can reach bindings that live above this
     * component.
     */
    public final ApplicationComponent applicationComponent;
    public final ActivityComponent activityComponent;
    /**
     * Belongs to the single view model this component is built for; a new component comes with a
     * new handle.
     */
    public final SavedStateHandle state;
    /**
     * Unscoped: each get() goes straight to the ApplicationProvider, and nothing is kept between
     * calls.
     */
    public final Provider signInViewModelProvider;
    public final Provider profileViewModelProvider;
    public final Provider downloadsViewModelProvider;
    public final Provider editEmailViewModelProvider;
    public final Provider passwordViewModelProvider;
    public final Provider phoneUpdateViewModelProvider;
    public final Provider authViewModelProvider;
    public final Provider favoritesViewModelProvider;
    public final Provider featuredListViewModelProvider;
    public final Provider homeViewStateProvider;
    public final Provider importViewModelProvider;
    public final Provider meViewModelProvider;
    public final Provider mySubmissionsViewModelProvider;
    public final Provider playerViewModelProvider;
    public final Provider userProfileViewModelProvider;
    public final Provider accountViewModelProvider;
    public final Provider reportViewModelProvider;
    public final Provider feedViewModelProvider;
    public final Provider signInScreenViewModelProvider;
    public final Provider submitContentViewModelProvider;
    public final Provider suggestViewModelProvider;
    /**
     * Wrapped in SingleCheck in the constructor: the first factory obtained is kept and handed out
     * on every later get().
     */
    public final Provider channelDetailViewModelFactory;
    public final Provider playlistDetailViewModelFactory;

    public ProviderModule(ApplicationComponent applicationComponent, ActivityComponent activityComponent, SavedStateHandle state) {
        // The parents and the handle are assigned before any provider is created, so they are
        // already set when this component is handed to the providers.
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
        this.state = state;
        // The index of each provider is the case of ApplicationProvider that builds it.
        this.signInViewModelProvider = new ApplicationProvider(applicationComponent, this, 0);
        this.profileViewModelProvider = new ApplicationProvider(applicationComponent, this, 1);
        this.downloadsViewModelProvider = new ApplicationProvider(applicationComponent, this, 2);
        this.editEmailViewModelProvider = new ApplicationProvider(applicationComponent, this, 3);
        this.passwordViewModelProvider = new ApplicationProvider(applicationComponent, this, 4);
        this.phoneUpdateViewModelProvider = new ApplicationProvider(applicationComponent, this, 5);
        this.authViewModelProvider = new ApplicationProvider(applicationComponent, this, 6);
        this.favoritesViewModelProvider = new ApplicationProvider(applicationComponent, this, 7);
        this.featuredListViewModelProvider = new ApplicationProvider(applicationComponent, this, 8);
        this.homeViewStateProvider = new ApplicationProvider(applicationComponent, this, 9);
        this.importViewModelProvider = new ApplicationProvider(applicationComponent, this, 10);
        this.meViewModelProvider = new ApplicationProvider(applicationComponent, this, 11);
        this.mySubmissionsViewModelProvider = new ApplicationProvider(applicationComponent, this, 12);
        this.playerViewModelProvider = new ApplicationProvider(applicationComponent, this, 13);
        this.userProfileViewModelProvider = new ApplicationProvider(applicationComponent, this, 14);
        this.accountViewModelProvider = new ApplicationProvider(applicationComponent, this, 15);
        this.reportViewModelProvider = new ApplicationProvider(applicationComponent, this, 16);
        this.feedViewModelProvider = new ApplicationProvider(applicationComponent, this, 17);
        this.signInScreenViewModelProvider = new ApplicationProvider(applicationComponent, this, 18);
        this.submitContentViewModelProvider = new ApplicationProvider(applicationComponent, this, 19);
        this.suggestViewModelProvider = new ApplicationProvider(applicationComponent, this, 20);
        // SingleCheck keeps the first value its provider returns, so each component holds only one
        // channel factory and one playlist factory.
        this.channelDetailViewModelFactory = SingleCheck.provider(new ApplicationProvider(applicationComponent, this, 21));
        this.playlistDetailViewModelFactory = SingleCheck.provider(new ApplicationProvider(applicationComponent, this, 22));
    }
}
