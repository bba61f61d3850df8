/*
 * Inflates the favorite video item layout and binds title, channel name, duration, thumbnail and a
 * remove ImageButton under a ConstraintLayout root. Only a parentless inflate is offered, and it
 * throws naming the first required child that is missing.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFavoriteVideoBinding {
  public final ConstraintLayout rootView;

  public final TextView channelName;

  public final TextView duration;

  public final ImageButton removeButton;

  public final ImageView thumbnail;

  public final TextView title;

  /**
   * Fields are assigned in the parameter order: root, then children alphabetically.
   */
  public ItemFavoriteVideoBinding(ConstraintLayout rootView, TextView channelName,
      TextView duration, ImageButton removeButton, ImageView thumbnail, TextView title) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.duration = duration;
    this.removeButton = removeButton;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFavoriteVideoBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the root's layout attributes are ignored and the caller must add
    // it to a container.
    View rootView = inflater.inflate(R.layout.item_favorite_video, null, false);
    // Every required child must be present; id holds the one checked last.
    int id;
    missingId: {
      id = R.id.channelName;
      TextView channelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The remove control is cast to ImageButton, so the layout must declare that type or a
      // subclass under this id.
      id = R.id.removeButton;
      ImageButton removeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // title is the final check; a miss here means the four earlier lookups had succeeded.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new ItemFavoriteVideoBinding(layout, channelName, duration, removeButton, thumbnail,
          title);
    }
    // Converts the failed numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
