/*
 * Holds the subcategories RecyclerView and the toolbar of its layout. inflate creates the layout
 * without a parent and calls bind. bind requires both views, checking the list before the toolbar,
 * and throws a NullPointerException naming whichever is absent first.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class FragmentSubcategoriesBinding {
  public final RecyclerView subcategoriesRecyclerView;

  public final MaterialToolbar toolbar;

  /**
   * Stores the references unchecked; pass it views obtained from bind to keep them non-null.
   */
  public FragmentSubcategoriesBinding(RecyclerView subcategoriesRecyclerView,
      MaterialToolbar toolbar) {
    this.subcategoriesRecyclerView = subcategoriesRecyclerView;
    this.toolbar = toolbar;
  }

  public static FragmentSubcategoriesBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_subcategories, null, false));
  }

  public static FragmentSubcategoriesBinding bind(View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.subcategoriesRecyclerView;
      RecyclerView subcategoriesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subcategoriesRecyclerView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Requires a LinearLayout root; otherwise the cast throws ClassCastException, even though
      // the root is not stored.
      LinearLayout root = (LinearLayout) rootView;
      return new FragmentSubcategoriesBinding(subcategoriesRecyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
