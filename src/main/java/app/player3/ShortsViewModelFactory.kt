/*
 * Creates view models for ViewModelProvider, with kind choosing the branch and fixing which type
 * target is cast to. Kind 0 reads the fragment's launch arguments and pulls repositories and
 * player helpers from an ApplicationComponent to construct ShortsPlayerViewModel. Kind 2 builds a
 * ProviderModule around a saved-state handle, then looks up the requested class name in a map of
 * plain providers and a map of assisted factories, and requires exactly one of them to match.
 * Every other kind, including 1, wraps a SavedStateHandleHolder and an ActivityComponent in a
 * RetainedStateViewModel. A target of the wrong type fails with ClassCastException.
 */
package app.player3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ActivityComponent
import app.di.ApplicationComponent
import app.di.ProviderModule
import app.di.ViewModelComponentBuilder
import app.ui.BaseHiltActivity
import com.veldevex.tube.data.channel.ChannelDetailRepository
import com.veldevex.tube.data.local.FavoritesRepository
import com.veldevex.tube.data.shorts.ShortsFeedRepository
import com.veldevex.tube.player.AdaptiveBufferPolicy
import com.veldevex.tube.player.ColdStartQualityChooser
import com.veldevex.tube.player.NeverFreezeTrackSelectionFactory
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import com.google.common.collect.ImmutableMap
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import java.io.Closeable
import javax.inject.Provider
import managers.RetainedStateViewModel
import managers.SavedStateHandleHolder

/**
 * ViewModel factory with variants selected by [kind]:
 * 0 builds the shorts player view model from a [ShortsPlayerFragment],
 * 2 resolves Hilt view models and 3 builds the retained component view model for an activity.
 * Kind 1 (a copy of lifecycle's InitializerViewModelFactory) stands in
 * ShortsViewModelFactoryInitializers.kt, out of the build.
 */
class ShortsViewModelFactory(val target: Any, val kind: Int) : ViewModelProvider.Factory {

    /**
     * The result is cast to T without a check. Kind 0 ignores modelClass and always builds
     * ShortsPlayerViewModel, so a request for any other class only fails where the caller uses the
     * result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (kind) {
            0 -> {
                val fragment = target as ShortsPlayerFragment
                // Each string argument is nullable: a missing bundle or missing key gives null,
                // and that null is passed to the constructor unchanged.
                val initialShortId = fragment.arguments?.getString("initialShortId")
                val channelId = fragment.arguments?.getString("channelId")
                // Only networkClient's provider.module is used from this value, and it is cast to
                // ApplicationComponent below.
                val vmFactory = fragment.networkClient
                val initialShortTitle = fragment.arguments?.getString("initialShortTitle")
                val initialChannelName = fragment.arguments?.getString("initialChannelName")
                val initialThumbnailUrl = fragment.arguments?.getString("initialThumbnailUrl")
                val initialChannelAvatarUrl = fragment.arguments?.getString("initialChannelAvatarUrl")
                // getInt gives 0 for an absent key, and the elvis gives 0 when arguments itself is
                // null, so the duration is never null.
                val initialDurationSeconds =
                    fragment.arguments?.getInt("initialDurationSeconds", 0) ?: 0

                // Each dependency is fetched with get() and cast to its constructor parameter
                // type, so a binding of the wrong type throws here before any view model exists.
                val component = vmFactory.provider.module as ApplicationComponent
                return ShortsPlayerViewModel(
                    component.appModule.context,
                    component.shortsFeedRepository.get() as ShortsFeedRepository,
                    component.favoritesRepository.get() as FavoritesRepository,
                    component.channelDetailRepository.get() as ChannelDetailRepository,
                    component.adaptiveBufferPolicy.get() as AdaptiveBufferPolicy,
                    component.playbackFeatureFlags.get() as PlaybackFeatureFlags,
                    component.neverFreezeTrackSelectionFactory.get() as NeverFreezeTrackSelectionFactory,
                    component.coldStartQualityChooser.get() as ColdStartQualityChooser,
                    initialShortId, channelId, initialShortTitle, initialChannelName,
                    initialThumbnailUrl, initialChannelAvatarUrl, initialDurationSeconds
                ) as T
            }
            2 -> {
                // This lifecycle is only touched by the closeable added at the end of this branch,
                // which dispatches onCleared when the view model is cleared.
                val lifecycle = RetainedLifecycleImpl()
                // Slots 0 and 2 hold class names and slots 1 and 3 hold the matching assisted
                // factories. Slots 1 to 3 are filled further down, once the factories have been
                // fetched.
                val assistedKeysAndValues = arrayOfNulls<Any>(4)
                assistedKeysAndValues[0] = "app.playlist.ChannelDetailViewModel"
                val entryPoint = target as ViewModelComponentBuilder
                // createSavedStateHandle requires the saved-state registry owner and view-model
                // store owner entries in extras and throws without them.
                val savedStateHandle: SavedStateHandle = extras.createSavedStateHandle()
                val component = ProviderModule(
                    entryPoint.applicationComponent,
                    entryPoint.activityComponent,
                    savedStateHandle
                )

                // View models keyed by class name.
                val mapComponent = EntryPoints.get(component, ProviderModule::class.java)
                // The expected size of 21 matches the 21 entries put below. buildOrThrow rejects a
                // duplicate key instead of keeping one value.
                val builder = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(21)
                builder.put("app.profile2.SignInViewModel", mapComponent.signInViewModelProvider)
                builder.put("app.profile.ProfileViewModel", mapComponent.profileViewModelProvider)
                builder.put("app.downloads.ui.DownloadsViewModel", mapComponent.downloadsViewModelProvider)
                builder.put("app.account.EditEmailViewModel", mapComponent.editEmailViewModelProvider)
                builder.put("app.account.PasswordViewModel", mapComponent.passwordViewModelProvider)
                builder.put("app.account.PhoneUpdateViewModel", mapComponent.phoneUpdateViewModelProvider)
                builder.put("app.auth2.AuthViewModel", mapComponent.authViewModelProvider)
                builder.put("app.clicks.FavoritesViewModel", mapComponent.favoritesViewModelProvider)
                builder.put("app.ui.FeaturedListViewModel", mapComponent.featuredListViewModelProvider)
                builder.put("app.ui.HomeViewState", mapComponent.homeViewStateProvider)
                builder.put("app.importflow.ImportViewModel", mapComponent.importViewModelProvider)
                builder.put("app.me.MeViewModel", mapComponent.meViewModelProvider)
                builder.put("app.approvals.ui.MySubmissionsViewModel", mapComponent.mySubmissionsViewModelProvider)
                builder.put("app.player2.PlayerViewModel", mapComponent.playerViewModelProvider)
                builder.put("app.profile2.UserProfileViewModel", mapComponent.userProfileViewModelProvider)
                builder.put("app.profile.AccountViewModel", mapComponent.accountViewModelProvider)
                builder.put("app.report.ReportViewModel", mapComponent.reportViewModelProvider)
                builder.put("app.ui.FeedViewModel", mapComponent.feedViewModelProvider)
                builder.put("app.auth2.SignInScreenViewModel", mapComponent.signInScreenViewModelProvider)
                builder.put("app.approvals.ui.SubmitContentViewModel", mapComponent.submitContentViewModelProvider)
                builder.put("app.suggest.SuggestViewModel", mapComponent.suggestViewModelProvider)
                // The lookup uses the fully qualified class name. A class missing from the map
                // yields null, and the checks below decide what that means.
                val provider = builder.buildOrThrow()[modelClass.name]

                // This is non-null only when the caller put a Hilt creation callback into extras.
                val creationCallback = extras[HiltViewModelFactory.CREATION_CALLBACK_KEY]

                // Assisted factories keyed by class name.
                val assistedComponent = EntryPoints.get(component, ProviderModule::class.java)
                val firstFactory = assistedComponent.channelDetailViewModelFactory.get()
                assistedKeysAndValues[1] = firstFactory
                assistedKeysAndValues[2] = "app.playlist.PlaylistDetailViewModel"
                val secondFactory = assistedComponent.playlistDetailViewModelFactory.get()
                assistedKeysAndValues[3] = secondFactory
                // The 2 pairs of the four-slot array; ImmutableMap.of rejects a null factory.
                val assistedFactory = ImmutableMap.of(
                    assistedKeysAndValues[0], assistedKeysAndValues[1],
                    assistedKeysAndValues[2], assistedKeysAndValues[3]
                )[modelClass.name]

                val viewModel: ViewModel
                // Exactly one of provider and assistedFactory may be non-null. A creation callback
                // must be present for an assisted factory and absent for a plain provider.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name +
                                " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    // The provider's instance is cast unchecked to ViewModel.
                    viewModel = provider.get() as ViewModel
                } else {
                    // Reaching here with a provider means the class name is in both maps.
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class " + modelClass.name +
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    // The callback receives the assisted factory and returns the built view model.
                    viewModel = creationCallback.invoke(assistedFactory)
                }
                // Both successful paths reach this line, so the retained lifecycle is always
                // cleared together with the view model it was created for.
                viewModel.addCloseable(Closeable { lifecycle.dispatchOnCleared() })
                return viewModel as T
            }
            else -> {
                val holder = SavedStateHandleHolder()
                // The holder is marked as having a valid owner before the view model receives it.
                holder.validOwner = true
                // When extras is not a MutableCreationExtras, the safe cast stores null instead of
                // throwing.
                holder.extras = extras as? androidx.lifecycle.viewmodel.MutableCreationExtras
                // The application component is reached through the activity's application context,
                // so target must be a BaseHiltActivity and its application must expose
                // ApplicationComponent as an entry point.
                val appComponent = EntryPoints.get(
                    Contexts.getApplication((target as BaseHiltActivity).applicationContext),
                    ApplicationComponent::class.java
                ).selfReference
                // A new ActivityComponent is built on every call, and nothing here reuses an
                // earlier one.
                val retainedComponent = ActivityComponent(appComponent)
                // The retained view model takes ownership of this branch's component and holder.
                // The result is cast to T unchecked, whatever modelClass was requested.
                return RetainedStateViewModel(retainedComponent, holder) as T
            }
        }
    }
}
