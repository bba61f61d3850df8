/*
 * Inflates item_video_list and binds the same five child fields as the grid variant: chips,
 * duration, meta, thumbnail and title. The difference is that this layout is not checked for a
 * contentArea view. Lookups run in a fixed order inside a labelled block. The first absent id ends
 * the block and becomes the name in the thrown NullPointerException. The binding is only created
 * once every required child exists.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;

public final class ItemVideoListBinding {
  @NonNull
  public final ChipGroup categoryChips;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoMeta;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  /**
   * Assigns the fields directly; the nullness annotations are not enforced at runtime here.
   */
  public ItemVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup categoryChips, @NonNull TextView videoDuration,
      @NonNull TextView videoMeta, @NonNull ImageView videoThumbnail,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.categoryChips = categoryChips;
    this.videoDuration = videoDuration;
    this.videoMeta = videoMeta;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root view is created without parent LayoutParams.
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so even with a non-null parent the caller is responsible for adding
    // the returned root.
    View rootView = inflater.inflate(R.layout.item_video_list, parent, false);
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the child that was
    // missing.
    missingId: {
      id = R.id.categoryChipsContainer;
      ChipGroup categoryChips = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (categoryChips == null) {
        break missingId;
      }

      id = R.id.thumbnailCard;
      // thumbnailCard has to be present, but it is not passed to the constructor or kept in a
      // field.
      MaterialCardView thumbnailCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoMeta;
      TextView videoMeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoMeta == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ItemVideoListBinding((ConstraintLayout) rootView, categoryChips, videoDuration,
          videoMeta, videoThumbnail, videoTitle);
    }
    // Reached only through a break; the message carries the resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
