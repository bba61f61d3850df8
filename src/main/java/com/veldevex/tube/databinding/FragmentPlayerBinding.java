/*
 * Connects the views of the player screen layout to typed, final fields so callers can reach each
 * widget without their own lookups. The inflate method builds the view tree from
 * R.layout.fragment_player and hands its root to bind. bind finds every required child by id,
 * casts each to its expected widget type, and fails on the first id it cannot find. On success the
 * constructor stores the root and the found views, and the finished instance is returned. Nothing
 * is recomputed after construction; each field keeps the reference that bind found.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references only: it keeps no listeners or state of its own, and every field is final and
 * set once in the constructor. Instances come from bind, from inflate (which calls bind), or from
 * a direct constructor call by code that already holds every view.
 */
public final class FragmentPlayerBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout. All other fields are descendants of it,
   * since bind searches under this view.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * bind also requires a view with id analyticsHeader. This is the only analytics view exposed as
   * a field.
   */
  @NonNull
  public final TextView analyticsStatus;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout audioButton;

  @NonNull
  public final ImageButton audioLanguageButton;

  /**
   * Typed as the platform android.widget.Switch. A layout element of a compat or Material switch
   * class does not extend it, so the cast in bind would throw ClassCastException.
   */
  @NonNull
  public final Switch audioOnlyToggle;

  @NonNull
  public final TextView authorName;

  /**
   * The layout element must be androidx.mediarouter's MediaRouteButton or a subclass for bind's
   * cast to succeed. This binding does not set a route selector on it.
   */
  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final TextView currentlyPlaying;

  @NonNull
  public final ImageView descriptionArrow;

  @NonNull
  public final LinearLayout descriptionHeader;

  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final TextView excludedMessage;

  @NonNull
  public final LinearLayout favoriteButton;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteLabel;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final ImageButton minimizeButton;

  @NonNull
  public final ConstraintLayout playerContainer;

  @NonNull
  public final TextView playerErrorMessage;

  @NonNull
  public final ConstraintLayout playerErrorOverlay;

  @NonNull
  public final TextView playerErrorTitle;

  /**
   * A FrameLayout in the layout. bind only checks that it exists and has this type, and leaves its
   * children unreferenced.
   */
  @NonNull
  public final FrameLayout playerOverlayControls;

  @NonNull
  public final TextView playerRecoveryMessage;

  @NonNull
  public final ConstraintLayout playerRecoveryOverlay;

  @NonNull
  public final ProgressBar playerRecoveryProgress;

  /**
   * This field and the two after it must all be MaterialButton instances. A plain Button in the
   * layout passes the null check in bind but fails the cast.
   */
  @NonNull
  public final MaterialButton playerRecoveryRetryButton;

  @NonNull
  public final MaterialButton playerRefreshStreamButton;

  @NonNull
  public final MaterialButton playerRetryButton;

  @NonNull
  public final NestedScrollView playerScrollView;

  @NonNull
  public final TextView playerStatus;

  /**
   * The media3 PlayerView. This class attaches no player, so until the caller sets one the view
   * has nothing to render.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageButton qualityButton;

  @NonNull
  public final LinearLayout reportButton;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final ImageButton subtitleButton;

  @NonNull
  public final TextView upNextEmpty;

  /**
   * bind returns this list without an adapter or layout manager from this class. Callers set both
   * before items can show.
   */
  @NonNull
  public final RecyclerView upNextList;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final TextView videoStats;

  @NonNull
  public final TextView videoTitle;

  public FragmentPlayerBinding(@NonNull CoordinatorLayout root, @NonNull TextView analyticsStatus,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout audioButton,
      @NonNull ImageButton audioLanguageButton, @NonNull Switch audioOnlyToggle,
      @NonNull TextView authorName, @NonNull MediaRouteButton castButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Button completeButton,
      @NonNull TextView currentlyPlaying, @NonNull ImageView descriptionArrow,
      @NonNull LinearLayout descriptionHeader, @NonNull LinearLayout downloadButton,
      @NonNull TextView excludedMessage, @NonNull LinearLayout favoriteButton,
      @NonNull ImageView favoriteIcon, @NonNull TextView favoriteLabel,
      @NonNull ImageButton fullscreenButton, @NonNull ImageButton minimizeButton,
      @NonNull ConstraintLayout playerContainer, @NonNull TextView playerErrorMessage,
      @NonNull ConstraintLayout playerErrorOverlay, @NonNull TextView playerErrorTitle,
      @NonNull FrameLayout playerOverlayControls, @NonNull TextView playerRecoveryMessage,
      @NonNull ConstraintLayout playerRecoveryOverlay, @NonNull ProgressBar playerRecoveryProgress,
      @NonNull MaterialButton playerRecoveryRetryButton,
      @NonNull MaterialButton playerRefreshStreamButton, @NonNull MaterialButton playerRetryButton,
      @NonNull NestedScrollView playerScrollView, @NonNull TextView playerStatus,
      @NonNull PlayerView playerView, @NonNull ImageButton qualityButton,
      @NonNull LinearLayout reportButton, @NonNull LinearLayout shareButton,
      @NonNull ImageButton subtitleButton, @NonNull TextView upNextEmpty,
      @NonNull RecyclerView upNextList, @NonNull TextView videoDescription,
      @NonNull TextView videoStats, @NonNull TextView videoTitle) {
    this.root = root;
    this.analyticsStatus = analyticsStatus;
    this.appBarLayout = appBarLayout;
    this.audioButton = audioButton;
    this.audioLanguageButton = audioLanguageButton;
    this.audioOnlyToggle = audioOnlyToggle;
    this.authorName = authorName;
    this.castButton = castButton;
    this.collapsingToolbar = collapsingToolbar;
    this.completeButton = completeButton;
    this.currentlyPlaying = currentlyPlaying;
    this.descriptionArrow = descriptionArrow;
    this.descriptionHeader = descriptionHeader;
    this.downloadButton = downloadButton;
    this.excludedMessage = excludedMessage;
    this.favoriteButton = favoriteButton;
    this.favoriteIcon = favoriteIcon;
    this.favoriteLabel = favoriteLabel;
    this.fullscreenButton = fullscreenButton;
    this.minimizeButton = minimizeButton;
    this.playerContainer = playerContainer;
    this.playerErrorMessage = playerErrorMessage;
    this.playerErrorOverlay = playerErrorOverlay;
    this.playerErrorTitle = playerErrorTitle;
    this.playerOverlayControls = playerOverlayControls;
    this.playerRecoveryMessage = playerRecoveryMessage;
    this.playerRecoveryOverlay = playerRecoveryOverlay;
    this.playerRecoveryProgress = playerRecoveryProgress;
    this.playerRecoveryRetryButton = playerRecoveryRetryButton;
    this.playerRefreshStreamButton = playerRefreshStreamButton;
    this.playerRetryButton = playerRetryButton;
    this.playerScrollView = playerScrollView;
    this.playerStatus = playerStatus;
    this.playerView = playerView;
    this.qualityButton = qualityButton;
    this.reportButton = reportButton;
    this.shareButton = shareButton;
    this.subtitleButton = subtitleButton;
    this.upNextEmpty = upNextEmpty;
    this.upNextList = upNextList;
    this.videoDescription = videoDescription;
    this.videoStats = videoStats;
    this.videoTitle = videoTitle;
  }

  /**
   * Convenience for callers with no parent to attach to. It inflates the whole layout and then
   * runs the same checks as bind.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent with attachToRoot false gives a detached tree. LayoutInflater
    // creates no LayoutParams from the root element's layout_ attributes in this case, so the
    // caller supplies them when adding the root to a container.
    return bind(inflater.inflate(R.layout.fragment_player, null, false));
  }

  /**
   * Looks up each required view in a fixed order, one id at a time. The first missing view ends
   * the search and becomes the reported error, so later ids are not checked. A view found with the
   * wrong class throws ClassCastException at its cast instead of the error below. rootView must be
   * the root of fragment_player or an equal tree; any other root fails on an id lookup or on the
   * final cast.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress. When a lookup fails and control leaves the
    // block, this still names the missing view for the error message.
    int id;
    // A labeled block used as a forward jump. Every break missingId skips to the error path below,
    // while full success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // This id and the others with no field (audioOnlyLabel, descriptionCard, downloadStatus,
      // playerToolbarPlaceholder, upNextHeader) are still required. If any of them is missing,
      // bind throws even though the result never exposes them.
      id = R.id.analyticsHeader;
      // findChildViewById searches the views under rootView, not rootView itself. An id placed on
      // the root element would therefore not be found here.
      TextView analyticsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (analyticsHeader == null) {
        break missingId;
      }

      id = R.id.analyticsStatus;
      TextView analyticsStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (analyticsStatus == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.audioButton;
      LinearLayout audioButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.audioLanguageButton;
      ImageButton audioLanguageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (audioLanguageButton == null) {
        break missingId;
      }

      // Another required-only lookup. The label must exist and be a TextView, but only the toggle
      // beside it is passed on.
      id = R.id.audioOnlyLabel;
      TextView audioOnlyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyLabel == null) {
        break missingId;
      }

      id = R.id.audioOnlyToggle;
      // The same platform Switch cast the field note describes. A mismatch fails here with
      // ClassCastException, before the remaining ids are checked.
      Switch audioOnlyToggle = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyToggle == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.castButton;
      MediaRouteButton castButton = (MediaRouteButton) ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.completeButton;
      Button completeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.currentlyPlaying;
      TextView currentlyPlaying = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentlyPlaying == null) {
        break missingId;
      }

      id = R.id.descriptionArrow;
      ImageView descriptionArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionArrow == null) {
        break missingId;
      }

      // descriptionCard must be a MaterialCardView, so a plain CardView in the layout fails this
      // cast. It is not kept, while descriptionHeader and descriptionArrow are.
      id = R.id.descriptionCard;
      MaterialCardView descriptionCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionCard == null) {
        break missingId;
      }

      id = R.id.descriptionHeader;
      LinearLayout descriptionHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      LinearLayout downloadButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // downloadStatus is required to exist as a TextView, yet only downloadButton is returned to
      // the caller.
      id = R.id.downloadStatus;
      TextView downloadStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.excludedMessage;
      TextView excludedMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (excludedMessage == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      LinearLayout favoriteButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favoriteLabel;
      TextView favoriteLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteLabel == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      ImageButton fullscreenButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.minimizeButton;
      ImageButton minimizeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      ConstraintLayout playerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerErrorMessage;
      TextView playerErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerErrorMessage == null) {
        break missingId;
      }

      id = R.id.playerErrorOverlay;
      ConstraintLayout playerErrorOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerErrorOverlay == null) {
        break missingId;
      }

      id = R.id.playerErrorTitle;
      TextView playerErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerErrorTitle == null) {
        break missingId;
      }

      id = R.id.playerOverlayControls;
      FrameLayout playerOverlayControls = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayControls == null) {
        break missingId;
      }

      id = R.id.playerRecoveryMessage;
      TextView playerRecoveryMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerRecoveryMessage == null) {
        break missingId;
      }

      id = R.id.playerRecoveryOverlay;
      ConstraintLayout playerRecoveryOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerRecoveryOverlay == null) {
        break missingId;
      }

      id = R.id.playerRecoveryProgress;
      ProgressBar playerRecoveryProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (playerRecoveryProgress == null) {
        break missingId;
      }

      id = R.id.playerRecoveryRetryButton;
      MaterialButton playerRecoveryRetryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (playerRecoveryRetryButton == null) {
        break missingId;
      }

      id = R.id.playerRefreshStreamButton;
      MaterialButton playerRefreshStreamButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (playerRefreshStreamButton == null) {
        break missingId;
      }

      id = R.id.playerRetryButton;
      MaterialButton playerRetryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (playerRetryButton == null) {
        break missingId;
      }

      id = R.id.playerScrollView;
      NestedScrollView playerScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (playerScrollView == null) {
        break missingId;
      }

      id = R.id.playerStatus;
      TextView playerStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerStatus == null) {
        break missingId;
      }

      // The cast targets androidx.appcompat's Toolbar. A platform android.widget.Toolbar does not
      // extend it, so such an element would throw ClassCastException here. The reference is not
      // kept.
      id = R.id.playerToolbarPlaceholder;
      Toolbar playerToolbarPlaceholder = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarPlaceholder == null) {
        break missingId;
      }

      id = R.id.playerView;
      // This is the media3 PlayerView type. A player view class from another library would fail
      // this cast.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.qualityButton;
      ImageButton qualityButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.reportButton;
      LinearLayout reportButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      LinearLayout shareButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.subtitleButton;
      ImageButton subtitleButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (subtitleButton == null) {
        break missingId;
      }

      id = R.id.upNextEmpty;
      TextView upNextEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upNextEmpty == null) {
        break missingId;
      }

      // upNextHeader must be present as a TextView, but only upNextEmpty and upNextList become
      // fields.
      id = R.id.upNextHeader;
      TextView upNextHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upNextHeader == null) {
        break missingId;
      }

      id = R.id.upNextList;
      RecyclerView upNextList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (upNextList == null) {
        break missingId;
      }

      id = R.id.videoDescription;
      TextView videoDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.videoStats;
      TextView videoStats = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoStats == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only once all lookups have found their views. The root cast throws
      // ClassCastException, not the NullPointerException below, when rootView is not a
      // CoordinatorLayout. The arguments follow the constructor's parameter order exactly, and the
      // lookup-only views above are left out.
      return new FragmentPlayerBinding((CoordinatorLayout) rootView, analyticsStatus, appBarLayout,
          audioButton, audioLanguageButton, audioOnlyToggle, authorName, castButton,
          collapsingToolbar, completeButton, currentlyPlaying, descriptionArrow, descriptionHeader,
          downloadButton, excludedMessage, favoriteButton, favoriteIcon, favoriteLabel,
          fullscreenButton, minimizeButton, playerContainer, playerErrorMessage, playerErrorOverlay,
          playerErrorTitle, playerOverlayControls, playerRecoveryMessage, playerRecoveryOverlay,
          playerRecoveryProgress, playerRecoveryRetryButton, playerRefreshStreamButton,
          playerRetryButton, playerScrollView, playerStatus, playerView, qualityButton,
          reportButton, shareButton, subtitleButton, upNextEmpty, upNextList, videoDescription,
          videoStats, videoTitle);
    }
    // Reached only through a break, with id left on the failed lookup. getResourceName returns the
    // package:type/entry form. For example, if playerView were absent, id would be R.id.playerView
    // and the message would end in "pkg:id/playerView", where pkg is the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException. Callers that want to handle a bad layout
    // without crashing must catch that type, and also ClassCastException for type mismatches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
