/*
 * Resolves the favorites layout's views into an immutable holder. inflate builds the layout with
 * no parent and passes the root to bind. bind looks up three required IDs in a fixed order and
 * throws a NullPointerException naming the first one that is missing. When all three are found,
 * the root is cast to LinearLayout and stored with them.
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

/**
 * Holds three views of the favorites layout and its inflated root, returned by getRoot.
 */
public final class FragmentFavoritesBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyFavorites;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyFavorites, @NonNull RecyclerView favoritesRecyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyFavorites = emptyFavorites;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the caller must attach the returned root to a container itself.
    return bind(inflater.inflate(R.layout.fragment_favorites, null, false));
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID gets reported. If both the list and the toolbar are missing,
    // only favoritesRecyclerView is named.
    missingId: {
      id = R.id.emptyFavorites;
      LinearLayout emptyFavorites = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyFavorites == null) {
        break missingId;
      }

      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view is expected to be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      // Reaching this line means all three lookups returned non-null views.
      return new FragmentFavoritesBinding(root, emptyFavorites, favoritesRecyclerView, toolbar);
    }
    // id still holds the ID whose lookup returned null, and getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
