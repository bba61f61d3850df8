/*
 * Inflates settings_item_storage_quota and checks for its progress bar and then its value text,
 * throwing a NullPointerException naming whichever is missing first. After both are found, the
 * root is cast to LinearLayout. No views are kept in the returned binding.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsItemStorageQuotaBinding {
  @NonNull
  public static SettingsItemStorageQuotaBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false yields a detached root.
    View rootView = inflater.inflate(R.layout.settings_item_storage_quota, null, false);
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.storageQuotaProgress;
      // Requires a ProgressBar or subclass under this id; another view type throws
      // ClassCastException.
      ProgressBar storageQuotaProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (storageQuotaProgress == null) {
        break missingId;
      }

      id = R.id.storageQuotaValue;
      TextView storageQuotaValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storageQuotaValue == null) {
        break missingId;
      }

      // Runs only after both children are found, so a missing child is reported ahead of a wrong
      // root type.
      LinearLayout root = (LinearLayout) rootView;
      return new SettingsItemStorageQuotaBinding();
    }
    // id holds storageQuotaProgress or storageQuotaValue, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
