/*
 * Inflates a short-video card and binds its root MaterialCardView, thumbnail and title. inflate
 * casts the root first, then checks thumbnail and title in that order. It throws a
 * NullPointerException naming the first absent view.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemMeShortBinding {
  public final MaterialCardView rootView;

  public final ImageView shortThumbnail;

  public final TextView shortTitle;

  public ItemMeShortBinding(MaterialCardView rootView,
      ImageView shortThumbnail, TextView shortTitle) {
    this.rootView = rootView;
    this.shortThumbnail = shortThumbnail;
    this.shortTitle = shortTitle;
  }

  public static ItemMeShortBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null);
  }

  public static ItemMeShortBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_me_short, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting before any lookup means a root of the wrong type fails with ClassCastException
      // before any missing child is reported.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      ImageView shortThumbnail = ViewBindings.findChildViewById(rootView, R.id.shortThumbnail);
      if (shortThumbnail == null) {
        id = R.id.shortThumbnail;
        break missingId;
      }
      TextView shortTitle = ViewBindings.findChildViewById(rootView, R.id.shortTitle);
      if (shortTitle == null) {
        id = R.id.shortTitle;
        break missingId;
      }
      // All three arguments are non-null here, since each null lookup breaks out of the block
      // above.
      return new ItemMeShortBinding(rootCard, shortThumbnail, shortTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}
