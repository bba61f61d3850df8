/*
 * Inflates the favorite video card and binds its channel text, thumbnail and title along with the
 * root MaterialCardView. The two-argument inflate checks the channel view, casts the root, then
 * checks thumbnail and title. It throws a NullPointerException naming the first absent view.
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

public final class ItemMeFavoriteVideoBinding {
  public final MaterialCardView rootView;

  public final TextView favoriteChannel;

  public final ImageView favoriteThumbnail;

  public final TextView favoriteTitle;

  /**
   * The parameter order differs from the field order: thumbnail comes first, then channel and
   * title, with the root last.
   */
  public ItemMeFavoriteVideoBinding(ImageView favoriteThumbnail,
      TextView favoriteChannel, TextView favoriteTitle,
      MaterialCardView rootView) {
    this.rootView = rootView;
    this.favoriteChannel = favoriteChannel;
    this.favoriteThumbnail = favoriteThumbnail;
    this.favoriteTitle = favoriteTitle;
  }

  public static ItemMeFavoriteVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ItemMeFavoriteVideoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_me_favorite_video, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      TextView favoriteChannel = ViewBindings.findChildViewById(rootView, R.id.favoriteChannel);
      if (favoriteChannel == null) {
        id = R.id.favoriteChannel;
        break missingId;
      }
      // Casting here, between lookups, means a wrong root type throws ClassCastException only once
      // the channel view has been found; an absent channel still gives the NullPointerException
      // first.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      ImageView favoriteThumbnail = ViewBindings.findChildViewById(rootView, R.id.favoriteThumbnail);
      if (favoriteThumbnail == null) {
        id = R.id.favoriteThumbnail;
        break missingId;
      }
      TextView favoriteTitle = ViewBindings.findChildViewById(rootView, R.id.favoriteTitle);
      if (favoriteTitle == null) {
        id = R.id.favoriteTitle;
        break missingId;
      }
      // rootCard is the same object as the inflated root, so getRoot returns the view that inflate
      // created.
      return new ItemMeFavoriteVideoBinding(favoriteThumbnail, favoriteChannel,
          favoriteTitle, rootCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}
