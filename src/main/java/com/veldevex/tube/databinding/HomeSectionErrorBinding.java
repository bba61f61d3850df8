/*
 * Binds the error-section layout, keeping its root LinearLayout and its retry button. inflate
 * creates the layout without a parent and passes it to bind. bind requires an error message text
 * and the retry button and throws a NullPointerException naming the first one that is absent. Only
 * the button is kept as a field.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class HomeSectionErrorBinding {
  public final LinearLayout rootView;

  public final MaterialButton retryButton;

  public HomeSectionErrorBinding(LinearLayout rootView,
      MaterialButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  public static HomeSectionErrorBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.home_section_error, null, false));
  }

  public static HomeSectionErrorBinding bind(View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // errorMessage is checked before retryButton, so if both are absent the message names
      // errorMessage.
      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.retryButton;
      MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      // The LinearLayout cast happens after both checks and throws ClassCastException for any
      // other root type.
      return new HomeSectionErrorBinding((LinearLayout) rootView, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root that bind received.
   */
  public LinearLayout getRoot() {
    return rootView;
  }
}
