/*
 * Inflates settings_item_background_play and requires the backgroundPlaySwitch child to be
 * present. If it is missing, a NullPointerException is thrown naming that id. The returned binding
 * keeps no references to the inflated views.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevex.tube.play.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class SettingsItemBackgroundPlayBinding {
  @NonNull
  public static SettingsItemBackgroundPlayBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the caller must attach the view and supply layout parameters.
    View rootView = inflater.inflate(R.layout.settings_item_background_play, null, false);
    // The required child is reported by its id when missing.
    int id;
    missingId: {
      id = R.id.backgroundPlaySwitch;
      // A view of a type other than SwitchMaterial under this id raises ClassCastException.
      SwitchMaterial backgroundPlaySwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (backgroundPlaySwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is checked after the switch lookup.
      LinearLayout root = (LinearLayout) rootView;
      return new SettingsItemBackgroundPlayBinding();
    }
    // Only reachable when the switch lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
