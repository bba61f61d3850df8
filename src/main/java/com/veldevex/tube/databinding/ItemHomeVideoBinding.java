/*
 * Inflates the home video card layout and binds its root card plus its duration, meta, thumbnail
 * and title views, so callers reach them without repeated lookups. Both inflate overloads end in
 * the two-argument one. It checks five ids in a fixed order and throws on the first absent one.
 * Otherwise it returns a holder whose fields never change.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemHomeVideoBinding {
  public final MaterialCardView rootView;

  public final TextView videoDuration;

  public final TextView videoMeta;

  public final ImageView videoThumbnail;

  public final TextView videoTitle;

  public ItemHomeVideoBinding(ImageView videoThumbnail, TextView videoDuration,
      TextView videoMeta, TextView videoTitle, MaterialCardView rootView) {
    this.rootView = rootView;
    this.videoDuration = videoDuration;
    this.videoMeta = videoMeta;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  public static ItemHomeVideoBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null);
  }

  public static ItemHomeVideoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent, when given, only supplies layout parameters and the caller
    // is left to add the view.
    View rootView = inflater.inflate(R.layout.item_home_video, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The container must exist for inflation to succeed, though no field of the binding holds
      // it.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        id = R.id.contentContainer;
        break missingId;
      }
      TextView videoDuration = ViewBindings.findChildViewById(rootView, R.id.videoDuration);
      if (videoDuration == null) {
        id = R.id.videoDuration;
        break missingId;
      }
      TextView videoMeta = ViewBindings.findChildViewById(rootView, R.id.videoMeta);
      if (videoMeta == null) {
        id = R.id.videoMeta;
        break missingId;
      }
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, R.id.videoThumbnail);
      if (videoThumbnail == null) {
        id = R.id.videoThumbnail;
        break missingId;
      }
      TextView videoTitle = ViewBindings.findChildViewById(rootView, R.id.videoTitle);
      if (videoTitle == null) {
        id = R.id.videoTitle;
        break missingId;
      }
      return new ItemHomeVideoBinding(videoThumbnail, videoDuration, videoMeta, videoTitle,
          (MaterialCardView) rootView);
    }
    // getResourceName turns the int id into its package:type/name form for the message; for
    // example, an absent title gives a name ending in id/videoTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}
