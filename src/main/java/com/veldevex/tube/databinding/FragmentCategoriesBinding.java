/*
 * Binds the categories screen. inflate builds the layout with no parent and hands its root to
 * bind, which requires a RecyclerView and a toolbar beneath it and keeps references to both. bind
 * can also be called on its own with a view inflated elsewhere.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class FragmentCategoriesBinding {
  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views as given with no checks; bind is the path that guarantees both were found.
   */
  public FragmentCategoriesBinding(@NonNull RecyclerView categoriesRecyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, R.id.categoriesRecyclerView);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Enforces a LinearLayout root and throws ClassCastException otherwise; the root itself is
      // not kept in the binding.
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new FragmentCategoriesBinding(categoriesRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the caller must attach categoriesRecyclerView's
    // tree wherever it is shown.
    return bind(inflater.inflate(R.layout.fragment_categories, null, false));
  }
}
