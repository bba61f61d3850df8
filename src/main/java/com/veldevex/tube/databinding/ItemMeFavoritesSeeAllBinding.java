/*
 * Inflates the see-all card for the favorites list and binds only its root MaterialCardView.
 * inflate still requires the seeAllText child and throws a NullPointerException naming it when it
 * is absent, though the binding holds no field for that text.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemMeFavoritesSeeAllBinding {
  public final MaterialCardView rootView;

  public ItemMeFavoritesSeeAllBinding(MaterialCardView rootView) {
    this.rootView = rootView;
  }

  public static ItemMeFavoritesSeeAllBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ItemMeFavoritesSeeAllBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_me_favorites_see_all, parent, false);
    // The lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The root cast comes before the child lookup, so a root of the wrong type fails with
      // ClassCastException whether or not the text exists.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      TextView seeAllText = ViewBindings.findChildViewById(rootView, R.id.seeAllText);
      if (seeAllText == null) {
        id = R.id.seeAllText;
        break missingId;
      }
      return new ItemMeFavoritesSeeAllBinding(rootCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}
