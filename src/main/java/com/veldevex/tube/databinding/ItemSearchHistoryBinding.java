/*
 * Inflates the item_search_history layout, a LinearLayout row that binds a delete button and the
 * search text. inflate checks both ids in order and throws with the resource name of the first one
 * missing. Otherwise it returns the binding, whose getRoot gives the row for the caller to attach.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSearchHistoryBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView searchText;

  /**
   * All three references are set once here, and inflate calls this only after both lookups
   * succeed.
   */
  public ItemSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteButton, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.searchText = searchText;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row's layout params unset by any container.
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The row is not attached to the parent; the parent only provides layout params.
    View rootView = inflater.inflate(R.layout.item_search_history, parent, false);
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // deleteButton is checked first, so if both views are missing the message names
      // deleteButton.
      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both views have
      // been found.
      return new ItemSearchHistoryBinding((LinearLayout) rootView, deleteButton, searchText);
    }
    // Reached only by a break; the resource name ends in id/deleteButton or id/searchText,
    // depending on which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
