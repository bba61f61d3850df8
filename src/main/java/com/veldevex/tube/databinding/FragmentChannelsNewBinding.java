/*
 * Collects the views of the channels screen layout into one immutable holder that is rooted at a
 * LinearLayout. inflate builds the layout with no parent and hands the root to bind. bind searches
 * the tree for fourteen required IDs in a fixed order. Each ID must resolve, or the method stops
 * at the first gap and throws a NullPointerException naming that ID. The included list skeleton is
 * wrapped in its own binding. The holder is built only after every lookup has succeeded, and the
 * root is cast at that last step.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentChannelsNewBinding {
  /**
   * This is the inflated layout root itself, cast to LinearLayout by bind, and getRoot returns
   * this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton categoriesFab;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptySubtitle;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final Chip filterChip;

  /**
   * This holds the nested binding for the included skeleton layout, not the raw view, so its inner
   * views are reached through it.
   */
  @NonNull
  public final ViewListSkeletonBinding listSkeleton;

  @NonNull
  public final ProgressBar loadingMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton searchClearButton;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentChannelsNewBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton categoriesFab, @NonNull ImageView emptyIcon,
      @NonNull LinearLayout emptyState, @NonNull TextView emptySubtitle,
      @NonNull TextView emptyTitle, @NonNull Chip filterChip,
      @NonNull ViewListSkeletonBinding listSkeleton, @NonNull ProgressBar loadingMore,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton searchClearButton,
      @NonNull TextInputEditText searchEditText, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.categoriesFab = categoriesFab;
    this.emptyIcon = emptyIcon;
    this.emptyState = emptyState;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.filterChip = filterChip;
    this.listSkeleton = listSkeleton;
    this.loadingMore = loadingMore;
    this.recyclerView = recyclerView;
    this.searchClearButton = searchClearButton;
    this.searchEditText = searchEditText;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentChannelsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is not attached anywhere, and the caller must add it
    // to a container.
    return bind(inflater.inflate(R.layout.fragment_channels_new, null, false));
  }

  @NonNull
  public static FragmentChannelsNewBinding bind(@NonNull View rootView) {
    int id;
    // The shared id is reassigned before each lookup, so when a break exits this block, id
    // identifies the view that was not found. Only the first missing view in this order is ever
    // reported.
    missingId: {
      id = R.id.categoriesFab;
      // A view found with this ID but of another type makes the cast throw ClassCastException,
      // which skips the missing-view message.
      FloatingActionButton categoriesFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (categoriesFab == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.emptySubtitle;
      TextView emptySubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.filterChip;
      Chip filterChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (filterChip == null) {
        break missingId;
      }

      id = R.id.listSkeleton;
      View listSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (listSkeleton == null) {
        break missingId;
      }
      // The skeleton subtree is handed to its own binding, so ViewListSkeletonBinding decides how
      // the inner views are resolved.
      ViewListSkeletonBinding binding_listSkeleton = ViewListSkeletonBinding.bind(listSkeleton);

      id = R.id.loadingMore;
      ProgressBar loadingMore = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchClearButton;
      ImageButton searchClearButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView is cast only after all fourteen lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException here even when every child exists.
      return new FragmentChannelsNewBinding((LinearLayout) rootView, categoriesFab, emptyIcon,
          emptyState, emptySubtitle, emptyTitle, filterChip, binding_listSkeleton, loadingMore,
          recyclerView, searchClearButton, searchEditText, swipeRefresh);
    }
    // getResourceName converts the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, for use as the fragment's content view.
    return rootView;
  }
}
