/*
 * Inflates the channel live-stream item layout and binds its badges, title, metadata, duration and
 * thumbnail into a ConstraintLayout-rooted holder. inflate checks eight ids in turn, including a
 * thumbnail card and container that must exist but are not stored. It throws naming the first
 * absent one. The one-argument inflate delegates with a null parent.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemChannelLiveBinding {
  public final ConstraintLayout rootView;

  public final TextView liveBadge;

  public final TextView streamDuration;

  public final TextView streamMeta;

  public final ImageView streamThumbnail;

  public final TextView streamTitle;

  public final TextView upcomingBadge;

  /**
   * Six views besides the root are stored; the constructor has no slot for the thumbnail card or
   * container.
   */
  public ItemChannelLiveBinding(ConstraintLayout rootView, TextView liveBadge,
      TextView streamDuration, TextView streamMeta,
      ImageView streamThumbnail, TextView streamTitle,
      TextView upcomingBadge) {
    this.rootView = rootView;
    this.liveBadge = liveBadge;
    this.streamDuration = streamDuration;
    this.streamMeta = streamMeta;
    this.streamThumbnail = streamThumbnail;
    this.streamTitle = streamTitle;
    this.upcomingBadge = upcomingBadge;
  }

  public static ItemChannelLiveBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing parent lets the root's layout attributes resolve without attaching it, leaving the
    // add to the caller.
    View rootView = inflater.inflate(R.layout.item_channel_live, parent, false);
    // Every required child must be present; id holds the one checked last.
    int id;
    missingId: {
      id = R.id.liveBadge;
      TextView liveBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.streamDuration;
      TextView streamDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (streamDuration == null) {
        break missingId;
      }

      id = R.id.streamMeta;
      TextView streamMeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (streamMeta == null) {
        break missingId;
      }

      id = R.id.streamThumbnail;
      ImageView streamThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (streamThumbnail == null) {
        break missingId;
      }

      id = R.id.streamTitle;
      TextView streamTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (streamTitle == null) {
        break missingId;
      }

      // thumbnailCard and thumbnailContainer are checked like the stored views, so a layout
      // lacking either still fails inflation even though the binding never exposes them.
      id = R.id.thumbnailCard;
      MaterialCardView thumbnailCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      id = R.id.thumbnailContainer;
      FrameLayout thumbnailContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      // This is the last lookup; reaching it means the seven earlier ids all resolved.
      id = R.id.upcomingBadge;
      TextView upcomingBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upcomingBadge == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; anything else throws
      // ClassCastException here.
      return new ItemChannelLiveBinding((ConstraintLayout) rootView, liveBadge, streamDuration,
          streamMeta, streamThumbnail, streamTitle, upcomingBadge);
    }
    // For instance, with every view present except thumbnailContainer, id holds
    // R.id.thumbnailContainer and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemChannelLiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
