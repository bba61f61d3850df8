/*
 * Inflates the awaiting item layout, a ConstraintLayout with a chip, a thumbnail and a title, and
 * binds those three plus the root. inflate checks four ids in order, including the card around the
 * thumbnail, and throws a NullPointerException naming the first that is absent. The card is
 * checked but not kept in the binding.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

public final class ItemMeAwaitingItemBinding {
  /**
   * Holds the inflated view after a cast, so the layout root must be a ConstraintLayout or the
   * cast at the end of inflate throws ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final Chip awaitingItemChip;

  public final ImageView awaitingItemThumbnail;

  public final TextView awaitingItemTitle;

  public ItemMeAwaitingItemBinding(ConstraintLayout rootView,
      Chip awaitingItemChip, ImageView awaitingItemThumbnail,
      TextView awaitingItemTitle) {
    this.rootView = rootView;
    this.awaitingItemChip = awaitingItemChip;
    this.awaitingItemThumbnail = awaitingItemThumbnail;
    this.awaitingItemTitle = awaitingItemTitle;
  }

  public static ItemMeAwaitingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ItemMeAwaitingItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_me_awaiting_item, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      Chip awaitingItemChip = ViewBindings.findChildViewById(rootView, R.id.awaitingItemChip);
      if (awaitingItemChip == null) {
        id = R.id.awaitingItemChip;
        break missingId;
      }
      ImageView awaitingItemThumbnail = ViewBindings.findChildViewById(rootView, R.id.awaitingItemThumbnail);
      if (awaitingItemThumbnail == null) {
        id = R.id.awaitingItemThumbnail;
        break missingId;
      }
      // The card must be present for inflation to succeed, yet the constructor takes no card, so
      // callers reach it only through the view tree.
      MaterialCardView awaitingItemThumbnailCard = ViewBindings.findChildViewById(rootView, R.id.awaitingItemThumbnailCard);
      if (awaitingItemThumbnailCard == null) {
        id = R.id.awaitingItemThumbnailCard;
        break missingId;
      }
      TextView awaitingItemTitle = ViewBindings.findChildViewById(rootView, R.id.awaitingItemTitle);
      if (awaitingItemTitle == null) {
        id = R.id.awaitingItemTitle;
        break missingId;
      }
      return new ItemMeAwaitingItemBinding((ConstraintLayout) rootView, awaitingItemChip,
          awaitingItemThumbnail, awaitingItemTitle);
    }
    // Runs with id set to the first absent view; for example, it gets the card's id when only the
    // card is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
