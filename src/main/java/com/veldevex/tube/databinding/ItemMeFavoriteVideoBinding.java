package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;

import util.ViewLookup;

public final class ItemMeFavoriteVideoBinding {
  public final MaterialCardView rootView;

  public final TextView favoriteChannel;

  public final ImageView favoriteThumbnail;

  public final TextView favoriteTitle;

  /**
   * The constructor takes the thumbnail, channel, title and root card, in that order. This differs
   * from the field order.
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
    // The view is not attached to the parent. A missing channel, thumbnail or title is reported in
    // that order.
    View rootView = inflater.inflate(R.layout.item_me_favorite_video, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      TextView favoriteChannel = ViewLookup.findChild(R.id.favoriteChannel, rootView);
      if (favoriteChannel == null) {
        id = R.id.favoriteChannel;
        break missingId;
      }
      // This cast sits between lookups. A missing favoriteChannel is reported before a wrong root
      // type, but a wrong root type throws ClassCastException before the thumbnail is checked.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      ImageView favoriteThumbnail = ViewLookup.findChild(R.id.favoriteThumbnail, rootView);
      if (favoriteThumbnail == null) {
        id = R.id.favoriteThumbnail;
        break missingId;
      }
      TextView favoriteTitle = ViewLookup.findChild(R.id.favoriteTitle, rootView);
      if (favoriteTitle == null) {
        id = R.id.favoriteTitle;
        break missingId;
      }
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
