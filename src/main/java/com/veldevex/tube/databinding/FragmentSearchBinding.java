/*
 * Holds typed references to the views of the search screen layout, so callers reach them as fields
 * instead of repeating id lookups. inflate builds the layout with no parent and hands the tree to
 * bind. bind looks up each of the ten required views by id and passes them to the constructor. If
 * any lookup returns null, bind stops at that view and throws a NullPointerException naming its
 * resource, so a binding returned by bind has every field non-null. The binding keeps no reference
 * to the root view itself.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSearchBinding {
  public final TextView clearHistoryButton;

  public final LinearLayout emptyState;

  public final TextView emptyStateMessage;

  public final TextView emptyStateTitle;

  public final LinearLayout loadingState;

  public final RecyclerView searchHistoryList;

  public final LinearLayout searchHistorySection;

  public final RecyclerView searchResultsList;

  public final SearchView searchView;

  public final Toolbar toolbar;

  /**
   * Stores the views as given, with no null checks; only bind guarantees that they are all
   * present.
   */
  public FragmentSearchBinding(TextView clearHistoryButton,
      LinearLayout emptyState, TextView emptyStateMessage,
      TextView emptyStateTitle, LinearLayout loadingState,
      RecyclerView searchHistoryList, LinearLayout searchHistorySection,
      RecyclerView searchResultsList, SearchView searchView,
      Toolbar toolbar) {
    this.clearHistoryButton = clearHistoryButton;
    this.emptyState = emptyState;
    this.emptyStateMessage = emptyStateMessage;
    this.emptyStateTitle = emptyStateTitle;
    this.loadingState = loadingState;
    this.searchHistoryList = searchHistoryList;
    this.searchHistorySection = searchHistorySection;
    this.searchResultsList = searchResultsList;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  /**
   * Passing a null parent with attachToRoot false returns the inflated root detached, so the
   * caller must add it to a container itself; layout params declared on the root are not applied
   * without a parent.
   */
  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_search, null, false));
  }

  public static FragmentSearchBinding bind(View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so that, when a break leaves the block, it still holds the id
      // that failed; for example, if emptyState is absent, id equals R.id.emptyState.
      id = R.id.clearHistoryButton;
      TextView clearHistoryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryButton == null) {
        break missingId;
      }
      id = R.id.emptyState;
      LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      id = R.id.emptyStateMessage;
      TextView emptyStateMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateMessage == null) {
        break missingId;
      }
      id = R.id.emptyStateTitle;
      TextView emptyStateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }
      id = R.id.loadingState;
      LinearLayout loadingState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }
      id = R.id.searchHistoryList;
      RecyclerView searchHistoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }
      id = R.id.searchHistorySection;
      LinearLayout searchHistorySection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHistorySection == null) {
        break missingId;
      }
      id = R.id.searchResultsList;
      RecyclerView searchResultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultsList == null) {
        break missingId;
      }
      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here even when all children were found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new FragmentSearchBinding(clearHistoryButton, emptyState,
          emptyStateMessage, emptyStateTitle, loadingState, searchHistoryList,
          searchHistorySection, searchResultsList, searchView, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
