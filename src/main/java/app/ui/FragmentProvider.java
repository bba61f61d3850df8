/*
 * A single Thunk type that lazily supplies either a fragment or a ViewModelStoreOwner, with index
 * choosing the branch. Indices 0, 2, 4 up to 18, and also 25, cast source to one specific fragment
 * class and return it. Odd indices 1 to 19 and any unlisted index cast source to another
 * FragmentProvider and invoke it. Indices 20 to 24 invoke a provider from the channel tabs
 * package. Nesting one provider inside another gives a two-step lookup.
 */
package app.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import com.veldevex.tube.ui.HomeFragment;
import com.veldevex.tube.ui.PlaylistsFragmentNew;
import com.veldevex.tube.ui.SearchFragment;
import com.veldevex.tube.ui.VideosFragmentNew;
import com.veldevex.tube.ui.auth.EmailVerificationFragment;
import com.veldevex.tube.ui.auth.SignInFragment;
import com.veldevex.tube.ui.bootstrap.AgeIneligibleFragment;
import com.veldevex.tube.ui.bootstrap.ProfileBootstrapFragment;
import com.veldevex.tube.ui.detail.ChannelDetailFragment;
import com.veldevex.tube.ui.detail.PlaylistDetailFragment;
import com.veldevex.tube.ui.download.DownloadsFragment;

import app.channel.tabs.ChannelLiveTabProvider;
import app.channel.tabs.ChannelParentArgsLambda;
import app.channel.tabs.CompletionAction;
import app.channel.tabs.ItemAction;
import app.channel.tabs.ParentFragmentProvider;

import app.functions.Thunk;

public final class FragmentProvider implements Thunk {
    public final Object source;
    /**
     * index must agree with the runtime type of source, because every branch casts source; a wrong
     * pairing throws ClassCastException when invoke runs, not at construction.
     */
    public final int index;

    public FragmentProvider(Object source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override // app.functions.Thunk
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (HomeFragment) this.source;
            case 1:
                // Chaining example: new FragmentProvider(new FragmentProvider(homeFragment, 0),
                // 1).invoke() runs the inner case 0, gets the HomeFragment back and returns it
                // typed as ViewModelStoreOwner, so that fragment must implement the interface.
                return (ViewModelStoreOwner) ((FragmentProvider) this.source).invoke();
            case 2:
                return (PlaylistsFragmentNew) this.source;
            case 3:
                return (ViewModelStoreOwner) ((FragmentProvider) this.source).invoke();
            case 4:
                return (SearchFragment) this.source;
            case 5:
                return (ViewModelStoreOwner) ((FragmentProvider) this.source).invoke();
            case 6:
                return (VideosFragmentNew) this.source;
            case 7:
                return (ViewModelStoreOwner) ((FragmentProvider) this.source).invoke();
            case 8:
                return (EmailVerificationFragment) this.source;
            case 9:
                return (ViewModelStoreOwner) ((FragmentProvider) this.source).invoke();
            case 10:
                return (SignInFragment) this.source;
            case 11:
                return (ViewModelStoreOwner) ((FragmentProvider) this.source).invoke();
            case 12:
                return (AgeIneligibleFragment) this.source;
            case 13:
                return (ViewModelStoreOwner) ((FragmentProvider) this.source).invoke();
            case 14:
                return (ProfileBootstrapFragment) this.source;
            case 15:
                return (ViewModelStoreOwner) ((FragmentProvider) this.source).invoke();
            case 16:
                return (ChannelDetailFragment) this.source;
            case 17:
                return (ViewModelStoreOwner) ((FragmentProvider) this.source).invoke();
            case 18:
                return (PlaylistDetailFragment) this.source;
            case 19:
                return (ViewModelStoreOwner) ((FragmentProvider) this.source).invoke();
            case 20:
                // Indices 20 to 24 call invoke on other provider types, and their results must
                // also be ViewModelStoreOwner instances or the cast fails.
                return (ViewModelStoreOwner) ((ParentFragmentProvider) this.source).invoke();
            case 21:
                return (ViewModelStoreOwner) ((ChannelLiveTabProvider) this.source).invoke();
            case 22:
                return (ViewModelStoreOwner) ((CompletionAction) this.source).invoke();
            case 23:
                return (ViewModelStoreOwner) ((ItemAction) this.source).invoke();
            case 24:
                return (ViewModelStoreOwner) ((ChannelParentArgsLambda) this.source).invoke();
            case 25:
                return (DownloadsFragment) this.source;
            // Any index above 25 or below 0 lands here and behaves like the odd indices, chaining
            // to an inner FragmentProvider.
            default:
                return (ViewModelStoreOwner) ((FragmentProvider) this.source).invoke();
        }
    }
}
