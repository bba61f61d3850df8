/*
 * Supplies application-level objects through a single Provider whose index, fixed at construction,
 * picks what get builds. Each get call constructs a fresh view model or factory. Its dependencies
 * come from the ApplicationComponent's providers and, for two of the view models, from the state
 * held by the ProviderModule. The two factory cases pass this provider itself along, so those
 * factories can reach the same component when they are later asked to create. An index outside 0
 * to 22 fails with an AssertionError carrying that index.
 */
package app.di;

import app.clicks.FavoritesViewModel;

import app.profile2.SignInViewModel;
import app.profile2.UserProfileViewModel;

import app.profile.AccountViewModel;
import app.profile.ProfileViewModel;

import app.account.EditEmailViewModel;
import app.account.PasswordViewModel;
import app.account.PhoneUpdateViewModel;

import app.auth2.AuthViewModel;
import app.auth2.SignInScreenViewModel;

import app.auth.AccountRepository;
import app.auth.AuthRepository;

import app.ui.FeaturedListViewModel;
import app.ui.FeedViewModel;
import app.ui.HomeViewState;

import app.suggest.SuggestViewModel;

import app.importflow.ImportViewModel;

import app.me.MeViewModel;

import app.approvals.ui.MySubmissionsViewModel;
import app.approvals.ui.SubmitContentViewModel;

import app.player2.PlayerViewModel;

import app.report.ReportViewModel;

import dagger.hilt.android.internal.Contexts;

import app.downloads.ui.DownloadsViewModel;

import app.download.impl.CacheManager;

import app.metrics.MetricsCollector;
import app.metrics.PlaybackEventListener;

import javax.inject.Provider;

import com.veldevex.tube.data.account.AccountService;
import com.veldevex.tube.data.account.AccountUpdateRepository;
import com.veldevex.tube.data.account.LocalAccountDataWiper;
import com.veldevex.tube.data.approvals.MySubmissionsRepository;
import com.veldevex.tube.data.extractor.DubAudioEnumerator;
import com.veldevex.tube.data.extractor.DubAudioResolver;
import com.veldevex.tube.data.extractor.ExtractorClient;
import com.veldevex.tube.data.filters.FilterManager;
import com.veldevex.tube.data.importflow.YouTubeImportRepository;
import com.veldevex.tube.data.local.FavoritesRepository;
import com.veldevex.tube.data.me.MeFeedRepository;
import com.veldevex.tube.data.playlist.PlaylistDetailRepository;
import com.veldevex.tube.data.report.ReportRepository;
import com.veldevex.tube.data.search.YouTubeSearchRepository;
import com.veldevex.tube.data.source.ContentService;
import com.veldevex.tube.data.subscriptions.SubscriptionRepository;
import com.veldevex.tube.data.youtube.YouTubeAuthManager;
import com.veldevex.tube.data.youtube.YouTubeImportRemoteSource;
import com.veldevex.tube.player.ExtractionRateLimiter;
import com.veldevex.tube.player.PlayerRepository;
import com.veldevex.tube.player.StreamPrefetchService;
import com.veldevex.tube.player.SyntheticDashMpdRegistry;
import com.google.firebase.auth.FirebaseAuth;

public final class ApplicationProvider
        implements Provider {
    /**
     * Source of every dependency except providerModule.state; each case reads the providers it
     * needs from here on every call.
     */
    public final ApplicationComponent component;
    /**
     * Only cases 8 and 6 read it, and both pass its state field straight into the view model.
     */
    public final ProviderModule module;
    /**
     * Fixed per instance, so a given ApplicationProvider always yields the same kind of object;
     * valid values are 0 through 22.
     */
    public final int providerIndex;

    public ApplicationProvider(ApplicationComponent applicationComponent, ProviderModule providerModule, int providerIndex) {
        this.component = applicationComponent;
        this.module = providerModule;
        this.providerIndex = providerIndex;
    }

    @Override
    public final Object get() {
        ProviderModule providerModule = this.module;
        ApplicationComponent applicationComponent = this.component;
        int index = this.providerIndex;
        // Each case constructs a new object per get call, calling each needed provider's get in
        // argument order. Whether those dependencies are shared depends on each provider, not on
        // this switch.
        switch (index) {
            // Listed first but still chosen only when no case matches, for example index 23 or -1;
            // the AssertionError carries the index as its message.
            default:
                AssertionError assertionError = new AssertionError(index);
                throw assertionError;
            // Cases 22 and 21 return factories that hold this provider instead of view models. The
            // view model can then be made later with an argument known only at that point, as
            // ChannelPageFactory does with a channel id.
            case 22:
                return new PlaylistComponentFactory(this);
            case 21:
                return new ChannelPageFactory(this);
            case 20:
                return new SuggestViewModel((YouTubeSearchRepository) applicationComponent.youTubeSearchRepository.get());
            case 19:
                return new SubmitContentViewModel((MySubmissionsRepository) applicationComponent.mySubmissionsRepository.get(), (ContentService) applicationComponent.contentService.get());
            case 18:
                // authRepository is cast to AuthRepository here and in cases 14, 6, 1 and 0.
                return new SignInScreenViewModel((AuthRepository) applicationComponent.authRepository.get(), (AccountService) applicationComponent.accountService.get());
            case 17:
                // contentService, used here alone, also feeds cases 19, 13, 9 and 8.
                return new FeedViewModel((ContentService) applicationComponent.contentService.get());
            case 16:
                return new ReportViewModel((ReportRepository) applicationComponent.reportRepository.get());
            // The FirebaseAuth instance comes from the same firebaseAuth provider used by cases
            // 14, 6, 4, 3 and 0.
            case 15:
                return new AccountViewModel((AccountRepository) applicationComponent.accountRepository.get(), (AccountUpdateRepository) applicationComponent.accountUpdateRepository.get(), (FirebaseAuth) applicationComponent.firebaseAuth.get());
            case 14:
                // Unlike cases 9 and 8, the Context here is passed unwrapped, straight from
                // appModule.
                return new UserProfileViewModel((AccountRepository) applicationComponent.accountRepository.get(), (FirebaseAuth) applicationComponent.firebaseAuth.get(), applicationComponent.appModule.context, (AuthRepository) applicationComponent.authRepository.get());
            case 13:
                // Thirteen arguments in constructor order; playerSettings is read as CacheManager,
                // extractorMetrics as PlaybackEventListener and playbackEngine as MetricsCollector.
                return new PlayerViewModel((PlayerRepository) applicationComponent.playerRepository.get(), (CacheManager) applicationComponent.playerSettings.get(), (PlaylistDetailRepository) applicationComponent.playlistDetailRepository.get(), (ExtractionRateLimiter) applicationComponent.extractionRateLimiter.get(), (StreamPrefetchService) applicationComponent.streamPrefetchService.get(), (FavoritesRepository) applicationComponent.favoritesRepository.get(), (PlaybackEventListener) applicationComponent.extractorMetrics.get(), (MetricsCollector) applicationComponent.playbackEngine.get(), (SyntheticDashMpdRegistry) applicationComponent.syntheticDashMpdRegistry.get(), (ExtractorClient) applicationComponent.extractorClient.get(), (DubAudioEnumerator) applicationComponent.dubAudioEnumerator.get(), (DubAudioResolver) applicationComponent.dubAudioResolver.get(), (ContentService) applicationComponent.contentService.get());
            case 12:
                // Shares the mySubmissionsRepository provider with case 19.
                return new MySubmissionsViewModel((MySubmissionsRepository) applicationComponent.mySubmissionsRepository.get());
            case 11:
                // favoritesRepository is also read by cases 13 and 7, and accountRepository by
                // cases 15, 14 and 5.
                return new MeViewModel((SubscriptionRepository) applicationComponent.subscriptionRepository.get(), (MeFeedRepository) applicationComponent.meFeedRepository.get(), (FavoritesRepository) applicationComponent.favoritesRepository.get(), (AccountRepository) applicationComponent.accountRepository.get());
            case 10:
                return new ImportViewModel((YouTubeAuthManager) applicationComponent.youTubeAuthManager.get(), (YouTubeImportRemoteSource) applicationComponent.youTubeImportRemoteSource.get(), (YouTubeImportRepository) applicationComponent.youTubeImportRepository.get());
            case 9:
                // Cases 9 and 8 take their first argument, the Application, from the app Context,
                // not from a provider.
                return new HomeViewState(Contexts.getApplication(applicationComponent.appModule.context), (ContentService) applicationComponent.contentService.get(), (FilterManager) applicationComponent.filterManager.get());
            case 8:
                // The third argument is providerModule.state, a plain field rather than a
                // provider, so the view model receives whatever state holds at the moment of the
                // call.
                return new FeaturedListViewModel(Contexts.getApplication(applicationComponent.appModule.context), (ContentService) applicationComponent.contentService.get(), providerModule.state);
            case 7:
                return new FavoritesViewModel((FavoritesRepository) applicationComponent.favoritesRepository.get());
            case 6:
                // Like case 8, takes providerModule.state as its last argument, after three
                // provider results.
                return new AuthViewModel((FirebaseAuth) applicationComponent.firebaseAuth.get(), (AuthRepository) applicationComponent.authRepository.get(), (AccountService) applicationComponent.accountService.get(), providerModule.state);
            case 5:
                // Receives the raw app Context, as case 14 does.
                return new PhoneUpdateViewModel(applicationComponent.appModule.context, (AccountUpdateRepository) applicationComponent.accountUpdateRepository.get(), (AccountRepository) applicationComponent.accountRepository.get());
            case 4:
                return new PasswordViewModel((FirebaseAuth) applicationComponent.firebaseAuth.get());
            case 3:
                return new EditEmailViewModel((FirebaseAuth) applicationComponent.firebaseAuth.get(), (AccountService) applicationComponent.accountService.get());
            case 2:
                // Uses the same playerSettings provider as case 13, read as CacheManager in both.
                return new DownloadsViewModel((CacheManager) applicationComponent.playerSettings.get());
            case 1:
                // Both AuthRepository arguments come from authRepository, a DoubleCheck provider, so they
                // are one object.
                return new ProfileViewModel((AccountService) applicationComponent.accountService.get(), (LocalAccountDataWiper) applicationComponent.localAccountDataWiper.get(), (AuthRepository) applicationComponent.authRepository.get(), (AuthRepository) applicationComponent.authRepository.get());
            // Case 0 has no statement, so it leaves the switch and falls to the return below.
            // Every other case returns or throws, so only index 0 reaches that line.
            case 0:
        }
        return new SignInViewModel((FirebaseAuth) applicationComponent.firebaseAuth.get(), (AuthRepository) applicationComponent.authRepository.get());
    }
}
