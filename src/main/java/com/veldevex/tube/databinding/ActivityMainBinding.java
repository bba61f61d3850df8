/*
 * Inflates the main activity layout, fails fast if the navigation host container is absent, and
 * wraps the top ConstraintLayout as rootView, which getRoot() also returns. The host view is only
 * checked, never stored.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

// ViewBinding for activity_main.xml — holds a reference to the root ConstraintLayout.
public final class ActivityMainBinding {

    public final ConstraintLayout rootView;

    public ActivityMainBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the view comes back unattached and the caller decides where it
        // goes.
        View root     = layoutInflater.inflate(R.layout.activity_main, null, false);
        FragmentContainerView navHost = (FragmentContainerView) ViewBindings.findChildViewById(root, R.id.nav_host_fragment);
        if (navHost == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources()
                            .getResourceName(R.id.nav_host_fragment));
        }
        // Throws ClassCastException if the layout's top view is not a ConstraintLayout; the nav
        // host check always runs before this cast.
        return new ActivityMainBinding((ConstraintLayout) root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
