/*
 * Inflates the Wi-Fi-only settings row and stops with an error if its switch is missing, so
 * callers never get a binding for an incomplete layout.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class SettingsItemWifiOnlyBinding {
  public static SettingsItemWifiOnlyBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached root with no container layout params.
    View root = inflater.inflate(R.layout.settings_item_wifi_only, null, false);

    SwitchMaterial wifiOnlySwitch = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.wifiOnlySwitch);
    // A missing switch is reported by its resource name, not its raw integer id.
    if (wifiOnlySwitch == null) {
      String missingId = root.getResources().getResourceName(R.id.wifiOnlySwitch);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    LinearLayout rootLayout = (LinearLayout) root;
    return new SettingsItemWifiOnlyBinding();
  }
}
