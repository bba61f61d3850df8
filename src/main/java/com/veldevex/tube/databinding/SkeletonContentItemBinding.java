/*
 * Inflates the content-item skeleton and exposes four placeholder views: metadata, thumbnail and
 * two title lines. inflate searches for them one at a time and constructs the binding only if
 * every lookup succeeds. On the first miss it throws a NullPointerException carrying that view's
 * resource name.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class SkeletonContentItemBinding {
  /**
   * All four fields are children of the inflated root, and none of them is the root.
   */
  public final View skeletonMetadata;

  public final View skeletonThumbnail;

  public final View skeletonTitle1;

  public final View skeletonTitle2;

  /**
   * The parameter order is metadata, thumbnail, title1, title2. Any direct caller must pass them
   * in that order, because all four share the type View and a swap would still compile.
   */
  public SkeletonContentItemBinding(View skeletonMetadata, View skeletonThumbnail,
      View skeletonTitle1, View skeletonTitle2) {
    this.skeletonMetadata = skeletonMetadata;
    this.skeletonThumbnail = skeletonThumbnail;
    this.skeletonTitle1 = skeletonTitle1;
    this.skeletonTitle2 = skeletonTitle2;
  }

  public static SkeletonContentItemBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.skeleton_content_item, null, false);
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run metadata, thumbnail, title1, title2, so that order decides which id is
      // reported when several views are missing.
      id = R.id.skeletonMetadata;
      View skeletonMetadata = ViewBindings.findChildViewById(root, R.id.skeletonMetadata);
      if (skeletonMetadata == null) {
        break missingId;
      }

      id = R.id.skeletonThumbnail;
      View skeletonThumbnail = ViewBindings.findChildViewById(root, R.id.skeletonThumbnail);
      if (skeletonThumbnail == null) {
        break missingId;
      }

      id = R.id.skeletonTitle1;
      View skeletonTitle1 = ViewBindings.findChildViewById(root, R.id.skeletonTitle1);
      if (skeletonTitle1 == null) {
        break missingId;
      }

      id = R.id.skeletonTitle2;
      View skeletonTitle2 = ViewBindings.findChildViewById(root, R.id.skeletonTitle2);
      if (skeletonTitle2 == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) root;
      // The arguments follow the constructor order, so each view lands in its matching field.
      return new SkeletonContentItemBinding(skeletonMetadata, skeletonThumbnail,
          skeletonTitle1, skeletonTitle2);
    }
    // Only one missing id is ever reported, even if later views would also have been absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
