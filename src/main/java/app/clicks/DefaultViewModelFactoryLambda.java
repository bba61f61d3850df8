/*
 * Supplies, as a Function0, either a ViewModelProvider.Factory or the result of another
 * zero-argument producer, chosen by an integer kind fixed at construction. Each instance is built
 * with a target object, an owner Lazy and a kind, and invoke() then switches on kind. For most
 * kinds it forces the Lazy, asks that owner for its default factory, and falls back to the
 * target's own default factory when the owner offers none. Kinds 18, 20, 22, 24, 26 and 28 never
 * read the Lazy and return whatever the target's own invoke() yields. No field changes after
 * construction, so invoke() can be called repeatedly with the same branch taken each time.
 */
package app.clicks;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelStoreOwner;

import com.veldevex.tube.ui.FeaturedListFragment;
import com.veldevex.tube.ui.HomeFragment;
import com.veldevex.tube.ui.SearchFragment;
import com.veldevex.tube.ui.auth.EmailVerificationFragment;
import com.veldevex.tube.ui.auth.SignInFragment;
import com.veldevex.tube.ui.bootstrap.AgeIneligibleFragment;
import com.veldevex.tube.ui.bootstrap.ProfileBootstrapFragment;
import com.veldevex.tube.ui.detail.ChannelDetailFragment;
import com.veldevex.tube.ui.detail.PlaylistDetailFragment;
import com.veldevex.tube.ui.favorites.FavoritesFragment;
import com.veldevex.tube.ui.me.MeFragment;
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment;
import com.veldevex.tube.ui.me.submissions.MySubmissionsFragment;
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment;
import com.veldevex.tube.ui.player.PlayerFragment;

import app.account.EditEmailSheet;
import app.account.EditPhoneBottomSheet;
import app.account.PasswordEditFragment;
import app.approvals.ui.SubmitContentSheet;
import app.channel.tabs.ChannelAboutTabFragment;
import app.channel.tabs.ChannelLiveTabFragment;
import app.channel.tabs.ChannelPlaylistsTab;
import app.channel.tabs.ChannelShortsTabFragment;
import app.playlist.ActionRunnable;
import app.playlist.ChannelArgumentsProvider;
import app.channel.tabs.ChannelLiveTabProvider;
import app.channel.tabs.CompletionAction;
import app.channel.tabs.ItemAction;
import app.channel.tabs.ParentFragmentProvider;
import app.report.ReportFragment;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

/**
 * Resolves the default ViewModel factory from the lazily obtained owner when it provides one,
 * otherwise from the target fragment; some kinds just invoke the target producer.
 */
public final class DefaultViewModelFactoryLambda implements Function0<Object> {

    /**
     * Selects the branch of invoke(). Values 0 to 28 have explicit cases. Any other value, whether
     * negative or larger, lands in the default branch, which treats target as a
     * ChannelShortsTabFragment.
     */
    public final int kind;
    /**
     * target is cast to a class that depends on kind, so whoever builds this object must pair each
     * kind with an object of the matching class, or invoke() throws ClassCastException. ownerLazy
     * is held as Object and cast back to Lazy only in the factory branches; the producer branches
     * never read it.
     */
    public final Object target, ownerLazy;

    /**
     * The owner arrives as a kotlin Lazy, so it is not resolved here; it is resolved only when
     * invoke() reaches a factory branch. No argument is checked at this point, so a kind paired
     * with the wrong target only fails later, when invoke() runs.
     */
    public DefaultViewModelFactoryLambda(Object target, Lazy ownerLazy, int kind) {
        this.kind = kind;
        this.target = target;
        this.ownerLazy = ownerLazy;
    }

    /**
     * The return type is Object because Function0 is generic. Factory branches return a
     * ViewModelProvider.Factory, while producer branches return whatever the target's invoke()
     * returns.
     */
    @Override
    public final Object invoke() {
        // Twenty-four branches (0 to 17, 19, 21, 23 and 25, 27 and default) repeat the same
        // owner-then-target lookup and differ only in the class that target is cast to. The other
        // six forward to target. A new kind numbered 29 or above would reach default rather than a
        // case of its own.
        switch (this.kind) {
            case 0:
                // getValue() forces the Lazy. A standard kotlin Lazy computes its value on the
                // first call and returns the cached value afterwards, so repeated invoke() calls
                // see the same owner. The cast throws ClassCastException if the Lazy yields
                // something that is not a ViewModelStoreOwner, but a null value passes the cast.
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                // An owner that does not implement HasDefaultViewModelProviderFactory becomes null
                // here. So does a null owner, because instanceof is false for null. Either case
                // skips straight to the target's factory.
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                if (hasDefaultViewModelProviderFactory != null) {
                    // The owner's factory is read again on every invoke(); this object keeps no
                    // cached copy.
                    Factory defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
                    // Only a non-null factory from the owner takes precedence over the target's
                    // factory. A null factory from the owner is treated the same as an owner with
                    // no factory at all.
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory;
                    }
                }
                // This is the fallback to the target's own default factory. Example: with kind 0
                // and an owner that is only a ViewModelStoreOwner, the owner is passed over and
                // FavoritesFragment's factory is returned. With an owner that supplies a factory,
                // this line is never reached.
                return ((FavoritesFragment) this.target).getDefaultViewModelProviderFactory();
            case 1:
                ViewModelStoreOwner viewModelStoreOwner2 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner2 : null;
                if (hasDefaultViewModelProviderFactory2 != null) {
                    Factory defaultViewModelProviderFactory2 = hasDefaultViewModelProviderFactory2.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory2 != null) {
                        return defaultViewModelProviderFactory2;
                    }
                }
                // The lookup is identical to kind 0, with MeFragment as the fallback. Only the
                // cast class changes from case to case, and that is why kind and target must
                // match.
                return ((MeFragment) this.target).getDefaultViewModelProviderFactory();
            case 2:
                ViewModelStoreOwner viewModelStoreOwner3 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory3 = viewModelStoreOwner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner3 : null;
                if (hasDefaultViewModelProviderFactory3 != null) {
                    Factory defaultViewModelProviderFactory3 = hasDefaultViewModelProviderFactory3.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory3 != null) {
                        return defaultViewModelProviderFactory3;
                    }
                }
                return ((ImportFromYouTubeFragment) this.target).getDefaultViewModelProviderFactory();
            case 3:
                ViewModelStoreOwner viewModelStoreOwner4 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory4 = viewModelStoreOwner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner4 : null;
                if (hasDefaultViewModelProviderFactory4 != null) {
                    Factory defaultViewModelProviderFactory4 = hasDefaultViewModelProviderFactory4.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory4 != null) {
                        return defaultViewModelProviderFactory4;
                    }
                }
                // Sheet targets such as EditEmailSheet take part in the same lookup. On the
                // target, only getDefaultViewModelProviderFactory is called.
                return ((EditEmailSheet) this.target).getDefaultViewModelProviderFactory();
            case 4:
                ViewModelStoreOwner viewModelStoreOwner5 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory5 = viewModelStoreOwner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner5 : null;
                if (hasDefaultViewModelProviderFactory5 != null) {
                    Factory defaultViewModelProviderFactory5 = hasDefaultViewModelProviderFactory5.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory5 != null) {
                        return defaultViewModelProviderFactory5;
                    }
                }
                return ((PasswordEditFragment) this.target).getDefaultViewModelProviderFactory();
            case 5:
                ViewModelStoreOwner viewModelStoreOwner6 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory6 = viewModelStoreOwner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner6 : null;
                if (hasDefaultViewModelProviderFactory6 != null) {
                    Factory defaultViewModelProviderFactory6 = hasDefaultViewModelProviderFactory6.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory6 != null) {
                        return defaultViewModelProviderFactory6;
                    }
                }
                return ((EditPhoneBottomSheet) this.target).getDefaultViewModelProviderFactory();
            case 6:
                ViewModelStoreOwner viewModelStoreOwner7 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory7 = viewModelStoreOwner7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner7 : null;
                if (hasDefaultViewModelProviderFactory7 != null) {
                    Factory defaultViewModelProviderFactory7 = hasDefaultViewModelProviderFactory7.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory7 != null) {
                        return defaultViewModelProviderFactory7;
                    }
                }
                return ((MySubmissionsFragment) this.target).getDefaultViewModelProviderFactory();
            case 7:
                ViewModelStoreOwner viewModelStoreOwner8 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory8 = viewModelStoreOwner8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner8 : null;
                if (hasDefaultViewModelProviderFactory8 != null) {
                    Factory defaultViewModelProviderFactory8 = hasDefaultViewModelProviderFactory8.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory8 != null) {
                        return defaultViewModelProviderFactory8;
                    }
                }
                return ((SubmitContentSheet) this.target).getDefaultViewModelProviderFactory();
            case 8:
                ViewModelStoreOwner viewModelStoreOwner9 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory9 = viewModelStoreOwner9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner9 : null;
                if (hasDefaultViewModelProviderFactory9 != null) {
                    Factory defaultViewModelProviderFactory9 = hasDefaultViewModelProviderFactory9.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory9 != null) {
                        return defaultViewModelProviderFactory9;
                    }
                }
                return ((SuggestContentFragment) this.target).getDefaultViewModelProviderFactory();
            case 9:
                ViewModelStoreOwner viewModelStoreOwner10 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory10 = viewModelStoreOwner10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner10 : null;
                if (hasDefaultViewModelProviderFactory10 != null) {
                    Factory defaultViewModelProviderFactory10 = hasDefaultViewModelProviderFactory10.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory10 != null) {
                        return defaultViewModelProviderFactory10;
                    }
                }
                // Example: kind 9 with a Fragment as owner returns the owner's default factory,
                // because androidx Fragment implements HasDefaultViewModelProviderFactory.
                // PlayerFragment's factory is returned only when the owner lacks that interface or
                // gives back null.
                return ((PlayerFragment) this.target).getDefaultViewModelProviderFactory();
            case 10:
                ViewModelStoreOwner viewModelStoreOwner11 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory11 = viewModelStoreOwner11 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner11 : null;
                if (hasDefaultViewModelProviderFactory11 != null) {
                    Factory defaultViewModelProviderFactory11 = hasDefaultViewModelProviderFactory11.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory11 != null) {
                        return defaultViewModelProviderFactory11;
                    }
                }
                return ((ReportFragment) this.target).getDefaultViewModelProviderFactory();
            case 11:
                ViewModelStoreOwner viewModelStoreOwner12 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory12 = viewModelStoreOwner12 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner12 : null;
                if (hasDefaultViewModelProviderFactory12 != null) {
                    Factory defaultViewModelProviderFactory12 = hasDefaultViewModelProviderFactory12.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory12 != null) {
                        return defaultViewModelProviderFactory12;
                    }
                }
                return ((FeaturedListFragment) this.target).getDefaultViewModelProviderFactory();
            case 12:
                ViewModelStoreOwner viewModelStoreOwner13 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory13 = viewModelStoreOwner13 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner13 : null;
                if (hasDefaultViewModelProviderFactory13 != null) {
                    Factory defaultViewModelProviderFactory13 = hasDefaultViewModelProviderFactory13.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory13 != null) {
                        return defaultViewModelProviderFactory13;
                    }
                }
                return ((HomeFragment) this.target).getDefaultViewModelProviderFactory();
            case 13:
                ViewModelStoreOwner viewModelStoreOwner14 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory14 = viewModelStoreOwner14 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner14 : null;
                if (hasDefaultViewModelProviderFactory14 != null) {
                    Factory defaultViewModelProviderFactory14 = hasDefaultViewModelProviderFactory14.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory14 != null) {
                        return defaultViewModelProviderFactory14;
                    }
                }
                return ((SearchFragment) this.target).getDefaultViewModelProviderFactory();
            case 14:
                ViewModelStoreOwner viewModelStoreOwner15 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory15 = viewModelStoreOwner15 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner15 : null;
                if (hasDefaultViewModelProviderFactory15 != null) {
                    Factory defaultViewModelProviderFactory15 = hasDefaultViewModelProviderFactory15.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory15 != null) {
                        return defaultViewModelProviderFactory15;
                    }
                }
                return ((EmailVerificationFragment) this.target).getDefaultViewModelProviderFactory();
            case 15:
                ViewModelStoreOwner viewModelStoreOwner16 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory16 = viewModelStoreOwner16 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner16 : null;
                if (hasDefaultViewModelProviderFactory16 != null) {
                    Factory defaultViewModelProviderFactory16 = hasDefaultViewModelProviderFactory16.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory16 != null) {
                        return defaultViewModelProviderFactory16;
                    }
                }
                return ((SignInFragment) this.target).getDefaultViewModelProviderFactory();
            case 16:
                ViewModelStoreOwner viewModelStoreOwner17 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory17 = viewModelStoreOwner17 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner17 : null;
                if (hasDefaultViewModelProviderFactory17 != null) {
                    Factory defaultViewModelProviderFactory17 = hasDefaultViewModelProviderFactory17.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory17 != null) {
                        return defaultViewModelProviderFactory17;
                    }
                }
                return ((AgeIneligibleFragment) this.target).getDefaultViewModelProviderFactory();
            case 17:
                ViewModelStoreOwner viewModelStoreOwner18 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory18 = viewModelStoreOwner18 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner18 : null;
                if (hasDefaultViewModelProviderFactory18 != null) {
                    Factory defaultViewModelProviderFactory18 = hasDefaultViewModelProviderFactory18.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory18 != null) {
                        return defaultViewModelProviderFactory18;
                    }
                }
                // This is the last of the consecutive lookup kinds. From 18 onward, lookup kinds
                // and producer kinds alternate, so each number must be checked against its case.
                return ((ProfileBootstrapFragment) this.target).getDefaultViewModelProviderFactory();
            case 18:
                // This is a producer kind: ownerLazy is never cast or forced, so the owner stays
                // unresolved. The result is whatever ChannelArgumentsProvider's invoke() returns,
                // which need not be a factory.
                return ((ChannelArgumentsProvider) this.target).invoke();
            case 19:
                ViewModelStoreOwner viewModelStoreOwner19 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory19 = viewModelStoreOwner19 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner19 : null;
                if (hasDefaultViewModelProviderFactory19 != null) {
                    Factory defaultViewModelProviderFactory19 = hasDefaultViewModelProviderFactory19.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory19 != null) {
                        return defaultViewModelProviderFactory19;
                    }
                }
                // Kind 19 sits between producer kinds but runs the factory lookup, so its target
                // must be a ChannelDetailFragment rather than a producer.
                return ((ChannelDetailFragment) this.target).getDefaultViewModelProviderFactory();
            case 20:
                // This forwards in the same way as kind 18, with target cast to ActionRunnable. A
                // target of another class throws ClassCastException here.
                return ((ActionRunnable) this.target).invoke();
            case 21:
                ViewModelStoreOwner viewModelStoreOwner20 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory20 = viewModelStoreOwner20 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner20 : null;
                if (hasDefaultViewModelProviderFactory20 != null) {
                    Factory defaultViewModelProviderFactory20 = hasDefaultViewModelProviderFactory20.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory20 != null) {
                        return defaultViewModelProviderFactory20;
                    }
                }
                // Kind 21 is another lookup kind, so its target must be a PlaylistDetailFragment.
                return ((PlaylistDetailFragment) this.target).getDefaultViewModelProviderFactory();
            case 22:
                // This forwards to ParentFragmentProvider's invoke(), and the Lazy stays
                // untouched. Any exception thrown by that invoke() propagates unchanged to the
                // caller.
                return ((ParentFragmentProvider) this.target).invoke();
            case 23:
                ViewModelStoreOwner viewModelStoreOwner21 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory21 = viewModelStoreOwner21 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner21 : null;
                if (hasDefaultViewModelProviderFactory21 != null) {
                    Factory defaultViewModelProviderFactory21 = hasDefaultViewModelProviderFactory21.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory21 != null) {
                        return defaultViewModelProviderFactory21;
                    }
                }
                // Kind 23 is a lookup kind, so its target must be a ChannelAboutTabFragment.
                return ((ChannelAboutTabFragment) this.target).getDefaultViewModelProviderFactory();
            case 24:
                // This forwards to ChannelLiveTabProvider's invoke() without resolving the owner.
                return ((ChannelLiveTabProvider) this.target).invoke();
            case 25:
                ViewModelStoreOwner viewModelStoreOwner22 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory22 = viewModelStoreOwner22 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner22 : null;
                if (hasDefaultViewModelProviderFactory22 != null) {
                    Factory defaultViewModelProviderFactory22 = hasDefaultViewModelProviderFactory22.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory22 != null) {
                        return defaultViewModelProviderFactory22;
                    }
                }
                // Kind 25 is a lookup kind, so its target must be a ChannelLiveTabFragment.
                return ((ChannelLiveTabFragment) this.target).getDefaultViewModelProviderFactory();
            case 26:
                // This forwards to CompletionAction's invoke(). Its result is returned as-is, with
                // no check that it is a factory.
                return ((CompletionAction) this.target).invoke();
            case 27:
                ViewModelStoreOwner viewModelStoreOwner23 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory23 = viewModelStoreOwner23 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner23 : null;
                if (hasDefaultViewModelProviderFactory23 != null) {
                    Factory defaultViewModelProviderFactory23 = hasDefaultViewModelProviderFactory23.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory23 != null) {
                        return defaultViewModelProviderFactory23;
                    }
                }
                // Kind 27 is a lookup kind, so its target must be a ChannelPlaylistsTab.
                return ((ChannelPlaylistsTab) this.target).getDefaultViewModelProviderFactory();
            case 28:
                // Kind 28 is the last explicit case and the last producer kind. It forwards to
                // ItemAction's invoke().
                return ((ItemAction) this.target).invoke();
            default:
                // The default branch covers kind 29 and every other number not matched above,
                // including negatives. For example, kind 40 and kind -1 both run this lookup and
                // fall back to ChannelShortsTabFragment's factory.
                ViewModelStoreOwner viewModelStoreOwner24 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory24 = viewModelStoreOwner24 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner24 : null;
                if (hasDefaultViewModelProviderFactory24 != null) {
                    Factory defaultViewModelProviderFactory24 = hasDefaultViewModelProviderFactory24.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory24 != null) {
                        return defaultViewModelProviderFactory24;
                    }
                }
                // This line is reached only when the owner gives no factory. A target that is not
                // a ChannelShortsTabFragment throws ClassCastException here, which is how an
                // unexpected kind paired with an unrelated target shows up.
                return ((ChannelShortsTabFragment) this.target).getDefaultViewModelProviderFactory();
        }
    }
}
