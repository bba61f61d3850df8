/*
 * Inflates the fragment_main_shell layout and returns a binding that holds its bottom navigation
 * view. There is no bind method: inflate does the lookups itself. It requires the nav host and the
 * offline banner to exist as well as the bottom nav, and it throws naming the first id that is
 * missing.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for class: FragmentMainShellBinding
 */
public final class FragmentMainShellBinding {
  public final View mainBottomNav;

  public FragmentMainShellBinding(View mainBottomNav) {
    this.mainBottomNav = mainBottomNav;
  }

  public static FragmentMainShellBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root is not attached to any view group.
    View rootView = inflater.inflate(R.layout.fragment_main_shell, null, false);
    // Each failed lookup records its id, so a missing view can be reported by name.
    int id;
    missingId: {
      View mainBottomNav = ViewBindings.findChildViewById(rootView, R.id.mainBottomNav);
      if (mainBottomNav == null) {
        id = R.id.mainBottomNav;
        break missingId;
      }

      FragmentContainerView mainShellNavHost =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.main_shell_nav_host);
      if (mainShellNavHost == null) {
        id = R.id.main_shell_nav_host;
        break missingId;
      }

      LinearLayout offlineBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.offlineBanner);
      if (offlineBanner == null) {
        id = R.id.offlineBanner;
        break missingId;
      }

      // The root must be a CoordinatorLayout.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;
      return new FragmentMainShellBinding(mainBottomNav);
    }
    // The id is set only on the failing branch, so it is assigned whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
