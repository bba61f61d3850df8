/*
 * Inflates the home section skeleton layout and holds its HorizontalScrollView root; no child
 * views are looked up.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.veldevex.tube.play.R;

public final class HomeSectionSkeletonBinding {
  public final HorizontalScrollView rootView;

  public HomeSectionSkeletonBinding(HorizontalScrollView rootView) {
    this.rootView = rootView;
  }

  public static HomeSectionSkeletonBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes are ignored and the caller must attach the view
    // itself.
    View root = inflater.inflate(R.layout.home_section_skeleton, null, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // A root element of any other view type would fail this cast.
    return new HomeSectionSkeletonBinding((HorizontalScrollView) root);
  }

  public HorizontalScrollView getRoot() {
    return rootView;
  }
}
