/*
 * Inflates the home section layout: a LinearLayout root with icon, title and see-all text views
 * and a RecyclerView for the section's items. The two-argument inflate finds each required child
 * and throws naming the first one absent. The one-argument variant passes a null parent. The
 * holder keeps the views in final fields.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class ItemHomeSectionBinding {
  public final LinearLayout rootView;

  public final TextView sectionIcon;

  public final RecyclerView sectionRecyclerView;

  public final TextView sectionSeeAll;

  public final TextView sectionTitle;

  /**
   * Root first, then the children in alphabetical order, matching the field order.
   */
  public ItemHomeSectionBinding(LinearLayout rootView, TextView sectionIcon,
      RecyclerView sectionRecyclerView, TextView sectionSeeAll,
      TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionIcon = sectionIcon;
    this.sectionRecyclerView = sectionRecyclerView;
    this.sectionSeeAll = sectionSeeAll;
    this.sectionTitle = sectionTitle;
  }

  public static ItemHomeSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing parent resolves the root's layout attributes while leaving it detached.
    View rootView = inflater.inflate(R.layout.item_home_section, parent, false);
    // Every required child must be present; id holds the one checked last.
    int id;
    missingId: {
      id = R.id.sectionIcon;
      TextView sectionIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.sectionRecyclerView;
      // Cast to the androidx RecyclerView; a different list class under this id would throw
      // ClassCastException.
      RecyclerView sectionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.sectionSeeAll;
      TextView sectionSeeAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionSeeAll == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the root cast requires a LinearLayout.
      return new ItemHomeSectionBinding((LinearLayout) rootView, sectionIcon, sectionRecyclerView,
          sectionSeeAll, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemHomeSectionBinding inflate(LayoutInflater inflater) {
    // Null parent means the root's layout parameters are left for the eventual container to
    // supply.
    return inflate(inflater, null);
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
