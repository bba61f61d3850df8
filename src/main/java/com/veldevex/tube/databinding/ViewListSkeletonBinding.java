/*
 * Wraps the list skeleton layout, whose root is a LinearLayout, and performs no child lookups.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.veldevex.tube.play.R;

public final class ViewListSkeletonBinding {
  public final LinearLayout rootView;

  public ViewListSkeletonBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * A null root is rejected with a NullPointerException named rootView. A root of any other view
   * type fails the cast with a ClassCastException.
   */
  public static ViewListSkeletonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewListSkeletonBinding((LinearLayout) rootView);
  }

  public static ViewListSkeletonBinding inflate(LayoutInflater inflater) {
    // inflate delegates to bind, so the same null and type checks apply to the freshly inflated,
    // unattached root.
    return bind(inflater.inflate(R.layout.view_list_skeleton, null, false));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
