/*
 * Inflates the home playlist item layout under a MaterialCardView root and binds thumbnail, title,
 * channel name and video count. inflate also requires a content container that is looked up but
 * not stored, and throws naming the first absent id. The one-argument form delegates with a null
 * parent.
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

public final class ItemHomePlaylistBinding {
  public final MaterialCardView rootView;

  public final TextView channelName;

  public final ImageView playlistThumbnail;

  public final TextView playlistTitle;

  public final TextView videoCount;

  /**
   * The thumbnail comes first and the root last, unlike the field order, so arguments must follow
   * this signature.
   */
  public ItemHomePlaylistBinding(ImageView playlistThumbnail, TextView channelName,
      TextView playlistTitle, TextView videoCount, MaterialCardView rootView) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.playlistThumbnail = playlistThumbnail;
    this.playlistTitle = playlistTitle;
    this.videoCount = videoCount;
  }

  public static ItemHomePlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent resolves the root's layout attributes without attaching the root.
    View rootView = inflater.inflate(R.layout.item_home_playlist, parent, false);
    // Every required child must be present; id holds the one checked last.
    int id;
    missingId: {
      id = R.id.channelName;
      TextView channelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // contentContainer is checked as a LinearLayout and must exist, yet the constructor receives
      // no reference to it.
      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.playlistThumbnail;
      ImageView playlistThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playlistThumbnail == null) {
        break missingId;
      }

      id = R.id.playlistTitle;
      TextView playlistTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      id = R.id.videoCount;
      TextView videoCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      // Reached once all five ids resolved; the root cast expects a MaterialCardView.
      return new ItemHomePlaylistBinding(playlistThumbnail, channelName, playlistTitle,
          videoCount, (MaterialCardView) rootView);
    }
    // E.g. if only videoCount is absent, id is R.id.videoCount after four successful lookups, and
    // that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemHomePlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}
