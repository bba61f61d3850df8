/*
 * Inflates the channel item layout with a ConstraintLayout root and binds four required children,
 * including a ChipGroup for category chips. Lookups run in alphabetical id order, and the first
 * missing one aborts inflation with an exception naming it. The one-argument inflate passes a null
 * parent.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;

public final class ItemChannelBinding {
  public final ConstraintLayout rootView;

  public final ChipGroup categoryChipsContainer;

  public final ImageView channelAvatar;

  public final TextView channelName;

  public final TextView subscriberCount;

  /**
   * The root is the fourth parameter and the chip group the last, unlike the field order, so
   * argument positions must be kept aligned.
   */
  public ItemChannelBinding(ImageView channelAvatar, TextView channelName,
      TextView subscriberCount, ConstraintLayout rootView, ChipGroup categoryChipsContainer) {
    this.rootView = rootView;
    this.categoryChipsContainer = categoryChipsContainer;
    this.channelAvatar = channelAvatar;
    this.channelName = channelName;
    this.subscriberCount = subscriberCount;
  }

  public static ItemChannelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing parent lets the root's layout attributes be resolved against it while leaving it
    // unattached; with null they are dropped.
    View rootView = inflater.inflate(R.layout.item_channel, parent, false);
    // Every required child must be present; id holds the one checked last.
    int id;
    missingId: {
      id = R.id.categoryChipsContainer;
      ChipGroup categoryChipsContainer = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (categoryChipsContainer == null) {
        break missingId;
      }

      id = R.id.channelAvatar;
      ImageView channelAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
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

      // The cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemChannelBinding(channelAvatar, channelName, subscriberCount,
          (ConstraintLayout) rootView, categoryChipsContainer);
    }
    // Reached only through a break, so id is the lookup that returned null; e.g. if channelName is
    // missing, categoryChipsContainer and channelAvatar were found and the message names
    // channelName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemChannelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
