/*
 * Inflates the import group header, a LinearLayout with a title and a select-all checkbox, and
 * hands both back in a fixed holder; inflate checks the two ids in order and throws on the first
 * one absent.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class ItemImportGroupHeaderBinding {
  public final LinearLayout rootView;

  /**
   * Filled from the view with id groupTitle, so the field name and the layout id differ.
   */
  public final TextView title;

  public final CheckBox selectAllCheckbox;

  public ItemImportGroupHeaderBinding(LinearLayout rootView,
      TextView title, CheckBox selectAllCheckbox) {
    this.rootView = rootView;
    this.title = title;
    this.selectAllCheckbox = selectAllCheckbox;
  }

  public static ItemImportGroupHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ItemImportGroupHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_import_group_header, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order matters only for the error: if both views are absent, the message names
      // groupTitle.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.groupTitle);
      if (title == null) {
        id = R.id.groupTitle;
        break missingId;
      }
      CheckBox selectAllCheckbox = ViewBindings.findChildViewById(rootView, R.id.selectAllCheckbox);
      if (selectAllCheckbox == null) {
        id = R.id.selectAllCheckbox;
        break missingId;
      }
      return new ItemImportGroupHeaderBinding((LinearLayout) rootView, title, selectAllCheckbox);
    }
    // Resolves the int id to its full resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
