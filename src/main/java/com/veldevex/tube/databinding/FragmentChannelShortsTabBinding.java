/*
 * Collects the views of the channels shorts tab layout into one immutable holder. inflate builds
 * the layout with no parent and hands the root to bind. bind searches for five required views in
 * order, and the empty and error states are wrapped in their nested binding types. If any lookup
 * returns null, bind skips the remaining lookups and throws a NullPointerException naming the
 * first missing ID. The skeleton placeholder is typed as a RecyclerView here, not as a plain
 * container.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentChannelShortsTabBinding {
  @NonNull
  public final EmptyStateBinding shortsEmptyState;

  @NonNull
  public final ErrorStateBinding shortsErrorState;

  @NonNull
  public final RecyclerView shortsRecycler;

  @NonNull
  public final RecyclerView shortsSkeletonContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentChannelShortsTabBinding(@NonNull EmptyStateBinding shortsEmptyState,
      @NonNull ErrorStateBinding shortsErrorState, @NonNull RecyclerView shortsRecycler,
      @NonNull RecyclerView shortsSkeletonContainer,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.shortsEmptyState = shortsEmptyState;
    this.shortsErrorState = shortsErrorState;
    this.shortsRecycler = shortsRecycler;
    this.shortsSkeletonContainer = shortsSkeletonContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentChannelShortsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller must attach the returned root to a
    // container itself.
    return bind(inflater.inflate(R.layout.fragment_channel_shorts_tab, null, false));
  }

  @NonNull
  public static FragmentChannelShortsTabBinding bind(@NonNull View rootView) {
    int id;
    // Example: if shortsRecycler is absent, the break happens with id equal to
    // R.id.shortsRecycler, and the skeleton and swipeRefresh lookups never run.
    missingId: {
      id = R.id.shortsEmptyState;
      View shortsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (shortsEmptyState == null) {
        break missingId;
      }
      EmptyStateBinding binding_shortsEmptyState = EmptyStateBinding.bind(shortsEmptyState);

      id = R.id.shortsErrorState;
      View shortsErrorState = ViewBindings.findChildViewById(rootView, id);
      if (shortsErrorState == null) {
        break missingId;
      }
      ErrorStateBinding binding_shortsErrorState = ErrorStateBinding.bind(shortsErrorState);

      id = R.id.shortsRecycler;
      RecyclerView shortsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (shortsRecycler == null) {
        break missingId;
      }

      id = R.id.shortsSkeletonContainer;
      // If the view with this ID exists but is not a RecyclerView, the cast throws
      // ClassCastException instead of taking the missing-view path.
      RecyclerView shortsSkeletonContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (shortsSkeletonContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root view is expected to be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;
      return new FragmentChannelShortsTabBinding(binding_shortsEmptyState,
          binding_shortsErrorState, shortsRecycler, shortsSkeletonContainer, swipeRefresh);
    }
    // id still holds the ID of the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
