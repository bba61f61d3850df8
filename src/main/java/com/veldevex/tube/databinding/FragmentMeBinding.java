/*
 * Binds the fragment_me layout into typed fields, including a nested ViewMeEmptyBinding built from
 * the meEmpty view, so that view's own children are reached through the nested binding. inflate
 * builds the tree and delegates to bind. bind looks up each required id and throws naming the
 * first one missing; otherwise it returns a binding whose root field is the cast root layout.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for class: FragmentMeBinding
 */
public final class FragmentMeBinding {
  public final LinearLayout root;

  /**
   * Child binding for the empty-state view. Its bind runs on the meEmpty view found below, not on
   * this layout's root.
   */
  public final ViewMeEmptyBinding meEmpty;

  public final RecyclerView meRecycler;

  public final SwipeRefreshLayout meSwipeRefresh;

  public final TabLayout meTabs;

  public final MaterialToolbar meToolbar;

  public FragmentMeBinding(LinearLayout root, ViewMeEmptyBinding meEmpty,
      RecyclerView meRecycler, SwipeRefreshLayout meSwipeRefresh,
      TabLayout meTabs, MaterialToolbar meToolbar) {
    this.root = root;
    this.meEmpty = meEmpty;
    this.meRecycler = meRecycler;
    this.meSwipeRefresh = meSwipeRefresh;
    this.meTabs = meTabs;
    this.meToolbar = meToolbar;
  }

  public static FragmentMeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_me, null, false));
  }

  public static FragmentMeBinding bind(View rootView) {
    // Each failed lookup records its id, so a missing view can be reported by name.
    int id;
    missingId: {
      View meEmpty = ViewBindings.findChildViewById(rootView, R.id.meEmpty);
      if (meEmpty == null) {
        id = R.id.meEmpty;
        break missingId;
      }
      // The nested bind runs as soon as meEmpty is found, before the remaining lookups. Any
      // failure inside ViewMeEmptyBinding therefore surfaces ahead of a missing meRecycler or any
      // later view.
      ViewMeEmptyBinding binding_meEmpty = ViewMeEmptyBinding.bind(meEmpty);

      RecyclerView meRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.meRecycler);
      if (meRecycler == null) {
        id = R.id.meRecycler;
        break missingId;
      }

      // The root cast happens here, between lookups. A root that is not a LinearLayout throws
      // ClassCastException even if meSwipeRefresh or a later view is also missing.
      LinearLayout rootView_ = (LinearLayout) rootView;
      SwipeRefreshLayout meSwipeRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.meSwipeRefresh);
      if (meSwipeRefresh == null) {
        id = R.id.meSwipeRefresh;
        break missingId;
      }

      TabLayout meTabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.meTabs);
      if (meTabs == null) {
        id = R.id.meTabs;
        break missingId;
      }

      MaterialToolbar meToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.meToolbar);
      if (meToolbar == null) {
        id = R.id.meToolbar;
        break missingId;
      }

      return new FragmentMeBinding(rootView_, binding_meEmpty, meRecycler,
          meSwipeRefresh, meTabs, meToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
