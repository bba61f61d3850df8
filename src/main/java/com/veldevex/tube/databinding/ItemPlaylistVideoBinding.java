/*
 * Inflates the item_playlist_video layout and binds its ten working views: the download indicator
 * container, status badge, downloaded icon and progress spinner, the position number, and the
 * duration, meta, thumbnail and title. The two-argument inflate checks eleven ids in a fixed
 * order. Two of them, the thumbnail card and the thumbnail container, are required to exist but
 * are not bound to fields. Any missing id stops the checks and throws with its resource name. The
 * one-argument form passes a null parent, and getRoot returns the ConstraintLayout root.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class ItemPlaylistVideoBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout downloadIndicatorContainer;

  @NonNull
  public final TextView downloadStatusBadge;

  @NonNull
  public final ImageView downloadedIcon;

  @NonNull
  public final CircularProgressIndicator downloadProgress;

  @NonNull
  public final TextView positionNumber;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView meta;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * The constructor takes its arguments in field order. inflate passes them after all lookups
   * pass, so no field is ever null.
   */
  public ItemPlaylistVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout downloadIndicatorContainer, @NonNull TextView downloadStatusBadge,
      @NonNull ImageView downloadedIcon, @NonNull CircularProgressIndicator downloadProgress,
      @NonNull TextView positionNumber, @NonNull TextView duration, @NonNull TextView meta,
      @NonNull ImageView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.downloadIndicatorContainer = downloadIndicatorContainer;
    this.downloadStatusBadge = downloadStatusBadge;
    this.downloadedIcon = downloadedIcon;
    this.downloadProgress = downloadProgress;
    this.positionNumber = positionNumber;
    this.duration = duration;
    this.meta = meta;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public static ItemPlaylistVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater gives the root no container-derived layout params.
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemPlaylistVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflation does not attach to the parent; the caller adds getRoot() where it is needed.
    View rootView = inflater.inflate(R.layout.item_playlist_video, parent, false);
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run in id name order, starting with downloadIndicatorContainer and ending with
      // videoTitle. The first null jumps past the constructor call with id still set.
      id = R.id.downloadIndicatorContainer;
      FrameLayout downloadIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.downloadStatusBadge;
      TextView downloadStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusBadge == null) {
        break missingId;
      }

      id = R.id.downloadedIcon;
      ImageView downloadedIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadedIcon == null) {
        break missingId;
      }

      // The downloadProgress field comes from the downloadingProgress id, so the field name and
      // the id differ.
      id = R.id.downloadingProgress;
      CircularProgressIndicator downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.positionNumber;
      TextView positionNumber = ViewBindings.findChildViewById(rootView, id);
      if (positionNumber == null) {
        break missingId;
      }

      // The card and the container below are checked only so that their absence throws. Nothing
      // keeps them after this method returns.
      id = R.id.thumbnailCard;
      MaterialCardView thumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      id = R.id.thumbnailContainer;
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      // The duration field comes from videoDuration. Meta, thumbnail and title likewise come from
      // ids with a video prefix.
      id = R.id.videoDuration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.videoMeta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only after all eleven lookups succeed, so a non-ConstraintLayout root
      // fails with ClassCastException rather than the missing-view message.
      return new ItemPlaylistVideoBinding((ConstraintLayout) rootView, downloadIndicatorContainer,
          downloadStatusBadge, downloadedIcon, downloadProgress, positionNumber, duration, meta,
          thumbnail, title);
    }
    // For example, if thumbnailContainer is absent, id still holds that id here and the message
    // ends in id/thumbnailContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
