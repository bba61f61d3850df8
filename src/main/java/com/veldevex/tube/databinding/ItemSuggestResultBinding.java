/*
 * Inflates the item_suggest_result layout and binds a Material chip badge, a name, a secondary
 * text and a thumbnail under a ConstraintLayout root. The two-argument inflate checks the four ids
 * in order and throws with the resource name of the first one missing. Otherwise it builds the
 * binding from the found views. The one-argument inflate passes a null parent, and getRoot returns
 * the root for attaching.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

public final class ItemSuggestResultBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Material Chip rather than a plain TextView, so the view in the layout must be a Chip for the
   * field to be usable.
   */
  @NonNull
  public final Chip badge;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Fields are assigned in parameter order, and inflate only calls this once every view has been
   * found.
   */
  public ItemSuggestResultBinding(@NonNull ConstraintLayout rootView, @NonNull Chip badge,
      @NonNull TextView name, @NonNull TextView secondary, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.badge = badge;
    this.name = name;
    this.secondary = secondary;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public static ItemSuggestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-derived layout params.
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemSuggestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Not attached to the parent; the caller adds the root.
    View rootView = inflater.inflate(R.layout.item_suggest_result, parent, false);
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.badge;
      Chip badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      // The thumbnail field is filled from the thumb id. This is the last check, so a layout
      // missing both name and thumb reports only name.
      id = R.id.thumb;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root of another type throws ClassCastException
      // here.
      return new ItemSuggestResultBinding((ConstraintLayout) rootView, badge, name, secondary,
          thumbnail);
    }
    // Reached only by a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
