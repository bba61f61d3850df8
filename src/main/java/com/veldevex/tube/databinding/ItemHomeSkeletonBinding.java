/*
 * Inflates the home skeleton item layout without a parent and wraps its meta, thumbnail and title
 * child views, all typed as plain View, in one holder whose fields never change. inflate looks up
 * the three ids in order and fails on the first one that is absent.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemHomeSkeletonBinding {
  public final View meta;

  public final View thumbnail;

  public final View title;

  public ItemHomeSkeletonBinding(View meta, View thumbnail, View title) {
    this.meta = meta;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public static ItemHomeSkeletonBinding inflate(LayoutInflater inflater) {
    // Passing null as parent means the root's layout parameters have no container to resolve
    // against, and false keeps the view detached.
    View root = inflater.inflate(R.layout.item_home_skeleton, null, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      View meta = ViewBindings.findChildViewById(root, R.id.skeletonMeta);
      if (meta == null) {
        id = R.id.skeletonMeta;
        break missingId;
      }
      View thumbnail = ViewBindings.findChildViewById(root, R.id.skeletonThumbnail);
      if (thumbnail == null) {
        id = R.id.skeletonThumbnail;
        break missingId;
      }
      View title = ViewBindings.findChildViewById(root, R.id.skeletonTitle);
      if (title == null) {
        id = R.id.skeletonTitle;
        break missingId;
      }
      // Throws ClassCastException unless the layout root is a MaterialCardView, so this line also
      // checks the root's type.
      MaterialCardView rootView = (MaterialCardView) root;

      return new ItemHomeSkeletonBinding(meta, thumbnail, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
