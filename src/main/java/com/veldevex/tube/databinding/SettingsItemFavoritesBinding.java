/*
 * Checks a favorites settings row for its chevron, icon and title views, and throws a
 * NullPointerException naming the first missing id. bind accepts an existing view, and inflate
 * creates settings_item_favorites without a parent before delegating to bind. The binding produced
 * carries no view references.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsItemFavoritesBinding {
  @NonNull
  public static SettingsItemFavoritesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.favoritesChevron;
      ImageView favoritesChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesChevron == null) {
        break missingId;
      }

      id = R.id.favoritesIcon;
      ImageView favoritesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesIcon == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout, but only after the
      // chevron and icon lookups succeed.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The title lookup runs last, so its absence is reported only after the root-type check has
      // passed.
      id = R.id.favoritesTitle;
      TextView favoritesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesTitle == null) {
        break missingId;
      }

      return new SettingsItemFavoritesBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsItemFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached view is handed straight to bind, so both entry points fail in the same way.
    return bind(inflater.inflate(R.layout.settings_item_favorites, null, false));
  }
}
