/*
 * Inflates the home channel item layout, a LinearLayout root holding a shaped avatar image,
 * channel name and subscriber count. Each child is required and looked up in turn, and the first
 * missing one stops inflation with an exception naming it. The one-argument inflate forwards a
 * null parent.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemHomeChannelBinding {
  public final LinearLayout rootView;

  public final ShapeableImageView channelAvatar;

  public final TextView channelName;

  public final TextView subscriberCount;

  public ItemHomeChannelBinding(LinearLayout rootView,
      ShapeableImageView channelAvatar, TextView channelName,
      TextView subscriberCount) {
    this.rootView = rootView;
    this.channelAvatar = channelAvatar;
    this.channelName = channelName;
    this.subscriberCount = subscriberCount;
  }

  public static ItemHomeChannelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent only resolves layout attributes; the root stays detached because attachToRoot is
    // false.
    View rootView = inflater.inflate(R.layout.item_home_channel, parent, false);
    // Every required child must be present; id holds the one checked last.
    int id;
    missingId: {
      id = R.id.channelAvatar;
      // Cast to ShapeableImageView, so a plain ImageView with this id would throw
      // ClassCastException rather than take the missing-view path.
      ShapeableImageView channelAvatar =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (channelAvatar == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.subscriberCount;
      TextView subscriberCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriberCount == null) {
        break missingId;
      }

      // The LinearLayout cast matches the declared root field type.
      return new ItemHomeChannelBinding((LinearLayout) rootView, channelAvatar, channelName,
          subscriberCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, root layout parameters are not created until the view is added.
   */
  public static ItemHomeChannelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
