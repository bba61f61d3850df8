/*
 * Inflates settings_item_language and requires four children: chevron, icon, title and value. The
 * first one missing is named in a NullPointerException. The root is cast to ConstraintLayout after
 * the first two lookups. Nothing is stored in the returned binding.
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

public final class SettingsItemLanguageBinding {
  @NonNull
  public static SettingsItemLanguageBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent LayoutParams.
    View rootView = inflater.inflate(R.layout.settings_item_language, null, false);
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id is updated before every lookup, so after a break it still names the failing child.
    missingId: {
      id = R.id.languageChevron;
      ImageView languageChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (languageChevron == null) {
        break missingId;
      }

      id = R.id.languageIcon;
      ImageView languageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      // A wrong root type is caught here only when the chevron and icon were found; otherwise the
      // missing-id error is raised first.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.languageTitle;
      TextView languageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.languageValue;
      TextView languageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageValue == null) {
        break missingId;
      }

      return new SettingsItemLanguageBinding();
    }
    // Produces the package:id/name string used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
