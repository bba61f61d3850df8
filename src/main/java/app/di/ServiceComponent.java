/*
 * Gathers the injection interfaces of many fragments and entry points into one generated component
 * object. It stores the application component and the view-model component handed in, and builds
 * its worker-factory provider at construction. That provider wraps a SwitchingProvider with id 0
 * in SingleCheck. The first get creates a WorkerFactoryHolder, and later gets on this component
 * return that same holder. The SwitchingProvider is given the application component as its module,
 * which the id 0 branch never reads.
 */
package app.di;

import app.account.EditEntryPoint;
import app.account.EditPhoneEntryPoint;
import app.account.TabUiState;

import app.approvals.ui.ApprovalsComponent;
import app.approvals.ui.ApprovalsEntryPoint;
import app.approvals.ui.ConnectionManager;

import app.auth.AuthEntryPoint;
import app.auth.AuthFragmentComponent;

import app.binding.BindingScope;

import app.playlist.ChannelDetailFragmentComponent;
import app.playlist.PlaylistDetailFragmentComponent;

import app.channel.tabs.ChannelTabsComponent;
import app.channel.tabs.ChannelTabsComponentB;
import app.channel.tabs.ChannelTabsComponentC;
import app.channel.tabs.ChannelTabsComponentD;
import app.channel.tabs.ChannelTabsComponentE;

import app.clicks.FavoritesFragmentInjector;

import app.downloads.ui.AppScopedEntry;

import dagger.hilt.internal.GeneratedComponent;

import app.importflow.ImportFragmentComponent;

import app.lifecycle.MetricsEntry;

import app.me.MeFragmentComponentBuilder;

import app.player2.PlayerFragmentComponent;
import app.player2.TransactionBlock;

import app.player3.ShortsPlayerFragmentComponent;

import app.profile.ProfileFragmentComponent;

import app.profile2.ProfileEntry;
import app.profile2.ProfileFragmentInjector;

import javax.inject.Provider;
import dagger.internal.SingleCheck;

import app.report.ReportComponent;

import app.settings.SettingsComponent;
import app.settings.SettingsEntryPoint;

import app.suggest.SuggestComponent;

import app.tools.ToolsEntryPoint;
import app.tools.ToolsEntryPointB;

import app.ui.ChannelsFragmentComponent;
import app.ui.FavoritesSection;
import app.ui.FeaturedListFragmentComponent;
import app.ui.FeedFragmentComponent;
import app.ui.HomeFragmentComponent;
import app.ui.LibraryFragmentComponent;
import app.ui.PlaylistsFragmentComponent;
import app.ui.SearchFragmentComponent;
import app.ui.SettingsFragmentComponent;
import app.ui.VideosFragmentComponent;

public final class ServiceComponent
        implements ChannelsFragmentComponent,
        FavoritesSection,
        HomeFragmentComponent,
        FeedFragmentComponent,
        FeaturedListFragmentComponent,
        PlayerFragmentComponent,
        ShortsPlayerFragmentComponent,
        LibraryFragmentComponent,
        PlaylistsFragmentComponent,
        SearchFragmentComponent,
        SettingsFragmentComponent,
        VideosFragmentComponent,
        AuthFragmentComponent,
        AuthEntryPoint,
        ProfileEntry,
        ProfileFragmentInjector,
        ToolsEntryPoint,
        ToolsEntryPointB,
        ChannelDetailFragmentComponent,
        PlaylistDetailFragmentComponent,
        ChannelTabsComponent,
        ChannelTabsComponentB,
        ChannelTabsComponentC,
        ChannelTabsComponentD,
        ChannelTabsComponentE,
        AppScopedEntry,
        FavoritesFragmentInjector,
        MeFragmentComponentBuilder,
        ImportFragmentComponent,
        ProfileFragmentComponent,
        EditEntryPoint,
        TabUiState,
        EditPhoneEntryPoint,
        ApprovalsComponent,
        ApprovalsEntryPoint,
        ConnectionManager,
        SuggestComponent,
        TransactionBlock,
        ReportComponent,
        SettingsComponent,
        SettingsEntryPoint,
        BindingScope,
        MetricsEntry,
        GeneratedComponent {
    /**
     * Root component; it is also handed to the SwitchingProvider as its module.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * Holds the third constructor argument, the ViewModelComponent; the second argument, an
     * ActivityComponent, is not kept by this constructor.
     */
    public final ViewModelComponent activityComponent;
    /**
     * SingleCheck keeps the first result it produces, so each ServiceComponent yields at most one
     * WorkerFactoryHolder from this provider.
     */
    public final Provider workerFactoryProvider;

    /**
     * All three components must exist before this one is built; none is checked for null here.
     */
    public ServiceComponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent, ViewModelComponent viewModelComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = viewModelComponent;
        // Id 0 makes get build a WorkerFactoryHolder; the module passed alongside is not read on
        // that path.
        SwitchingProvider switchingProvider = new SwitchingProvider((Object) applicationComponent, 0);
        // workerFactoryProvider is the SingleCheck.provider wrapper; the bare SwitchingProvider is not
        // kept.
        this.workerFactoryProvider = SingleCheck.provider(switchingProvider);
    }
}
