/*
 * Inflates the item_up_next layout and binds its duration, meta, thumbnail and title views under a
 * ConstraintLayout root. The two-argument inflate checks five ids in order. The first is the
 * thumbnail container, which must exist but is not kept. If any id is missing it throws with that
 * id's resource name; otherwise it returns the binding. The one-argument inflate delegates with a
 * null parent, and getRoot returns the root.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemUpNextBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView meta;

  /**
   * A ShapeableImageView, so the layout must declare that type or a subclass for this field to be
   * usable.
   */
  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow field order, and inflate supplies them only after all five lookups pass.
   */
  public ItemUpNextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView duration,
      @NonNull TextView meta, @NonNull ShapeableImageView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.meta = meta;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public static ItemUpNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params derived from a container.
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller attaches getRoot() itself.
    View rootView = inflater.inflate(R.layout.item_up_next, parent, false);
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first and only for presence. A layout without the container fails before any bound
      // view is looked up.
      id = R.id.thumbnailContainer;
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      // The bound views come from ids with an upNext prefix: duration, meta, thumbnail and title
      // in that order.
      id = R.id.upNextDuration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.upNextMeta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.upNextThumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.upNextTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast follows all lookups, so a root of another type throws ClassCastException
      // here.
      return new ItemUpNextBinding((ConstraintLayout) rootView, duration, meta, thumbnail, title);
    }
    // Reached only by a break. A missing upNextMeta, for example, gives a message ending in
    // id/upNextMeta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
