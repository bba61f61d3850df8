/*
 * Click listener for a FeaturedListFragment whose behaviour depends on kind. Kind 0 asks the
 * fragment's view model to retry, and any other value, for example 1, navigates up through the
 * fragment's NavController.
 */
package app.ui;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.veldevex.tube.ui.FeaturedListFragment;

public final class FeaturedClickListener implements View.OnClickListener {
    public final FeaturedListFragment fragment;
    public final int kind;

    public FeaturedClickListener(FeaturedListFragment featuredListFragment, int i) {
        this.kind = i;
        this.fragment = featuredListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().retry();
                return;
            default:
                FragmentKt.findNavController(this.fragment).navigateUp();
                return;
        }
    }
}
