/*
 * Inflates settings_item_download_quality and checks four children in order: chevron,
 * downloadQualityValue, icon and title. A NullPointerException names the first one missing. The
 * root is cast to ConstraintLayout between the first and second lookups, so a wrong root type is
 * only detected once the chevron has been found. The returned binding holds no view references.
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

public final class SettingsItemDownloadQualityBinding {
  @NonNull
  public static SettingsItemDownloadQualityBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and keeps no parent LayoutParams.
    View rootView = inflater.inflate(R.layout.settings_item_download_quality, null, false);
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing child.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // This cast sits between lookups: a missing chevron is reported first, while a missing
      // downloadQualityValue is reported only if the root is a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.downloadQualityValue;
      TextView downloadQualityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadQualityValue == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SettingsItemDownloadQualityBinding();
    }
    // Builds the message from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
