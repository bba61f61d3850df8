/*
 * Inflates the import candidate row, a LinearLayout holding a checkbox, a title and a shaped
 * thumbnail, and returns them in one holder. The one-argument inflate forwards a null parent to
 * the two-argument one. That method looks up the three children in order and throws a
 * NullPointerException naming the first that is absent.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemImportCandidateBinding {
  public final LinearLayout rootView;

  public final CheckBox candidateCheckbox;

  public final TextView candidateTitle;

  public final ShapeableImageView thumbnail;

  public ItemImportCandidateBinding(LinearLayout rootView,
      CheckBox candidateCheckbox, TextView candidateTitle,
      ShapeableImageView thumbnail) {
    this.rootView = rootView;
    this.candidateCheckbox = candidateCheckbox;
    this.candidateTitle = candidateTitle;
    this.thumbnail = thumbnail;
  }

  public static ItemImportCandidateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ItemImportCandidateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The view is never attached here; parent only informs its layout parameters.
    View rootView = inflater.inflate(R.layout.item_import_candidate, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      CheckBox candidateCheckbox = ViewBindings.findChildViewById(rootView, R.id.candidateCheckbox);
      if (candidateCheckbox == null) {
        id = R.id.candidateCheckbox;
        break missingId;
      }
      TextView candidateTitle = ViewBindings.findChildViewById(rootView, R.id.candidateTitle);
      if (candidateTitle == null) {
        id = R.id.candidateTitle;
        break missingId;
      }
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
        id = R.id.thumbnail;
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a LinearLayout; by this point
      // the three children are known to be non-null.
      return new ItemImportCandidateBinding((LinearLayout) rootView, candidateCheckbox,
          candidateTitle, thumbnail);
    }
    // Only reached by a break, so id holds the first absent child's id when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
