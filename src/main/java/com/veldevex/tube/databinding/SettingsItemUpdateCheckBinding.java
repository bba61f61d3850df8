/*
 * Inflates the update-check settings row and confirms that its chevron and icon images exist
 * before returning a binding object.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsItemUpdateCheckBinding {
  /**
   * The layout is inflated with no parent and is not attached, so the root gets no layout params
   * from a container. The chevron is checked before the icon, so if both are missing the error
   * names the chevron.
   */
  public static SettingsItemUpdateCheckBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.settings_item_update_check, null, false);
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(root, R.id.chevron);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(root, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) root;
      return new SettingsItemUpdateCheckBinding();
    }
    // getResourceName turns the numeric id into its full resource name for the message. A missing
    // view therefore ends in a NullPointerException, and no binding is returned.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
