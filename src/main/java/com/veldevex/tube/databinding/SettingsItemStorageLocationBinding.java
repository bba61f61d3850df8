/*
 * Inflates settings_item_storage_location, casts the root to LinearLayout and then requires the
 * storageLocationValue text. A NullPointerException is thrown naming that id if the text is
 * missing. The binding returned carries no references.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsItemStorageLocationBinding {
  @NonNull
  public static SettingsItemStorageLocationBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no parent LayoutParams.
    View rootView = inflater.inflate(R.layout.settings_item_storage_location, null, false);
    // This cast runs first, so a root that is not a LinearLayout fails with ClassCastException
    // before the child check.
    LinearLayout root = (LinearLayout) rootView;
    // The required child is reported by its id when missing.
    int id;
    missingId: {
      id = R.id.storageLocationValue;
      // Also throws ClassCastException if the view under this id is not a TextView.
      TextView storageLocationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storageLocationValue == null) {
        break missingId;
      }

      return new SettingsItemStorageLocationBinding();
    }
    // Only reached when the single lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
