/*
 * Binds the fragment_my_submissions layout: a toolbar, a swipe-refresh container, a list, an
 * empty-state text and a floating submit button. inflate creates the view tree with no parent and
 * passes it to bind. bind checks the five ids in order, stops at the first absent one and throws
 * naming it. Only after every lookup succeeds does it check that the root is a LinearLayout and
 * build the binding.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for class: FragmentMySubmissionsBinding
 */
public final class FragmentMySubmissionsBinding {
  public final TextView emptyState;

  public final FloatingActionButton fabSubmit;

  public final RecyclerView recycler;

  public final SwipeRefreshLayout swipeRefresh;

  public final MaterialToolbar toolbar;

  /**
   * Keeps the references exactly as passed. The root layout is not stored, so a caller that needs
   * it must keep the view it gave to bind.
   */
  public FragmentMySubmissionsBinding(TextView emptyState,
      FloatingActionButton fabSubmit, RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh, MaterialToolbar toolbar) {
    this.emptyState = emptyState;
    this.fabSubmit = fabSubmit;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  public static FragmentMySubmissionsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_my_submissions, null, false));
  }

  public static FragmentMySubmissionsBinding bind(View rootView) {
    // Each failed lookup records its id, so a missing view can be reported by name.
    int id;
    missingId: {
      // Each cast relies on the layout: a view with this id but a different class throws
      // ClassCastException here instead of the missing-view error.
      TextView emptyState = (TextView) ViewBindings.findChildViewById(rootView, R.id.emptyState);
      if (emptyState == null) {
        id = R.id.emptyState;
        break missingId;
      }

      FloatingActionButton fabSubmit =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fabSubmit);
      if (fabSubmit == null) {
        id = R.id.fabSubmit;
        break missingId;
      }

      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }

      SwipeRefreshLayout swipeRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
      if (swipeRefresh == null) {
        id = R.id.swipeRefresh;
        break missingId;
      }

      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The root must be a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;
      return new FragmentMySubmissionsBinding(emptyState, fabSubmit, recycler, swipeRefresh,
          toolbar);
    }
    // For example, if fabSubmit is missing, emptyState was found first, id becomes R.id.fabSubmit,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
