/*
 * Inflates settings_item_clear_downloads, which has no required children, and checks only that the
 * root is non-null and is a LinearLayout.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevex.tube.play.R;

public final class SettingsItemClearDownloadsBinding {
  @NonNull
  public static SettingsItemClearDownloadsBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.settings_item_clear_downloads, null, false);
    // Explicit null guard on the inflated root, reported with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout root = (LinearLayout) rootView;
    return new SettingsItemClearDownloadsBinding();
  }
}
