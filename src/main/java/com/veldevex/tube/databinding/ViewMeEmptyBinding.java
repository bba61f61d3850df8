/*
 * Binds the empty state of the me screen. bind requires a call-to-action button, a subtitle and a
 * title, but the object it returns keeps only the LinearLayout root and the button. inflate simply
 * inflates the layout without a parent and passes the result to bind.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class ViewMeEmptyBinding {
  public final LinearLayout rootView;

  public final MaterialButton cta;

  /**
   * Holds the root and the button only. The title and subtitle are checked for presence but are
   * not reachable through this object.
   */
  public ViewMeEmptyBinding(LinearLayout rootView, MaterialButton cta) {
    this.rootView = rootView;
    this.cta = cta;
  }

  /**
   * The lookup order is button, then subtitle, then title, so a missing button is reported first.
   */
  public static ViewMeEmptyBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.meEmptyCta;
      MaterialButton cta = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.meEmptyCta);
      if (cta == null) {
        break missingId;
      }

      // The root is cast after the button lookup but before the text checks. A root that is not a
      // LinearLayout throws a ClassCastException even when the text views would have been missing.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.meEmptySubtitle;
      TextView meEmptySubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.meEmptySubtitle);
      if (meEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.meEmptyTitle;
      TextView meEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.meEmptyTitle);
      if (meEmptyTitle == null) {
        break missingId;
      }

      return new ViewMeEmptyBinding(rootView2, cta);
    }
    // The reported name comes from the id of the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewMeEmptyBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_me_empty, null, false));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
