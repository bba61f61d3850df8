/*
 * Resolves the featured list screen's views into one immutable holder. inflate builds the layout
 * with no parent and hands the root to bind. bind searches for seven required views in a fixed
 * order. When every search succeeds, bind casts the root to LinearLayout and stores it together
 * with those views. At the first null result, bind throws a NullPointerException naming that ID.
 * Two separate ProgressBars are kept: one bound to the progressBar ID and one to
 * loadingMoreIndicator.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentFeaturedListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar loadingMoreIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentFeaturedListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorContainer, @NonNull TextView errorText,
      @NonNull ProgressBar loadingMoreIndicator, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton retryButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.loadingMoreIndicator = loadingMoreIndicator;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentFeaturedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null and attachToRoot is false, the caller must attach the returned
    // root.
    return bind(inflater.inflate(R.layout.fragment_featured_list, null, false));
  }

  @NonNull
  public static FragmentFeaturedListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it equal to the first ID that did not
    // resolve. Example: a missing retryButton skips the toolbar lookup, and the message names
    // retryButton.
    missingId: {
      id = R.id.errorContainer;
      LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loadingMoreIndicator;
      ProgressBar loadingMoreIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreIndicator == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a non-LinearLayout root throws
      // ClassCastException here rather than a missing-view error.
      return new FragmentFeaturedListBinding((LinearLayout) rootView, errorContainer, errorText,
          loadingMoreIndicator, progressBar, recyclerView, retryButton, toolbar);
    }
    // getResourceName turns the int ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
