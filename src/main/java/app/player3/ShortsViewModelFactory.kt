package app.player3

import a.a_2
import androidx.lifecycle.b1_2
import androidx.lifecycle.j1_2
import androidx.lifecycle.m1_2
import androidx.lifecycle.y0_2
import app.di.AppComponentImpl
import app.di.RetainedComponentImpl
import app.di.ViewModelComponentImpl
import app.ui.BaseHiltActivity
import com.veldevex.tube.data.channel.ChannelDetailRepository
import com.veldevex.tube.data.local.FavoritesRepository
import com.veldevex.tube.data.shorts.ShortsFeedRepository
import com.veldevex.tube.player.AdaptiveBufferPolicy
import com.veldevex.tube.player.ColdStartQualityChooser
import com.veldevex.tube.player.NeverFreezeTrackSelectionFactory
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import com.google.android.gms.internal.firebase_auth_api.aa_2
import java.io.Closeable
import k9.h3_2
import k9.i1_2

/**
 * ViewModel factory with four variants selected by [kind]:
 * 0 builds the shorts player view model from a [ShortsPlayerFragment],
 * 1 picks a matching initializer, 2 resolves Hilt view models and
 * 3 builds the retained component view model for an activity.
 */
class ShortsViewModelFactory(val target: Any, val kind: Int) : m1_2 {

    /**
     * This constructor fixes kind to 1, so target must be the initializer array.
     */
    constructor(initializers: Array<o1.e_2>) : this(initializers, 1)

    override fun <T : j1_2> c(modelClass: Class<T>, extras: o1.d_2): T {
        when (kind) {
            0 -> {
                // Kind 0 requires target to be the fragment. Any other type throws
                // ClassCastException.
                val fragment = target as ShortsPlayerFragment
                val initialShortId = fragment.arguments?.getString("initialShortId")
                val channelId = fragment.arguments?.getString("channelId")
                val vmFactory = fragment.vmFactory
                val initialShortTitle = fragment.arguments?.getString("initialShortTitle")
                val initialChannelName = fragment.arguments?.getString("initialChannelName")
                val initialThumbnailUrl = fragment.arguments?.getString("initialThumbnailUrl")
                val initialChannelAvatarUrl = fragment.arguments?.getString("initialChannelAvatarUrl")
                // With no arguments bundle, every string is null and the duration is 0.
                val initialDurationSeconds =
                    fragment.arguments?.getInt("initialDurationSeconds", 0) ?: 0

                val component = vmFactory.component.appComponent as AppComponentImpl
                return ShortsPlayerViewModel(
                    component.appModule.applicationContext,
                    component.shortsFeedRepositoryProvider.get() as ShortsFeedRepository,
                    component.favoritesRepositoryProvider.get() as FavoritesRepository,
                    component.channelDetailRepositoryProvider.get() as ChannelDetailRepository,
                    component.adaptiveBufferPolicyProvider.get() as AdaptiveBufferPolicy,
                    component.playbackFeatureFlagsProvider.get() as PlaybackFeatureFlags,
                    component.trackSelectionFactoryProvider.get() as NeverFreezeTrackSelectionFactory,
                    component.coldStartQualityChooserProvider.get() as ColdStartQualityChooser,
                    initialShortId, channelId, initialShortTitle, initialChannelName,
                    initialThumbnailUrl, initialChannelAvatarUrl, initialDurationSeconds
                ) as T
            }
            1 -> {
                val kClass = modelClass.kotlin
                // Iterates a copy, so changes to the original array during the loop are not seen.
                // The first initializer whose class equals the requested one wins, and later
                // duplicates are ignored.
                val initializers = (target as Array<o1.e_2>).copyOf()
                var match: o1.e_2? = null
                for (initializer in initializers) {
                    if (initializer.a == kClass) {
                        match = initializer
                        break
                    }
                }
                // A match whose factory returns null is treated the same as no match and throws.
                val viewModel = match?.b?.invoke(extras) as j1_2?
                if (viewModel == null) {
                    throw IllegalArgumentException(
                        "No initializer set for given class ${kClass.qualifiedName}"
                    )
                }
                return viewModel as T
            }
            2 -> {
                val lifecycle = ra.f_2()
                // Two key/value pairs are stored alternately: keys at indexes 0 and 2, factories
                // at 1 and 3.
                val assistedKeysAndValues = arrayOfNulls<Any>(4)
                assistedKeysAndValues[0] = "w4.i0"
                val entryPoint = target as aa_2
                val savedStateHandle: y0_2 = b1_2.b(extras)
                val component = ViewModelComponentImpl(
                    entryPoint.b as AppComponentImpl,
                    entryPoint.c as RetainedComponentImpl,
                    savedStateHandle
                )

                // View models keyed by class name.
                val mapComponent = a_2.w(component, ra.d_2::class.java) as ra.d_2 as ViewModelComponentImpl
                // The 21 here equals the number of builder entries below. Keep the two in step
                // when adding a view model.
                k9.z_2.d(21, "expectedSize")
                val builder = i1_2(21)
                builder.d("u4.f", mapComponent.u4fProvider)
                builder.d("d5.g", mapComponent.d5gProvider)
                builder.d("z4.b", mapComponent.z4bProvider)
                builder.d("e5.n", mapComponent.e5nProvider)
                builder.d("e5.z", mapComponent.e5zProvider)
                builder.d("e5.m0", mapComponent.e5m0Provider)
                builder.d("t4.l", mapComponent.t4lProvider)
                builder.d("a5.s", mapComponent.a5sProvider)
                builder.d("r4.d0", mapComponent.r4d0Provider)
                builder.d("r4.v0", mapComponent.r4v0Provider)
                builder.d("c5.c0", mapComponent.c5c0Provider)
                builder.d("b5.t0", mapComponent.b5t0Provider)
                builder.d("f5.v", mapComponent.f5vProvider)
                builder.d("h5.j1", mapComponent.h5j1Provider)
                builder.d("u4.u", mapComponent.u4uProvider)
                builder.d("d5.y", mapComponent.d5yProvider)
                builder.d("i5.m", mapComponent.i5mProvider)
                builder.d("r4.b2", mapComponent.r4b2Provider)
                builder.d("t4.v", mapComponent.t4vProvider)
                builder.d("f5.i0", mapComponent.f5i0Provider)
                builder.d("g5.d", mapComponent.g5dProvider)
                // Looked up by the Java class name, so each key must be written exactly in that
                // form.
                val provider = builder.a(true)[modelClass.name] as cb.a_2?

                val creationCallback = extras.a[ra.e_2.d] as ((Any?) -> Any?)?

                // Assisted factories keyed by class name.
                val assistedComponent = a_2.w(component, ra.d_2::class.java) as ra.d_2 as ViewModelComponentImpl
                val firstFactory = assistedComponent.w4i0Factory.get()
                assistedKeysAndValues[1] = firstFactory
                assistedKeysAndValues[2] = "w4.n1"
                val secondFactory = assistedComponent.w4n1Factory.get()
                assistedKeysAndValues[3] = secondFactory
                k9.z_2.c("w4.i0", firstFactory)
                k9.z_2.c("w4.n1", secondFactory)
                // The 2 is the number of pairs in the four-slot array.
                val assistedFactory = h3_2.i(2, assistedKeysAndValues, null)[modelClass.name]

                val viewModel: j1_2
                // Exactly one mapping must hold the class. A plain provider needs no callback, and
                // an assisted factory needs a callback. Every other combination throws.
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
                    viewModel = provider.get() as j1_2
                } else {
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
                    viewModel = creationCallback.invoke(assistedFactory) as j1_2
                }
                // Registered on both creation paths, so the object made at the start is tied to
                // this view model's closeables.
                viewModel.addCloseable(Closeable { lifecycle.a() })
                return viewModel as T
            }
            else -> {
                // Kind 3 requires target to be a BaseHiltActivity. The holder carries these extras
                // with its flag set.
                val holder = a8.d_2()
                holder.a = true
                holder.b = extras
                val appComponent = (a_2.w(
                    cd.g_2.p((target as BaseHiltActivity).applicationContext),
                    sa.c_2::class.java
                ) as sa.c_2 as AppComponentImpl).appComponent
                // A new RetainedComponentImpl is built on every call, and nothing here reuses an
                // earlier one.
                val retainedComponent = RetainedComponentImpl(appComponent)
                return sa.d_2(retainedComponent, holder) as T
            }
        }
    }
}
