/*
 * Inflates the age-ineligible layout with no parent and checks that its body, button and title
 * views exist, throwing on the first one that is missing.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

/**
 * Holds no view references; the returned instance only shows that inflation and every check
 * succeeded.
 */
public final class FragmentAgeIneligibleBinding {
  @NonNull
  public static FragmentAgeIneligibleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree is unattached and is not reachable from the result.
    View view = inflater.inflate(R.layout.fragment_age_ineligible, null, false);
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(view, R.id.body);
      if (body == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(view, R.id.okButton);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(view, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, else ClassCastException is thrown; none of
      // the checked views are carried into the returned object.
      FrameLayout rootLayout = (FrameLayout) view;
      return new FragmentAgeIneligibleBinding();
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
