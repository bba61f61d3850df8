/*
 * Inflates the shorts section, a LinearLayout with a header text and a RecyclerView, and binds the
 * root and the recycler. inflate requires both children, checking the header first and then the
 * recycler. It throws a NullPointerException naming the first one absent. The header itself gets
 * no field.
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

public final class ItemMeShortsSectionBinding {
  public final LinearLayout rootView;

  public final RecyclerView shortsRecycler;

  public ItemMeShortsSectionBinding(LinearLayout rootView,
      RecyclerView shortsRecycler) {
    this.rootView = rootView;
    this.shortsRecycler = shortsRecycler;
  }

  public static ItemMeShortsSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ItemMeShortsSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // false leaves the section unattached; parent, when non-null, only supplies layout parameters
    // for the root.
    View rootView = inflater.inflate(R.layout.item_me_shorts_section, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      TextView shortsHeader = ViewBindings.findChildViewById(rootView, R.id.shortsHeader);
      if (shortsHeader == null) {
        id = R.id.shortsHeader;
        break missingId;
      }
      RecyclerView shortsRecycler = ViewBindings.findChildViewById(rootView, R.id.shortsRecycler);
      if (shortsRecycler == null) {
        id = R.id.shortsRecycler;
        break missingId;
      }
      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ItemMeShortsSectionBinding((LinearLayout) rootView, shortsRecycler);
    }
    // For example, an absent recycler with a present header gives a message ending in
    // id/shortsRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
