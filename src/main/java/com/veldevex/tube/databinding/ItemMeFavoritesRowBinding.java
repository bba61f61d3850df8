/*
 * Inflates the favorites row, a LinearLayout with a header text and a RecyclerView, and binds the
 * root and the recycler. inflate requires both children and throws a NullPointerException naming
 * the first absent one. The header is checked but gets no field.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMeFavoritesRowBinding {
  public final LinearLayout rootView;

  public final RecyclerView favoritesRecycler;

  public ItemMeFavoritesRowBinding(LinearLayout rootView,
      RecyclerView favoritesRecycler) {
    this.rootView = rootView;
    this.favoritesRecycler = favoritesRecycler;
  }

  public static ItemMeFavoritesRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ItemMeFavoritesRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Nothing is attached to parent here; it only shapes the root's layout parameters.
    View rootView = inflater.inflate(R.layout.item_me_favorites_row, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so with both views absent the message names favoritesHeader; callers reach
      // the header only through the view tree.
      TextView favoritesHeader = ViewBindings.findChildViewById(rootView, R.id.favoritesHeader);
      if (favoritesHeader == null) {
        id = R.id.favoritesHeader;
        break missingId;
      }
      RecyclerView favoritesRecycler = ViewBindings.findChildViewById(rootView, R.id.favoritesRecycler);
      if (favoritesRecycler == null) {
        id = R.id.favoritesRecycler;
        break missingId;
      }
      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ItemMeFavoritesRowBinding((LinearLayout) rootView, favoritesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
