/*
 * Inflates the item_me_video layout and keeps typed references to its channel avatar, meta text,
 * thumbnail and title. The two-argument inflate does the work: it inflates without attaching,
 * looks up each required child in a fixed order, and either builds the binding or throws an
 * exception that names the first id it could not find. The one-argument inflate passes a null
 * parent, and getRoot returns the inflated root so the caller can attach it.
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
import androidx.constraintlayout.widget.Guideline;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemMeVideoBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelAvatar;

  @NonNull
  public final TextView meta;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  public ItemMeVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView channelAvatar,
      @NonNull TextView meta, @NonNull ImageView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.channelAvatar = channelAvatar;
    this.meta = meta;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public static ItemMeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to derive the root's layout
    // params.
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemMeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so a given parent only supplies layout params and the caller must add
    // the returned root itself.
    View rootView = inflater.inflate(R.layout.item_me_video, parent, false);
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The guideline is required, so a layout without it fails here, but it is not kept in the
      // binding.
      id = R.id.avatarColumnGuide;
      Guideline avatarColumnGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatarColumnGuide == null) {
        break missingId;
      }

      id = R.id.videoChannelAvatar;
      ImageView channelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (channelAvatar == null) {
        break missingId;
      }

      id = R.id.videoMeta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      // The cast comes before the thumbnail lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before the later ids are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.videoThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.videoThumbnailCard;
      MaterialCardView videoThumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailCard == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMeVideoBinding(root, channelAvatar, meta, thumbnail, title);
    }
    // Reached only through a break; getResourceName returns the full package:type/entry name, so a
    // missing videoTitle is reported with a name ending in id/videoTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
