/*
 * Inflates settings_item_theme and requires four children: chevron, icon, title and value. The
 * first one missing is named in a NullPointerException. The root is cast to ConstraintLayout after
 * the chevron and icon are found and before the title and value lookups. The returned binding
 * keeps no view references.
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

public final class SettingsItemThemeBinding {
  @NonNull
  public static SettingsItemThemeBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the caller must attach it and supply layout parameters.
    View rootView = inflater.inflate(R.layout.settings_item_theme, null, false);
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each lookup assigns id first; for example, a layout lacking only themeValue breaks with id
    // equal to themeValue.
    missingId: {
      id = R.id.themeChevron;
      ImageView themeChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (themeChevron == null) {
        break missingId;
      }

      id = R.id.themeIcon;
      ImageView themeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      // The root-type check happens here, in the middle of the lookups, so a missing title or
      // value is reported only when the root is a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.themeTitle;
      TextView themeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.themeValue;
      TextView themeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (themeValue == null) {
        break missingId;
      }

      return new SettingsItemThemeBinding();
    }
    // Reached only through a break; the message uses the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
