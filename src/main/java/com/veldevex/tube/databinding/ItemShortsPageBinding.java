/*
 * Inflates the item_shorts_page layout, a FrameLayout page holding a media3 PlayerView, a time
 * bar, a tap target, a play/pause indicator, a channel avatar, handle and title, and five image
 * buttons for audio track, download, like, share and subtitles. The two-argument inflate walks the
 * ids in a fixed order. The action rail and the bottom overlay must exist but are not bound, and
 * the report button is looked up without being required. The first required id that is missing
 * ends the walk and throws with its resource name. The one-argument inflate passes a null parent.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;

import com.veldevex.tube.play.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemShortsPageBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton audioTrackButton;

  @NonNull
  public final ShapeableImageView channelAvatar;

  @NonNull
  public final TextView channelHandle;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ImageView playPauseIndicator;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton subtitleButton;

  /**
   * tapTarget is typed as a plain View, so the binding places no type requirement on it beyond its
   * presence.
   */
  @NonNull
  public final View tapTarget;

  /**
   * The time bar is bound separately from playerView's own controls, so callers drive it directly
   * through this field.
   */
  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow field order. inflate supplies all thirteen only after every required lookup
   * passes.
   */
  public ItemShortsPageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton audioTrackButton, @NonNull ShapeableImageView channelAvatar,
      @NonNull TextView channelHandle, @NonNull ImageButton downloadButton,
      @NonNull ImageButton likeButton, @NonNull ImageView playPauseIndicator,
      @NonNull PlayerView playerView, @NonNull ImageButton shareButton,
      @NonNull ImageButton subtitleButton, @NonNull View tapTarget, @NonNull DefaultTimeBar timeBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.audioTrackButton = audioTrackButton;
    this.channelAvatar = channelAvatar;
    this.channelHandle = channelHandle;
    this.downloadButton = downloadButton;
    this.likeButton = likeButton;
    this.playPauseIndicator = playPauseIndicator;
    this.playerView = playerView;
    this.shareButton = shareButton;
    this.subtitleButton = subtitleButton;
    this.tapTarget = tapTarget;
    this.timeBar = timeBar;
    this.title = title;
  }

  @NonNull
  public static ItemShortsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the page gets no container-derived layout params.
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemShortsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated unattached. When a parent is given, it only sets layout params.
    View rootView = inflater.inflate(R.layout.item_shorts_page, parent, false);
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The rail and the bottom overlay are checked only for presence, so a layout without either
      // fails here even though no field holds them.
      id = R.id.shortActionRail;
      LinearLayout shortActionRail = ViewBindings.findChildViewById(rootView, id);
      if (shortActionRail == null) {
        break missingId;
      }

      // The audio track button is bound from the shortAudioTrackBtn id. Each bound field comes
      // from an id with a short prefix.
      id = R.id.shortAudioTrackBtn;
      ImageButton audioTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (audioTrackButton == null) {
        break missingId;
      }

      id = R.id.shortBottomOverlay;
      LinearLayout shortBottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shortBottomOverlay == null) {
        break missingId;
      }

      id = R.id.shortChannelAvatar;
      ShapeableImageView channelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (channelAvatar == null) {
        break missingId;
      }

      id = R.id.shortChannelHandle;
      TextView channelHandle = ViewBindings.findChildViewById(rootView, id);
      if (channelHandle == null) {
        break missingId;
      }

      id = R.id.shortDownloadBtn;
      ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.shortLikeBtn;
      ImageButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.shortPlayPauseIndicator;
      ImageView playPauseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIndicator == null) {
        break missingId;
      }

      id = R.id.shortPlayerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Optional view: looked up but neither checked nor bound.
      ImageButton reportButton = ViewBindings.findChildViewById(rootView, R.id.shortReportBtn);

      // The report lookup above did not assign id, so id is set again here and a failure still
      // reports shortShareBtn rather than a stale id.
      id = R.id.shortShareBtn;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shortSubtitleBtn;
      ImageButton subtitleButton = ViewBindings.findChildViewById(rootView, id);
      if (subtitleButton == null) {
        break missingId;
      }

      // Any view type is accepted for the tap target; only a missing id fails.
      id = R.id.shortTapTarget;
      View tapTarget = ViewBindings.findChildViewById(rootView, id);
      if (tapTarget == null) {
        break missingId;
      }

      id = R.id.shortTimeBar;
      DefaultTimeBar timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.shortTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all required lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new ItemShortsPageBinding((FrameLayout) rootView, audioTrackButton, channelAvatar,
          channelHandle, downloadButton, likeButton, playPauseIndicator, playerView, shareButton,
          subtitleButton, tapTarget, timeBar, title);
    }
    // For example, if shortTimeBar is absent, the message ends in id/shortTimeBar, and shortTitle
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
