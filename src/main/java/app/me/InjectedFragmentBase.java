/*
 * Gives the app's screen fragments one injection-aware base: each override switches on the integer
 * kind fixed at construction, and kinds with no case of their own take the default branch. On
 * attach, the base fragment is attached first, then a context wrapper is lazily built along with a
 * flag for the get-context fix, and finally the concrete subclass's fields are filled once from
 * the application component's providers. The component comes from a single lazily created holder
 * behind double-checked locking, so every kind and helper shares one creation path. Inflaters and
 * view-model factories are wrapped on each request so views and view models see the same scope.
 */
package app.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.channel.tabs.ChannelAboutTabFragment;
import app.channel.tabs.ChannelLiveTabFragment;
import app.channel.tabs.ChannelPlaylistsTab;
import app.channel.tabs.ChannelShortsTabFragment;
import app.channel.tabs.ChannelVideosFragment;
import com.veldevex.tube.ui.auth.EmailVerificationFragment;
import com.veldevex.tube.ui.auth.SignInFragment;
import com.veldevex.tube.ui.bootstrap.AgeIneligibleFragment;
import com.veldevex.tube.ui.bootstrap.ProfileBootstrapFragment;
import com.veldevex.tube.ui.categories.CategoriesFragment;
import com.veldevex.tube.ui.categories.SubcategoriesFragment;
import com.veldevex.tube.ui.favorites.FavoritesFragment;
import com.veldevex.tube.ui.me.submissions.MySubmissionsFragment;
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment;
import com.veldevex.tube.ui.settings.SettingsFragment;
import com.veldevex.tube.data.extractor.DubAudioEnumerator;
import com.veldevex.tube.data.extractor.DubAudioResolver;
import com.veldevex.tube.data.filters.FilterManager;
import com.veldevex.tube.data.local.FavoritesRepository;
import com.veldevex.tube.data.me.work.RefreshScheduler;
import com.veldevex.tube.data.source.ContentService;
import com.veldevex.tube.data.subscriptions.SubscriptionLimitGuard;
import com.veldevex.tube.data.subscriptions.SubscriptionRepository;
import com.veldevex.tube.play.R;
import com.veldevex.tube.player.AdaptiveBufferPolicy;
import com.veldevex.tube.player.ColdStartQualityChooser;
import com.veldevex.tube.player.DashSourceBuilder;
import com.veldevex.tube.player.HlsPoisonRegistry;
import com.veldevex.tube.player.MediaSessionMetadataManager;
import com.veldevex.tube.player.NeverFreezeTrackSelectionFactory;
import com.veldevex.tube.player.PlaybackFeatureFlags;
import com.veldevex.tube.player.PlayerRepository;
import com.veldevex.tube.player.SegmentDataSourceFactoryProvider;
import com.veldevex.tube.player.StreamPrefetchService;
import com.veldevex.tube.player.StreamRequestTelemetry;
import com.veldevex.tube.player.SyntheticDashMpdRegistry;
import com.veldevex.tube.ui.ChannelsFragmentNew;
import com.veldevex.tube.ui.FeaturedListFragment;
import com.veldevex.tube.ui.HomeFragment;
import com.veldevex.tube.ui.MainShellFragment;
import com.veldevex.tube.ui.OnboardingFragment;
import com.veldevex.tube.ui.PlaylistsFragmentNew;
import com.veldevex.tube.ui.SearchFragment;
import com.veldevex.tube.ui.SplashFragment;
import com.veldevex.tube.ui.VideosFragmentNew;
import com.veldevex.tube.ui.detail.ChannelDetailFragment;
import com.veldevex.tube.ui.detail.PlaylistDetailFragment;
import com.veldevex.tube.ui.me.MeFragment;
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment;
import com.veldevex.tube.ui.me.profile.ProfileFragment;
import com.veldevex.tube.ui.player.PlayerFragment;
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment;

import app.account.AccountPrefs;
import app.auth.AuthRepository;
import app.di.ApplicationComponent;
import app.di.ServiceComponent;
import app.di.WorkerFactoryHolder;
import app.download.impl.CacheManager;
import app.fragment.ComponentHolder;
import app.fragment.FragmentContextWrapper;
import app.importflow.ImportFragmentComponent;
import app.player2.PlayerFragmentComponent;
import app.player3.ShortsPlayerFragmentComponent;
import app.playlist.ChannelDetailFragmentComponent;
import app.playlist.PlaylistDetailFragmentComponent;
import app.profile.ProfileFragmentComponent;
import app.support.FragmentHelper;
import app.ui.ChannelsFragmentComponent;
import app.ui.FeaturedListFragmentComponent;
import app.ui.HomeFragmentComponent;
import app.ui.PlaylistsFragmentComponent;
import app.ui.SearchFragmentComponent;
import app.ui.VideosFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Shared injection base for the app's fragments; {@code kind} selects the
 * layout and which members are injected into the concrete fragment.
 */
public abstract class InjectedFragmentBase extends
        Fragment implements
        GeneratedComponentManager<Object> {
    /**
     * Selects the concrete fragment in every switch: 0 MeFragment, 1 ImportFromYouTubeFragment, 2
     * ProfileFragment, 3 PlayerFragment, 4 ShortsPlayerFragment, 5 ChannelsFragmentNew, 6
     * FeaturedListFragment, 7 HomeFragment, 8 PlaylistsFragmentNew, 9 SearchFragment, 10
     * VideosFragmentNew, 11 ChannelDetailFragment, 13 SplashFragment, 14 OnboardingFragment, 15
     * MainShellFragment, 16 SignInFragment, 17 EmailVerificationFragment, 18
     * ProfileBootstrapFragment, 19 AgeIneligibleFragment, 20 CategoriesFragment, 21
     * SubcategoriesFragment, 22 SettingsFragment, 23 FavoritesFragment, 24 MySubmissionsFragment,
     * 25 SuggestContentFragment, 26 ChannelVideosFragment, 27 ChannelLiveTabFragment, 28
     * ChannelShortsTabFragment, 29 ChannelAboutTabFragment, 30 ChannelPlaylistsTab, and any other
     * value PlaylistDetailFragment. A subclass must pass the value that matches its own type, or the
     * casts during injection throw.
     */
    public final int kind;
    /**
     * Holder of the generated component, created on first request by whichever generatedComponent
     * branch or componentFor helper runs first. It is volatile so the unlocked null check in the
     * double-checked pattern sees a fully published holder built on another thread.
     */
    public volatile ComponentHolder generatedComponentManager;
    /**
     * Monitor for creating the holder; a dedicated final object, so the creation lock never
     * contends with other code that synchronizes on the fragment itself.
     */
    public final Object componentLock;
    /**
     * Wrapper around the platform context, built on the first attach and returned by getContext
     * from then on. Nothing in this class sets it back to null, so once set it stays for the life
     * of the instance.
     */
    public FragmentContextWrapper contextWrapper;
    /**
     * Taken from FragmentHelper.isGetContextFixDisabled when the wrapper is built. While false,
     * getContext returns null whenever the platform context is null; while true, the cached
     * wrapper is returned even then.
     */
    public boolean disableGetContext;
    /**
     * Once-only guard for member injection: both onAttach overloads reach the injection code, and
     * only the first call does any work. It is set before the casts and provider calls, so if one
     * of them throws, later attaches skip the block rather than retry it.
     */
    public boolean injected;

    /**
     * The layout is chosen through a static call because an argument to super may not read
     * instance fields. It is therefore fixed at construction; for example kind 4 passes
     * fragment_shorts_player and kind 12 passes fragment_playlist_detail.
     */
    public InjectedFragmentBase(int kind) {
        super(layoutForKind(kind));
        this.kind = kind;
        // Both flags start false, so before the first attach getContext returns null whenever the
        // platform context is null.
        disableGetContext = false;
        componentLock = new Object();
        injected = false;
    }

    /**
     * Kinds 0 to 2 and every kind without a case build the holder inline; kinds 3 to 11 call
     * componentFor helpers that run the same double-checked code on the same field. Whichever path
     * runs first creates the holder, and every later call on any path returns its component.
     */
    @Override
    public final Object generatedComponent() {
        switch (kind) {
        default: {
            // The first check runs without the lock, so calls after the holder exists never
            // synchronize.
            if (generatedComponentManager == null) {
                synchronized (componentLock) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each creating a holder; only the first thread to enter assigns it.
                    if (generatedComponentManager == null) {
                        generatedComponentManager = new ComponentHolder(this);
                    }
                }
            }
            // The field is known non-null here; how the component itself is produced is left to
            // the holder.
            return generatedComponentManager.generatedComponent();
        }
        // Kinds 0, 1 and 2 repeat the default branch word for word, so all four build the same
        // holder.
        case 0: {
            if (generatedComponentManager == null) {
                synchronized (componentLock) {
                    if (generatedComponentManager == null) {
                        generatedComponentManager = new ComponentHolder(this);
                    }
                }
            }
            return generatedComponentManager.generatedComponent();
        }
        case 1: {
            if (generatedComponentManager == null) {
                synchronized (componentLock) {
                    if (generatedComponentManager == null) {
                        generatedComponentManager = new ComponentHolder(this);
                    }
                }
            }
            return generatedComponentManager.generatedComponent();
        }
        case 2: {
            if (generatedComponentManager == null) {
                synchronized (componentLock) {
                    if (generatedComponentManager == null) {
                        generatedComponentManager = new ComponentHolder(this);
                    }
                }
            }
            return generatedComponentManager.generatedComponent();
        }
        // Kinds 3 to 11 delegate to helpers with identical bodies; kinds 12 to 30 use the default
        // branch.
        case 3:
            return componentForPlayer();
        case 4:
            return componentForShorts();
        case 5:
            return componentForChannels();
        case 6:
            return componentForFeatured();
        case 7:
            return componentForHome();
        case 8:
            return componentForPlaylists();
        case 9:
            return componentForSearch();
        case 10:
            return componentForVideos();
        case 11:
            return componentForChannelDetail();
        }
    }

    /**
     * Hands out the injecting wrapper instead of the platform context. The default branch serves
     * kind 12, kinds 13 to 30 and any value outside the listed cases, and every numbered branch
     * performs the same two steps with its own ensure method.
     */
    @Override
    public final Context getContext() {
        switch (kind) {
        default: {
            // Null is returned only when the platform context is null and the fix is not disabled.
            // Trace: before any attach the flag is false, so the answer is null; after an attach
            // that set the flag to true, a null platform context still yields the cached wrapper.
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            // On every path past the check the wrapper either already exists or the platform
            // context is non-null, so the ensure call never wraps a null base here. The ensure
            // call does nothing after the first attach, and the cached wrapper is returned.
            ensureContextWrapperPlaylistDetail();
            return contextWrapper;
        }
        // Numbered branches differ from the default only in the ensure method they call, and all
        // ensure methods have the same body.
        case 0: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperMe();
            return contextWrapper;
        }
        case 1: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperImport();
            return contextWrapper;
        }
        case 2: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperProfile();
            return contextWrapper;
        }
        case 3: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperPlayer();
            return contextWrapper;
        }
        case 4: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperShorts();
            return contextWrapper;
        }
        case 5: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperChannels();
            return contextWrapper;
        }
        case 6: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperFeatured();
            return contextWrapper;
        }
        case 7: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperHome();
            return contextWrapper;
        }
        case 8: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperPlaylists();
            return contextWrapper;
        }
        case 9: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperSearch();
            return contextWrapper;
        }
        case 10: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperVideos();
            return contextWrapper;
        }
        case 11: {
            if (super.getContext() == null && !disableGetContext) {
                return null;
            }
            ensureContextWrapperChannelDetail();
            return contextWrapper;
        }
        }
    }

    /**
     * Attach entry point taking a Context; each branch attaches the base fragment, ensures the
     * wrapper and then injects. Kinds 1 and 2 inject inline instead of calling
     * injectFragmentMembers, and all kinds without a case here go through the default branch,
     * whose injection call switches on kind again.
     */
    @Override
    public final void onAttach(Context context) {
        switch (kind) {
        default: {
            // The base attach runs first; the ensure step below then takes super.getContext() as
            // the wrapper's base.
            super.onAttach(context);
            ensureContextWrapperPlaylistDetail();
            // This branch serves kinds 12 to 30 and unlisted values; the switch inside
            // injectFragmentMembers picks the concrete type, so kind 20 fills CategoriesFragment
            // even though this branch calls the playlist-detail ensure method.
            injectFragmentMembers();
            return;
        }
        case 0: {
            super.onAttach(context);
            ensureContextWrapperMe();
            injectFragmentMembers();
            return;
        }
        // Kind 1 keeps its injection inline; its guard shares the injected flag with
        // injectFragmentMembers.
        case 1: {
            super.onAttach(context);
            ensureContextWrapperImport();
            // A second attach finds the flag already true and skips this block.
            if (!injected) {
                injected = true;
                // No fields are assigned for this kind. The cast of the component, the cast of
                // this and the getClass call, which throws NullPointerException on a null
                // reference, still make the attach fail at once if the component or subclass type
                // does not match.
                ImportFragmentComponent importComponent = (ImportFragmentComponent) generatedComponent();
                ImportFromYouTubeFragment fragment = (ImportFromYouTubeFragment) this;
                importComponent.getClass();
            }
            return;
        }
        // Kind 2 follows the same inline pattern as kind 1: casts only, no field assignments.
        case 2: {
            super.onAttach(context);
            ensureContextWrapperProfile();
            if (!injected) {
                injected = true;
                ProfileFragmentComponent profileComponent = (ProfileFragmentComponent) generatedComponent();
                ProfileFragment fragment = (ProfileFragment) this;
                profileComponent.getClass();
            }
            return;
        }
        case 3: {
            super.onAttach(context);
            ensureContextWrapperPlayer();
            injectFragmentMembers();
            return;
        }
        case 4: {
            super.onAttach(context);
            ensureContextWrapperShorts();
            injectFragmentMembers();
            return;
        }
        case 5: {
            super.onAttach(context);
            ensureContextWrapperChannels();
            injectFragmentMembers();
            return;
        }
        case 6: {
            super.onAttach(context);
            ensureContextWrapperFeatured();
            injectFragmentMembers();
            return;
        }
        case 7: {
            super.onAttach(context);
            ensureContextWrapperHome();
            injectFragmentMembers();
            return;
        }
        case 8: {
            super.onAttach(context);
            ensureContextWrapperPlaylists();
            injectFragmentMembers();
            return;
        }
        case 9: {
            super.onAttach(context);
            ensureContextWrapperSearch();
            injectFragmentMembers();
            return;
        }
        case 10: {
            super.onAttach(context);
            ensureContextWrapperVideos();
            injectFragmentMembers();
            return;
        }
        case 11: {
            super.onAttach(context);
            ensureContextWrapperChannelDetail();
            injectFragmentMembers();
            return;
        }
        }
    }

    /**
     * Each call clones the base inflater with a new FragmentContextWrapper built from that
     * inflater and this fragment, so views inflated by the fragment see the wrapping context. This
     * wrapper is built fresh on every call and is not the contextWrapper field; every branch does
     * the same.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (kind) {
        default: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 0: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 1: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 2: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 3: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 4: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 5: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 6: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 7: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 8: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 9: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 10: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        case 11: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }
        }
    }

    /**
     * Every branch wraps the base default view-model factory through FragmentHelper with this
     * fragment, so view models obtained without an explicit factory go through the helper's
     * wrapper.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (kind) {
        default: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 0: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 1: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 2: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 3: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 4: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 5: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 6: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 7: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 8: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 9: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 10: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 11: {
            return FragmentHelper.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
        }
    }

    /**
     * Activity-taking attach overload; it repeats the Context overload's sequence, adding a check
     * that any cached wrapper belongs to this same activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (kind) {
        default: {
            super.onAttach(activity);
            // On a first attach contextWrapper is null and the check passes. On a later attach it
            // passes only when the activity unwrapped from the cached wrapper is this exact
            // instance, compared by reference; otherwise the check throws with the message shown,
            // before the wrapper or injection steps run.
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            // As in the Context overload, the ensure call does nothing once a wrapper exists, so a
            // repeated attach to the same activity keeps the first wrapper.
            ensureContextWrapperPlaylistDetail();
            injectFragmentMembers();
            return;
        }
        case 0: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperMe();
            injectFragmentMembers();
            return;
        }
        // Kind 1 again injects inline with the same guard, so whichever overload runs first does
        // the casts and the other skips them.
        case 1: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperImport();
            if (!injected) {
                injected = true;
                ImportFragmentComponent importComponent = (ImportFragmentComponent) generatedComponent();
                ImportFromYouTubeFragment fragment = (ImportFromYouTubeFragment) this;
                importComponent.getClass();
            }
            return;
        }
        case 2: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperProfile();
            if (!injected) {
                injected = true;
                ProfileFragmentComponent profileComponent = (ProfileFragmentComponent) generatedComponent();
                ProfileFragment fragment = (ProfileFragment) this;
                profileComponent.getClass();
            }
            return;
        }
        case 3: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperPlayer();
            injectFragmentMembers();
            return;
        }
        case 4: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperShorts();
            injectFragmentMembers();
            return;
        }
        case 5: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperChannels();
            injectFragmentMembers();
            return;
        }
        case 6: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperFeatured();
            injectFragmentMembers();
            return;
        }
        case 7: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperHome();
            injectFragmentMembers();
            return;
        }
        case 8: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperPlaylists();
            injectFragmentMembers();
            return;
        }
        case 9: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperSearch();
            injectFragmentMembers();
            return;
        }
        case 10: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperVideos();
            injectFragmentMembers();
            return;
        }
        case 11: {
            super.onAttach(activity);
            Preconditions.checkState(
                contextWrapper == null
                    || ComponentHolder.unwrapActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            ensureContextWrapperChannelDetail();
            injectFragmentMembers();
            return;
        }
        }
    }

    /**
     * Builds the wrapper only when none exists; later calls change nothing. It reads
     * super.getContext() because the overridden getContext calls these ensure methods and would
     * otherwise re-enter them.
     */
    public void ensureContextWrapperProfile() {
        if (contextWrapper == null) {
            // Bypasses this class's override to get the platform's own context as the base.
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            // The flag is stored in the same step as the wrapper, so the pair is never half set;
            // getContext relies on the flag only being true once a wrapper exists.
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same lazy creation as ensureContextWrapperProfile, reached for kind 3.
     */
    public void ensureContextWrapperPlayer() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same lazy creation, reached for kind 4.
     */
    public void ensureContextWrapperShorts() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same lazy creation, reached for kind 8.
     */
    public void ensureContextWrapperPlaylists() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same lazy creation, reached for kind 9.
     */
    public void ensureContextWrapperSearch() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same lazy creation, reached for kind 10.
     */
    public void ensureContextWrapperVideos() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same lazy creation, reached for kind 5.
     */
    public void ensureContextWrapperChannels() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same lazy creation, reached for kind 6.
     */
    public void ensureContextWrapperFeatured() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same lazy creation, reached for kind 11.
     */
    public void ensureContextWrapperChannelDetail() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached from every default branch, so this is the ensure method used by kind 12, kinds 13 to
     * 30 and any unlisted value.
     */
    public void ensureContextWrapperPlaylistDetail() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same lazy creation, reached for kind 7.
     */
    public void ensureContextWrapperHome() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same lazy creation, reached for kind 0.
     */
    public void ensureContextWrapperMe() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same lazy creation, reached for kind 1.
     */
    public void ensureContextWrapperImport() {
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper =
                new FragmentContextWrapper(base, this);
            disableGetContext =
                FragmentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Fills the concrete fragment's fields once per instance, switching on kind; every field takes
     * the result of a provider's get call. Kinds 1 and 2 have no case because onAttach handles
     * them itself, and kind 12, negative kinds and kinds above 30 take the default branch as a
     * playlist detail fragment.
     */
    public void injectFragmentMembers() {
        switch (kind) {
        default: {
            // The flag is set before any cast or provider call, so if one throws, a later call
            // returns without trying again.
            if (!injected) {
                injected = true;
                // The component must implement the kind-specific interface and also be a
                // ServiceComponent, or one of these casts throws.
                PlaylistDetailFragmentComponent playlistDetailComponent = (PlaylistDetailFragmentComponent) generatedComponent();
                PlaylistDetailFragment fragment = (PlaylistDetailFragment) this;
                // Only the application component is read; the kind-specific component serves here
                // as the route to it.
                ApplicationComponent bc = ((ServiceComponent) playlistDetailComponent).applicationComponent;
                // cacheManager is filled from the provider named playerSettings, cast to
                // CacheManager; the short-video kind below uses the same provider for its
                // cacheProvider field.
                fragment.cacheManager = (CacheManager) bc.playerSettings.get();
                fragment.prefetchService = (StreamPrefetchService) bc.streamPrefetchService.get();
                fragment.subscriptionRepository = (SubscriptionRepository) bc.subscriptionRepository.get();
                fragment.featureFlags = (PlaybackFeatureFlags) bc.playbackFeatureFlags.get();
            }
            return;
        }
        // Kind 0 fills five fields, all from the application component.
        case 0: {
            if (!injected) {
                injected = true;
                MeFragmentComponentBuilder meComponent = (MeFragmentComponentBuilder) generatedComponent();
                MeFragment fragment = (MeFragment) this;
                ApplicationComponent bc = ((ServiceComponent) meComponent).applicationComponent;
                fragment.refreshScheduler = (RefreshScheduler) bc.refreshScheduler.get();
                fragment.favoritesRepository = (FavoritesRepository) bc.favoritesRepository.get();
                fragment.authRepository = (AuthRepository) bc.authRepository.get();
                fragment.prefetchService = (StreamPrefetchService) bc.streamPrefetchService.get();
                fragment.featureFlags = (PlaybackFeatureFlags) bc.playbackFeatureFlags.get();
            }
            return;
        }
        // The player kind fills ten fields, more than any other kind, all from the application
        // component.
        case 3: {
            if (!injected) {
                injected = true;
                PlayerFragmentComponent playerComponent = (PlayerFragmentComponent) generatedComponent();
                PlayerFragment fragment = (PlayerFragment) this;
                ApplicationComponent bc = ((ServiceComponent) playerComponent).applicationComponent;
                fragment.mediaSessionMetadataManager = (MediaSessionMetadataManager) bc.mediaSessionMetadataManager.get();
                fragment.streamRequestTelemetry = (StreamRequestTelemetry) bc.streamRequestTelemetry.get();
                fragment.hlsPoisonRegistry = (HlsPoisonRegistry) bc.hlsPoisonRegistry.get();
                fragment.coldStartQualityChooser = (ColdStartQualityChooser) bc.coldStartQualityChooser.get();
                fragment.playbackFeatureFlags = (PlaybackFeatureFlags) bc.playbackFeatureFlags.get();
                fragment.syntheticDashMpdRegistry = (SyntheticDashMpdRegistry) bc.syntheticDashMpdRegistry.get();
                fragment.adaptiveBufferPolicy = (AdaptiveBufferPolicy) bc.adaptiveBufferPolicy.get();
                fragment.segmentDataSourceFactoryProvider = (SegmentDataSourceFactoryProvider) bc.segmentDataSourceFactoryProvider.get();
                fragment.neverFreezeTrackSelectionFactory = (NeverFreezeTrackSelectionFactory) bc.neverFreezeTrackSelectionFactory.get();
                fragment.dashSourceBuilder = (DashSourceBuilder) bc.dashSourceBuilder.get();
            }
            return;
        }
        // The short-video kind mixes two sources: one field comes straight from the service
        // component's workerFactoryProvider, the other seven from its application component.
        case 4: {
            if (!injected) {
                injected = true;
                ShortsPlayerFragmentComponent shortsComponent = (ShortsPlayerFragmentComponent) generatedComponent();
                ShortsPlayerFragment fragment = (ShortsPlayerFragment) this;
                ServiceComponent sc = (ServiceComponent) shortsComponent;
                fragment.networkClient = (WorkerFactoryHolder) sc.workerFactoryProvider.get();
                ApplicationComponent bc = sc.applicationComponent;
                fragment.playerRepository = (PlayerRepository) bc.playerRepository.get();
                fragment.cacheProvider = (CacheManager) bc.playerSettings.get();
                fragment.playbackFeatureFlags = (PlaybackFeatureFlags) bc.playbackFeatureFlags.get();
                fragment.mpdRegistry = (SyntheticDashMpdRegistry) bc.syntheticDashMpdRegistry.get();
                fragment.dashSourceBuilder = (DashSourceBuilder) bc.dashSourceBuilder.get();
                fragment.dataSourceFactoryProvider = (SegmentDataSourceFactoryProvider) bc.segmentDataSourceFactoryProvider.get();
                fragment.dubAudioEnumerator = (DubAudioEnumerator) bc.dubAudioEnumerator.get();
                fragment.dubAudioResolver = (DubAudioResolver) bc.dubAudioResolver.get();
            }
            return;
        }
        // Kinds 5 and 8 fill the same two fields, contentService and filterManager, from the same
        // providers.
        case 5: {
            if (!injected) {
                injected = true;
                ChannelsFragmentComponent channelsComponent = (ChannelsFragmentComponent) generatedComponent();
                ChannelsFragmentNew fragment = (ChannelsFragmentNew) this;
                ApplicationComponent bc = ((ServiceComponent) channelsComponent).applicationComponent;
                fragment.contentService = (ContentService) bc.contentService.get();
                fragment.filterManager = (FilterManager) bc.filterManager.get();
            }
            return;
        }
        // A single field, reached through the component in one expression.
        case 6: {
            if (!injected) {
                injected = true;
                FeaturedListFragmentComponent featuredComponent = (FeaturedListFragmentComponent) generatedComponent();
                FeaturedListFragment fragment = (FeaturedListFragment) this;
                fragment.prefetchService = (StreamPrefetchService) ((ServiceComponent) featuredComponent).applicationComponent.streamPrefetchService.get();
            }
            return;
        }
        // Kind 7 shares the prefetch and feature-flag providers with kinds 0, 9 and 10 and the
        // default kind.
        case 7: {
            if (!injected) {
                injected = true;
                HomeFragmentComponent homeComponent = (HomeFragmentComponent) generatedComponent();
                HomeFragment fragment = (HomeFragment) this;
                ApplicationComponent bc = ((ServiceComponent) homeComponent).applicationComponent;
                fragment.prefetchService = (StreamPrefetchService) bc.streamPrefetchService.get();
                fragment.featureFlags = (PlaybackFeatureFlags) bc.playbackFeatureFlags.get();
                fragment.filterManager = (FilterManager) bc.filterManager.get();
            }
            return;
        }
        case 8: {
            if (!injected) {
                injected = true;
                PlaylistsFragmentComponent playlistsComponent = (PlaylistsFragmentComponent) generatedComponent();
                PlaylistsFragmentNew fragment = (PlaylistsFragmentNew) this;
                ApplicationComponent bc = ((ServiceComponent) playlistsComponent).applicationComponent;
                fragment.contentService = (ContentService) bc.contentService.get();
                fragment.filterManager = (FilterManager) bc.filterManager.get();
            }
            return;
        }
        // Kind 9 adds accountPrefs to the prefetch and feature-flag pair.
        case 9: {
            if (!injected) {
                injected = true;
                SearchFragmentComponent searchComponent = (SearchFragmentComponent) generatedComponent();
                SearchFragment fragment = (SearchFragment) this;
                ApplicationComponent bc = ((ServiceComponent) searchComponent).applicationComponent;
                fragment.accountPrefs = (AccountPrefs) bc.accountPrefs.get();
                fragment.prefetchService = (StreamPrefetchService) bc.streamPrefetchService.get();
                fragment.featureFlags = (PlaybackFeatureFlags) bc.playbackFeatureFlags.get();
            }
            return;
        }
        case 10: {
            if (!injected) {
                injected = true;
                VideosFragmentComponent videosComponent = (VideosFragmentComponent) generatedComponent();
                VideosFragmentNew fragment = (VideosFragmentNew) this;
                ApplicationComponent bc = ((ServiceComponent) videosComponent).applicationComponent;
                fragment.contentService = (ContentService) bc.contentService.get();
                fragment.prefetchService = (StreamPrefetchService) bc.streamPrefetchService.get();
                fragment.featureFlags = (PlaybackFeatureFlags) bc.playbackFeatureFlags.get();
                fragment.filterManager = (FilterManager) bc.filterManager.get();
            }
            return;
        }
        // Kind 11 takes subscription fields; the default kind also takes subscriptionRepository
        // from the same provider.
        case 11: {
            if (!injected) {
                injected = true;
                ChannelDetailFragmentComponent channelDetailComponent = (ChannelDetailFragmentComponent) generatedComponent();
                ChannelDetailFragment fragment = (ChannelDetailFragment) this;
                ApplicationComponent bc = ((ServiceComponent) channelDetailComponent).applicationComponent;
                fragment.subscriptionRepository = (SubscriptionRepository) bc.subscriptionRepository.get();
                fragment.subscriptionLimitGuard = (SubscriptionLimitGuard) bc.subscriptionLimitGuard.get();
            }
            return;
        }
        // From kind 13 up, the component is cast straight to ServiceComponent with no
        // kind-specific interface, and provider results are assigned without explicit casts.
        case 13: {
            if (!injected) {
                injected = true;
                SplashFragment fragment = (SplashFragment) this;
                ApplicationComponent bc = ((ServiceComponent) generatedComponent()).applicationComponent;
                fragment.firebaseAuth = bc.firebaseAuth.get();
                fragment.analytics = bc.accountRepository.get();
                fragment.authRepository = bc.authRepository.get();
                fragment.syncManager = bc.syncManager.get();
                fragment.thumbnailCache = bc.thumbnailCache.get();
            }
            return;
        }
        // One field from the application component's firebaseAuth provider.
        case 14: {
            if (!injected) {
                injected = true;
                ((OnboardingFragment) this).firebaseAuth = ((ServiceComponent) generatedComponent()).applicationComponent.firebaseAuth.get();
            }
            return;
        }
        // One field from the provider named streamCacheProvider.
        case 15: {
            if (!injected) {
                injected = true;
                ((MainShellFragment) this).appComponentsProvider = ((ServiceComponent) generatedComponent()).applicationComponent.streamCacheProvider.get();
            }
            return;
        }
        // Kinds 16 and 18 fill the same two fields from the same providers.
        case 16: {
            if (!injected) {
                injected = true;
                SignInFragment fragment = (SignInFragment) this;
                ApplicationComponent bc = ((ServiceComponent) generatedComponent()).applicationComponent;
                fragment.firebaseAuth = bc.firebaseAuth.get();
                fragment.authRepository = bc.authRepository.get();
            }
            return;
        }
        case 17: {
            if (!injected) {
                injected = true;
                // Nothing is injected; the kind gives the fragment its component and view-model factory.
            }
            return;
        }
        case 18: {
            if (!injected) {
                injected = true;
                ProfileBootstrapFragment fragment = (ProfileBootstrapFragment) this;
                ApplicationComponent bc = ((ServiceComponent) generatedComponent()).applicationComponent;
                fragment.firebaseAuth = bc.firebaseAuth.get();
                fragment.authRepository = bc.authRepository.get();
            }
            return;
        }
        case 19: {
            if (!injected) {
                injected = true;
                // Nothing is injected; the kind gives the fragment its component and view-model factory.
            }
            return;
        }
        case 20: {
            if (!injected) {
                injected = true;
                CategoriesFragment fragment = (CategoriesFragment) this;
                ApplicationComponent bc = ((ServiceComponent) generatedComponent()).applicationComponent;
                fragment.contentService = bc.contentService.get();
                fragment.filterManager = bc.filterManager.get();
            }
            return;
        }
        case 21: {
            if (!injected) {
                injected = true;
                SubcategoriesFragment fragment = (SubcategoriesFragment) this;
                ApplicationComponent bc = ((ServiceComponent) generatedComponent()).applicationComponent;
                fragment.contentService = bc.contentService.get();
                fragment.filterManager = bc.filterManager.get();
            }
            return;
        }
        // Kind 22 fills four fields, each from a provider of the same name.
        case 22: {
            if (!injected) {
                injected = true;
                SettingsFragment fragment = (SettingsFragment) this;
                ApplicationComponent bc = ((ServiceComponent) generatedComponent()).applicationComponent;
                fragment.settingsRepository = bc.settingsRepository.get();
                fragment.updateGateway = bc.updateGateway.get();
                fragment.storageManager = bc.storageManager.get();
                fragment.profileStore = bc.profileStore.get();
            }
            return;
        }
        case 23: {
            if (!injected) {
                injected = true;
                // Nothing is injected; the kind gives the fragment its component and view-model factory.
            }
            return;
        }
        case 24: {
            if (!injected) {
                injected = true;
                // Nothing is injected; the kind gives the fragment its component and view-model factory.
            }
            return;
        }
        case 25: {
            if (!injected) {
                injected = true;
                // Nothing is injected; the kind gives the fragment its component and view-model factory.
            }
            return;
        }
        // Kinds 26, 27 and 28 fill the same two fields from the same two providers.
        case 26: {
            if (!injected) {
                injected = true;
                ChannelVideosFragment fragment = (ChannelVideosFragment) this;
                ApplicationComponent bc = ((ServiceComponent) generatedComponent()).applicationComponent;
                fragment.prefetchService = bc.streamPrefetchService.get();
                fragment.featureFlags = bc.playbackFeatureFlags.get();
            }
            return;
        }
        case 27: {
            if (!injected) {
                injected = true;
                ChannelLiveTabFragment fragment = (ChannelLiveTabFragment) this;
                ApplicationComponent bc = ((ServiceComponent) generatedComponent()).applicationComponent;
                fragment.prefetchService = bc.streamPrefetchService.get();
                fragment.featureFlags = bc.playbackFeatureFlags.get();
            }
            return;
        }
        case 28: {
            if (!injected) {
                injected = true;
                ChannelShortsTabFragment fragment = (ChannelShortsTabFragment) this;
                ApplicationComponent bc = ((ServiceComponent) generatedComponent()).applicationComponent;
                fragment.prefetchService = bc.streamPrefetchService.get();
                fragment.featureFlags = bc.playbackFeatureFlags.get();
            }
            return;
        }
        case 29: {
            if (!injected) {
                injected = true;
                // Nothing is injected; the kind gives the fragment its component and view-model factory.
            }
            return;
        }
        case 30: {
            if (!injected) {
                injected = true;
                // Nothing is injected; the kind gives the fragment its component and view-model factory.
            }
            return;
        }
        }
    }

    // Layout passed to the Fragment constructor for each kind.
    private static int layoutForKind(int kind) {
        // Kinds without a case, including negative ones, get fragment_me, the same layout as kind
        // 0; for example kind 31 maps to fragment_me.
        switch (kind) {
            case 0: return R.layout.fragment_me;
            case 1: return R.layout.fragment_import_youtube;
            case 2: return R.layout.fragment_profile;
            case 3: return R.layout.fragment_player;
            case 4: return R.layout.fragment_shorts_player;
            case 5: return R.layout.fragment_channels_new;
            case 6: return R.layout.fragment_featured_list;
            case 7: return R.layout.fragment_home_new;
            case 8: return R.layout.fragment_simple_list;
            case 9: return R.layout.fragment_search;
            // Kinds 8 and 10 share one list layout.
            case 10: return R.layout.fragment_simple_list;
            case 11: return R.layout.fragment_channel_detail;
            // Kind 12 has its own layout here, while the other switches send it through their
            // default branches.
            case 12: return R.layout.fragment_playlist_detail;
            case 13: return R.layout.fragment_splash;
            case 14: return R.layout.fragment_onboarding;
            case 15: return R.layout.fragment_main_shell;
            case 16: return R.layout.fragment_sign_in;
            case 17: return R.layout.fragment_email_verification;
            case 18: return R.layout.fragment_profile_bootstrap;
            case 19: return R.layout.fragment_age_ineligible;
            case 20: return R.layout.fragment_categories;
            case 21: return R.layout.fragment_subcategories;
            case 22: return R.layout.fragment_settings;
            case 23: return R.layout.fragment_favorites;
            case 24: return R.layout.fragment_my_submissions;
            case 25: return R.layout.fragment_suggest_content;
            // Kinds 26, 27 and 30 share the channel list tab layout; kind 28 has its own.
            case 26: return R.layout.fragment_channel_list_tab;
            case 27: return R.layout.fragment_channel_list_tab;
            case 28: return R.layout.fragment_channel_shorts_tab;
            case 29: return R.layout.fragment_channel_about_tab;
            case 30: return R.layout.fragment_channel_list_tab;
            default: return R.layout.fragment_me;
        }
    }

    /**
     * Component lookup for kind 3, with the same double-checked creation as generatedComponent's
     * inline branches and on the same holder field, so whichever path runs first creates the
     * holder.
     */
    private final Object componentForPlayer() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentHolder(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for kind 4; identical body on the shared holder.
     */
    private final Object componentForShorts() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentHolder(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for kind 5; identical body on the shared holder.
     */
    private final Object componentForChannels() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentHolder(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for kind 6; identical body on the shared holder.
     */
    private final Object componentForFeatured() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentHolder(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for kind 7; identical body on the shared holder.
     */
    private final Object componentForHome() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentHolder(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for kind 8; identical body on the shared holder.
     */
    private final Object componentForPlaylists() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentHolder(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for kind 9; identical body on the shared holder.
     */
    private final Object componentForSearch() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentHolder(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for kind 10; identical body on the shared holder.
     */
    private final Object componentForVideos() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentHolder(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for kind 11; identical body on the shared holder.
     */
    private final Object componentForChannelDetail() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentHolder(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }
}
