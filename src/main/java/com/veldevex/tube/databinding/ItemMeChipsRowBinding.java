/*
 * Inflates the chips row layout, whose root is itself the RecyclerView, and binds that one view
 * twice, as rootView and chipsRecycler.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;

public final class ItemMeChipsRowBinding {
  public final RecyclerView rootView;

  public final RecyclerView chipsRecycler;

  public ItemMeChipsRowBinding(RecyclerView rootView,
      RecyclerView chipsRecycler) {
    this.rootView = rootView;
    this.chipsRecycler = chipsRecycler;
  }

  public static ItemMeChipsRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ItemMeChipsRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_me_chips_row, parent, false);
    // There are no children to look up, so only the root is checked; a null root raises a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMeChipsRowBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }

  public RecyclerView getRoot() {
    return rootView;
  }
}
