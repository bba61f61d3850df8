/*
 * Checks that a downloads-library settings row contains its chevron, icon and title views, in that
 * order, and throws a NullPointerException naming the first one missing. bind works on any view
 * the caller already has, while inflate creates a detached settings_item_downloads_library view
 * and passes it to bind. The returned binding stores none of the views.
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

public final class SettingsItemDownloadsLibraryBinding {
  @NonNull
  public static SettingsItemDownloadsLibraryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.downloadsLibraryChevron;
      ImageView downloadsLibraryChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadsLibraryChevron == null) {
        break missingId;
      }

      id = R.id.downloadsLibraryIcon;
      ImageView downloadsLibraryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadsLibraryIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this is checked after the chevron and icon are found
      // but before the title lookup.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.downloadsLibraryTitle;
      TextView downloadsLibraryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadsLibraryTitle == null) {
        break missingId;
      }

      return new SettingsItemDownloadsLibraryBinding();
    }
    // Reached only through a break; id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsItemDownloadsLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, then runs the same checks as bind.
    return bind(inflater.inflate(R.layout.settings_item_downloads_library, null, false));
  }
}
