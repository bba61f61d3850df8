/*
 * Assembles what a view-model factory needs for one activity: a fixed map naming each injectable
 * view-model class, and a builder made from the stored application and activity components.
 * buildViewModelMap makes a new map and a new builder on every call. It hands both, with the
 * constant 3, to ViewModelFactories.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import app.component.ModelFactoryHost;
import dagger.hilt.internal.GeneratedComponent;
import app.lifecycle.InjectionTarget;
import app.provider.MapProviderFactory;
import app.viewmodel.ViewModelFactories;

import app.ui.ViewModelEntryPoint;

public final class ViewModelComponent
        implements ViewModelEntryPoint,
        InjectionTarget,
        ModelFactoryHost,
        GeneratedComponent {
    public final ViewModelComponent selfReference = this;
    public final ApplicationComponent applicationComponent;
    /**
     * Parent component, read fresh from this field and given to the builder in buildViewModelMap.
     */
    public final ActivityComponent activityComponent;

    public ViewModelComponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    public final ViewModelFactories buildViewModelMap() {
        // Kept equal to the 23 keys put below so the builder is sized to fit; the builder only
        // rejects a negative count.
        int expectedSize = 23;
        ImmutableMap.Builder<String, Boolean> map = ImmutableMap.builderWithExpectedSize(expectedSize);
        // One Boolean.TRUE is shared by all entries, so the values carry no distinction between
        // classes; only the set of keys varies.
        Boolean enabled = Boolean.TRUE;
        // Keys are the class names of the injectable view models, as Class.getName() spells them
        map.put("app.profile2.SignInViewModel", enabled);
        map.put("app.playlist.ChannelDetailViewModel", enabled);
        map.put("app.profile.ProfileViewModel", enabled);
        map.put("app.downloads.ui.DownloadsViewModel", enabled);
        map.put("app.account.EditEmailViewModel", enabled);
        map.put("app.account.PasswordViewModel", enabled);
        map.put("app.account.PhoneUpdateViewModel", enabled);
        map.put("app.auth2.AuthViewModel", enabled);
        map.put("app.clicks.FavoritesViewModel", enabled);
        map.put("app.ui.FeaturedListViewModel", enabled);
        map.put("app.ui.HomeViewState", enabled);
        map.put("app.importflow.ImportViewModel", enabled);
        map.put("app.me.MeViewModel", enabled);
        map.put("app.approvals.ui.MySubmissionsViewModel", enabled);
        map.put("app.player2.PlayerViewModel", enabled);
        map.put("app.playlist.PlaylistDetailViewModel", enabled);
        map.put("app.profile2.UserProfileViewModel", enabled);
        map.put("app.profile.AccountViewModel", enabled);
        map.put("app.report.ReportViewModel", enabled);
        map.put("app.ui.FeedViewModel", enabled);
        map.put("app.auth2.SignInScreenViewModel", enabled);
        map.put("app.approvals.ui.SubmitContentViewModel", enabled);
        map.put("app.suggest.SuggestViewModel", enabled);
        // buildOrThrow throws IllegalArgumentException if any key was put twice, so adding a view
        // model means adding one new, distinct key.
        ImmutableMap<String, Boolean> immutableMap = map.buildOrThrow();
        MapProviderFactory mapProviderFactory = new MapProviderFactory(immutableMap);
        ActivityComponent activityComponent = this.activityComponent;
        ApplicationComponent applicationComponent = this.applicationComponent;
        // The builder receives both parent components; a new builder is made on each call rather
        // than reused.
        ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder(applicationComponent, activityComponent);
        return new ViewModelFactories(mapProviderFactory, componentBuilder, 3);
    }
}
