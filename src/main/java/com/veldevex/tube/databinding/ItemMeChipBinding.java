/*
 * Inflates the chip item, a MaterialCardView holding an avatar, a label and a playlist icon, and
 * binds them in one holder. inflate checks the three children in order and throws on the first
 * absent one. Otherwise it stores the root twice, as rootView and as rootCard.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemMeChipBinding {
  public final MaterialCardView rootView;

  public final ShapeableImageView chipAvatar;

  public final TextView chipLabel;

  public final ImageView chipPlaylistIcon;

  /**
   * Same object as rootView, since inflate passes the one root view for both; changes made through
   * one show in the other.
   */
  public final MaterialCardView rootCard;

  public ItemMeChipBinding(MaterialCardView rootView,
      ShapeableImageView chipAvatar, TextView chipLabel,
      ImageView chipPlaylistIcon, MaterialCardView rootCard) {
    this.rootView = rootView;
    this.chipAvatar = chipAvatar;
    this.chipLabel = chipLabel;
    this.chipPlaylistIcon = chipPlaylistIcon;
    this.rootCard = rootCard;
  }

  public static ItemMeChipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ItemMeChipBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_me_chip, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ShapeableImageView chipAvatar = ViewBindings.findChildViewById(rootView, R.id.chipAvatar);
      if (chipAvatar == null) {
        id = R.id.chipAvatar;
        break missingId;
      }
      TextView chipLabel = ViewBindings.findChildViewById(rootView, R.id.chipLabel);
      if (chipLabel == null) {
        id = R.id.chipLabel;
        break missingId;
      }
      ImageView chipPlaylistIcon = ViewBindings.findChildViewById(rootView, R.id.chipPlaylistIcon);
      if (chipPlaylistIcon == null) {
        id = R.id.chipPlaylistIcon;
        break missingId;
      }
      // Fails with ClassCastException unless the layout root is a MaterialCardView; the same
      // reference is cast again in the next statement.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      return new ItemMeChipBinding((MaterialCardView) rootView, chipAvatar, chipLabel,
          chipPlaylistIcon, rootCard);
    }
    // The message carries the full resource name of the first absent child, for example chipLabel
    // when the avatar exists but the label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}
