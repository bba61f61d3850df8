/*
 * Inflates the available-version item layout and binds its eight required child views, from the
 * action button to the version text, into final fields of one holder. inflate looks up each child
 * by id in a fixed order inside a labeled block. The first miss jumps out, and the thrown
 * exception names that id. On success it returns a fully populated binding that never changes
 * after construction.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

public final class ItemAvailableVersionBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton action;

  public final Barrier affordanceBarrier;

  public final TextView dateLine;

  public final TextView downgradeNote;

  public final ImageView icon;

  public final Chip installedChip;

  public final TextView summary;

  public final TextView version;

  /**
   * Arguments go straight into the fields, and the parameter order matches the field order, root
   * first.
   */
  public ItemAvailableVersionBinding(ConstraintLayout rootView, MaterialButton action,
      Barrier affordanceBarrier, TextView dateLine, TextView downgradeNote, ImageView icon,
      Chip installedChip, TextView summary, TextView version) {
    this.rootView = rootView;
    this.action = action;
    this.affordanceBarrier = affordanceBarrier;
    this.dateLine = dateLine;
    this.downgradeNote = downgradeNote;
    this.icon = icon;
    this.installedChip = installedChip;
    this.summary = summary;
    this.version = version;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root to a container.
   * The root's own layout_ attributes are ignored because no parent generates parameters for it.
   */
  public static ItemAvailableVersionBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_available_version, null, false);
    // Every required child must be present; id holds the one checked last.
    int id;
    // break missingId skips the return, so control reaches the throw below with id still set to
    // the lookup that failed; for example, if dateLine is absent, id equals R.id.dateLine and
    // action and affordanceBarrier were already found.
    missingId: {
      id = R.id.action;
      MaterialButton action = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.affordanceBarrier;
      Barrier affordanceBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (affordanceBarrier == null) {
        break missingId;
      }

      id = R.id.dateLine;
      TextView dateLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLine == null) {
        break missingId;
      }

      id = R.id.downgradeNote;
      TextView downgradeNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downgradeNote == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.installedChip;
      Chip installedChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (installedChip == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new ItemAvailableVersionBinding(layout, action, affordanceBarrier, dateLine,
          downgradeNote, icon, installedChip, summary, version);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
