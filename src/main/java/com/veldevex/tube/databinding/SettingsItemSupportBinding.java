/*
 * Inflates settings_item_support and checks that its chevron and icon images exist, naming the
 * first missing one in a NullPointerException. It then casts the root to ConstraintLayout. The
 * returned binding stores nothing.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsItemSupportBinding {
  @NonNull
  public static SettingsItemSupportBinding inflate(LayoutInflater inflater) {
    // No parent, so the view is detached and has no parent LayoutParams.
    View rootView = inflater.inflate(R.layout.settings_item_support, null, false);
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A break leaves id set to the image that could not be found.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException for a non-ConstraintLayout root, but only after both images were
      // found.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new SettingsItemSupportBinding();
    }
    // Reports the failed id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
