/*
 * Supplies a ViewModelStoreOwner for a screen as a no-argument function, with the branch fixed at
 * construction by kind. Providers nest: a provider of an odd kind other than 7 wraps another
 * FragmentProvider and returns that provider's result after checking it is a ViewModelStoreOwner.
 * For example, a kind-3 provider wrapping a kind-2 provider over a MeFragment returns that
 * MeFragment. This class keeps no result, so each invoke walks the whole chain again.
 */
package app.clicks;

import androidx.lifecycle.ViewModelStoreOwner;

import com.veldevex.tube.ui.ChannelsFragmentNew;
import com.veldevex.tube.ui.FeaturedListFragment;
import com.veldevex.tube.ui.favorites.FavoritesFragment;
import com.veldevex.tube.ui.me.MeFragment;
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment;
import com.veldevex.tube.ui.me.submissions.MySubmissionsFragment;
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment;
import com.veldevex.tube.ui.player.PlayerFragment;
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment;

import app.account.EditEmailSheet;
import app.account.EditPhoneBottomSheet;
import app.account.PasswordEditFragment;
import app.approvals.ui.SubmitContentSheet;
import app.profile.ProfileProvider;
import app.report.ReportFragment;

import kotlin.jvm.functions.Function0;

/**
 * Supplier whose kind picks the result. Even kinds except 6 return the target fragment. Kinds 6
 * and 7 delegate to a ProfileProvider. All other kinds delegate to a FragmentProvider and cast its
 * result to ViewModelStoreOwner.
 */
public final class FragmentProvider implements Function0<Object> {
    /**
     * Branch selector. Negative values and values above 28 fall to the default branch, which
     * delegates like the odd kinds.
     */
    public final int kind;
    /**
     * Meaning depends on kind: the fragment or sheet itself for the even kinds that return it, a
     * ProfileProvider for kinds 6 and 7, otherwise another FragmentProvider.
     */
    public final Object target;

    public FragmentProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A target whose class does not match its kind throws ClassCastException here, at call
        // time rather than at construction.
        switch (this.kind) {
            case 0:
                return (FavoritesFragment) this.target;
            case 1:
                // This cast fails if the wrapped provider returns something that does not
                // implement ViewModelStoreOwner.
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 2:
                return (MeFragment) this.target;
            case 3:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 4:
                return (ImportFromYouTubeFragment) this.target;
            case 5:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 6:
                // Kinds 6 and 7 take exactly the same path.
                return (ViewModelStoreOwner) ((ProfileProvider) this.target).invoke();
            case 7:
                return (ViewModelStoreOwner) ((ProfileProvider) this.target).invoke();
            case 8:
                return (EditEmailSheet) this.target;
            case 9:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 10:
                return (PasswordEditFragment) this.target;
            case 11:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 12:
                return (EditPhoneBottomSheet) this.target;
            case 13:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 14:
                return (MySubmissionsFragment) this.target;
            case 15:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 16:
                return (SubmitContentSheet) this.target;
            case 17:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 18:
                return (SuggestContentFragment) this.target;
            case 19:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 20:
                return (PlayerFragment) this.target;
            case 21:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 22:
                return (ReportFragment) this.target;
            case 23:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 24:
                return (ShortsPlayerFragment) this.target;
            case 25:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 26:
                return (ChannelsFragmentNew) this.target;
            case 27:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
            case 28:
                return (FeaturedListFragment) this.target;
            default:
                return (ViewModelStoreOwner) ((FragmentProvider) this.target).invoke();
        }
    }
}
