/*
 * Collects the views of the channel list tab layout into one immutable holder. inflate builds the
 * layout with no parent and passes its root to bind. bind looks up five required views in a fixed
 * order and wraps the two included state layouts in their own binding types. The holder is built
 * only when every lookup succeeds. The local id always holds the ID being searched, so a break out
 * of the labeled block reaches the exception with the ID that was not found.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentChannelListTabBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final EmptyStateBinding tabEmptyState;

  @NonNull
  public final ErrorStateBinding tabErrorState;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final LinearLayout tabSkeletonContainer;

  public FragmentChannelListTabBinding(@NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull EmptyStateBinding tabEmptyState, @NonNull ErrorStateBinding tabErrorState,
      @NonNull RecyclerView tabRecycler, @NonNull LinearLayout tabSkeletonContainer) {
    this.swipeRefresh = swipeRefresh;
    this.tabEmptyState = tabEmptyState;
    this.tabErrorState = tabErrorState;
    this.tabRecycler = tabRecycler;
    this.tabSkeletonContainer = tabSkeletonContainer;
  }

  @NonNull
  public static FragmentChannelListTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the returned root unattached, so the caller
    // must add it to a container itself.
    return bind(inflater.inflate(R.layout.fragment_channel_list_tab, null, false));
  }

  @NonNull
  public static FragmentChannelListTabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. Only the first missing
    // view in this order is reported, even when later ones are absent too.
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabEmptyState;
      View tabEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tabEmptyState == null) {
        break missingId;
      }
      // The included empty-state subtree goes to EmptyStateBinding, so the field exposes that
      // binding rather than the raw view.
      EmptyStateBinding binding_tabEmptyState = EmptyStateBinding.bind(tabEmptyState);

      id = R.id.tabErrorState;
      View tabErrorState = ViewBindings.findChildViewById(rootView, id);
      if (tabErrorState == null) {
        break missingId;
      }
      ErrorStateBinding binding_tabErrorState = ErrorStateBinding.bind(tabErrorState);

      id = R.id.tabRecycler;
      RecyclerView tabRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.tabSkeletonContainer;
      LinearLayout tabSkeletonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabSkeletonContainer == null) {
        break missingId;
      }

      // The root view is expected to be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;
      return new FragmentChannelListTabBinding(swipeRefresh, binding_tabEmptyState,
          binding_tabErrorState, tabRecycler, tabSkeletonContainer);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so a missing
    // tabRecycler gives a message ending in id/tabRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
