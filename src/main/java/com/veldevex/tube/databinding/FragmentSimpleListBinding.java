/*
 * Binds a list screen layout that combines a SwipeRefreshLayout around a RecyclerView, a search
 * field with a clear button, a filter chip, an empty-state block, a progress bar and a skeleton
 * view. inflate creates the layout detached and passes it to bind. bind looks up thirteen child
 * ids in order and throws a NullPointerException naming the first one that is absent. The skeleton
 * child is wrapped in its own ViewListSkeletonBinding, so callers reach its views through that
 * nested binding rather than as a plain View.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentSimpleListBinding {
  public final LinearLayout rootView;

  public final ImageView emptyIcon;

  public final LinearLayout emptyState;

  public final TextView emptySubtitle;

  public final TextView emptyTitle;

  public final Chip filterChip;

  /**
   * A nested binding rather than a View; bind builds it from the listSkeleton child before the
   * later lookups run.
   */
  public final ViewListSkeletonBinding listSkeleton;

  public final ProgressBar loadingMore;

  public final RecyclerView recyclerView;

  public final ImageButton searchClearButton;

  public final TextInputEditText searchEditText;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Assigns every field without checks; it is bind that guarantees they are non-null.
   */
  public FragmentSimpleListBinding(LinearLayout rootView, ImageView emptyIcon,
      LinearLayout emptyState, TextView emptySubtitle,
      TextView emptyTitle, Chip filterChip,
      ViewListSkeletonBinding listSkeleton, ProgressBar loadingMore,
      RecyclerView recyclerView, ImageButton searchClearButton,
      TextInputEditText searchEditText, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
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

  public static FragmentSimpleListBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_simple_list, null, false));
  }

  public static FragmentSimpleListBinding bind(View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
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
      // Looked up as a plain View because only its nested binding is stored; a null here stops the
      // method before ViewListSkeletonBinding.bind is called.
      View listSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (listSkeleton == null) {
        break missingId;
      }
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
      // searchBar and searchInputLayout must exist for bind to succeed, although neither is passed
      // to the constructor.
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
      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only once all thirteen children were found.
      return new FragmentSimpleListBinding((LinearLayout) rootView, emptyIcon, emptyState,
          emptySubtitle, emptyTitle, filterChip, binding_listSkeleton, loadingMore, recyclerView,
          searchClearButton, searchEditText, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object bind received, typed as the LinearLayout it was cast to.
   */
  public LinearLayout getRoot() {
    return rootView;
  }
}
