/*
 * Binds a layout with a text input, a ChipGroup, a results RecyclerView, a progress bar and an
 * empty-state text under a toolbar. inflate builds the layout detached and hands it to bind. bind
 * checks eleven ids in order and throws a NullPointerException naming the first one that is
 * absent. The four individual chips and the search input's TextInputLayout must be present, but
 * only the ChipGroup and the edit text are kept as fields. getRoot returns the root cast to
 * LinearLayout.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentSuggestContentBinding {
  public final LinearLayout rootView;

  public final TextView emptyState;

  public final ProgressBar loading;

  public final RecyclerView results;

  public final TextInputEditText searchInput;

  public final MaterialToolbar toolbar;

  public final ChipGroup typeChips;

  public FragmentSuggestContentBinding(LinearLayout rootView,
      TextView emptyState, ProgressBar loading, RecyclerView results,
      TextInputEditText searchInput, MaterialToolbar toolbar,
      ChipGroup typeChips) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.loading = loading;
    this.results = results;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
    this.typeChips = typeChips;
  }

  public static FragmentSuggestContentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_suggest_content, null, false));
  }

  public static FragmentSuggestContentBinding bind(View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The chips are checked first, so a layout missing both a chip and the toolbar reports the
      // chip.
      id = R.id.chipAll;
      Chip chipAll = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }
      id = R.id.chipChannel;
      Chip chipChannel = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipChannel == null) {
        break missingId;
      }
      id = R.id.chipPlaylist;
      Chip chipPlaylist = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipPlaylist == null) {
        break missingId;
      }
      id = R.id.chipVideo;
      Chip chipVideo = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipVideo == null) {
        break missingId;
      }
      // emptyState is cast to TextView here, while FragmentSearchBinding casts the same id to
      // LinearLayout, so each cast depends on its own layout's declaration.
      id = R.id.emptyState;
      TextView emptyState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.results;
      RecyclerView results = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }
      id = R.id.searchBarLayout;
      TextInputLayout searchBarLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }
      id = R.id.searchInput;
      TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.typeChips;
      ChipGroup typeChips = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (typeChips == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after every child check
      // has passed.
      return new FragmentSuggestContentBinding((LinearLayout) rootView, emptyState, loading,
          results, searchInput, toolbar, typeChips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same view that bind received.
   */
  public LinearLayout getRoot() {
    return rootView;
  }
}
