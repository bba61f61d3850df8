/*
 * Inflates the channel short item layout under a MaterialCardView root and binds a gradient
 * overlay, thumbnail, title and view count. The two-argument inflate finds each child by id and
 * throws naming the first missing one. The one-argument variant forwards a null parent.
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

public final class ItemChannelShortBinding {
  public final MaterialCardView rootView;

  /**
   * Held as a plain View, since no subtype cast is applied when it is looked up.
   */
  public final View gradientOverlay;

  public final ImageView shortThumbnail;

  public final TextView shortTitle;

  public final TextView shortViews;

  public ItemChannelShortBinding(MaterialCardView rootView,
      View gradientOverlay, ImageView shortThumbnail,
      TextView shortTitle, TextView shortViews) {
    this.rootView = rootView;
    this.gradientOverlay = gradientOverlay;
    this.shortThumbnail = shortThumbnail;
    this.shortTitle = shortTitle;
    this.shortViews = shortViews;
  }

  public static ItemChannelShortBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A given parent only supplies layout parameters; attachToRoot false keeps the root detached.
    View rootView = inflater.inflate(R.layout.item_channel_short, parent, false);
    // Every required child must be present; id holds the one checked last.
    int id;
    missingId: {
      id = R.id.gradientOverlay;
      // No cast is applied here, so any view type with this id satisfies the check.
      View gradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlay == null) {
        break missingId;
      }

      id = R.id.shortThumbnail;
      ImageView shortThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shortThumbnail == null) {
        break missingId;
      }

      id = R.id.shortTitle;
      TextView shortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shortTitle == null) {
        break missingId;
      }

      id = R.id.shortViews;
      TextView shortViews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shortViews == null) {
        break missingId;
      }

      // The MaterialCardView cast is the last step and throws ClassCastException if the root
      // element is of another type.
      return new ItemChannelShortBinding((MaterialCardView) rootView, gradientOverlay,
          shortThumbnail, shortTitle, shortViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemChannelShortBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}
