/*
 * Inflates settings_item_available_versions and checks that its chevron and icon images exist, in
 * that order. The binding it returns holds no views. Unlike most of the settings bindings, the
 * root-type cast runs before any child lookup.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsItemAvailableVersionsBinding {
  @NonNull
  public static SettingsItemAvailableVersionsBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false produces a detached root view.
    View rootView = inflater.inflate(R.layout.settings_item_available_versions, null, false);
    // Because this cast comes first, a root that is not a ConstraintLayout throws
    // ClassCastException even if a child is also missing.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // After a break, id names the first missing image: chevron if neither exists, icon if only the
    // chevron was found.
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

      return new SettingsItemAvailableVersionsBinding();
    }
    // Converts the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
