/*
 * Inflates the short channel skeleton and exposes its three placeholder views (thumbnail, title
 * and views) as final fields. inflate looks each view up in a fixed order and builds the binding
 * only when all three are found. Otherwise it throws with the name of the first id that was
 * absent.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class SkeletonChannelShortBinding {
  /**
   * Each field refers to a child of the inflated root, and the binding keeps no field for the root
   * itself.
   */
  public final View skeletonThumbnail;

  public final View skeletonTitle;

  public final View skeletonViews;

  /**
   * The views are stored exactly as given with no checks, so only inflate guarantees that they are
   * non-null.
   */
  public SkeletonChannelShortBinding(View skeletonThumbnail, View skeletonTitle,
      View skeletonViews) {
    this.skeletonThumbnail = skeletonThumbnail;
    this.skeletonTitle = skeletonTitle;
    this.skeletonViews = skeletonViews;
  }

  public static SkeletonChannelShortBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.skeleton_channel_short, null, false);
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. For example,
      // if the title is absent, id equals R.id.skeletonTitle and the thumbnail found earlier is
      // discarded.
      id = R.id.skeletonThumbnail;
      View skeletonThumbnail = ViewBindings.findChildViewById(root, R.id.skeletonThumbnail);
      if (skeletonThumbnail == null) {
        break missingId;
      }

      id = R.id.skeletonTitle;
      View skeletonTitle = ViewBindings.findChildViewById(root, R.id.skeletonTitle);
      if (skeletonTitle == null) {
        break missingId;
      }

      id = R.id.skeletonViews;
      View skeletonViews = ViewBindings.findChildViewById(root, R.id.skeletonViews);
      if (skeletonViews == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) root;
      return new SkeletonChannelShortBinding(skeletonThumbnail, skeletonTitle, skeletonViews);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
