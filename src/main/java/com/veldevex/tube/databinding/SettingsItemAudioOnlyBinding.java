/*
 * Inflates settings_item_audio_only and requires exactly one child, audioOnlySwitch, throwing a
 * NullPointerException with its resource name if the switch is absent. The returned binding holds
 * no references, so the switch must be found again by whoever needs it.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevex.tube.play.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class SettingsItemAudioOnlyBinding {
  @NonNull
  public static SettingsItemAudioOnlyBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no parent LayoutParams.
    View rootView = inflater.inflate(R.layout.settings_item_audio_only, null, false);
    // The required child is reported by its id when missing.
    int id;
    missingId: {
      id = R.id.audioOnlySwitch;
      // Throws ClassCastException if the view under this id is not a SwitchMaterial.
      SwitchMaterial audioOnlySwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (audioOnlySwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this is checked only after the switch lookup succeeds.
      LinearLayout root = (LinearLayout) rootView;
      return new SettingsItemAudioOnlyBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
