/*
 * Wraps an inflated playlist-detail layout in an object with one typed, final field per kept view,
 * so callers reach views without repeated lookups. Construction normally goes through bind, which
 * checks every required id under a given root in a fixed order and casts each hit to its expected
 * type. If all checks pass, bind casts the root and passes the kept views to the constructor;
 * inflate only inflates the layout and hands the result to bind. The first id that finds nothing
 * ends the checks and becomes the subject of a NullPointerException. Two included sections, the
 * empty and error states, are stored as their own binding objects rather than as raw views.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Holds final references to 31 members besides the root: 29 views and two nested bindings. None of
 * them is reassigned after construction. The public constructor accepts any views without checking
 * them, so only bind and inflate guarantee that the references came from this layout.
 */
public final class FragmentPlaylistDetailBinding {
  /**
   * The layout's top-level view. When the binding comes from bind, this is the same object bind
   * was given, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bannerGradient;

  @NonNull
  public final View bannerGradientTop;

  @NonNull
  public final ChipGroup categoryChipsContainer;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final LinearLayout downloadPlaylistButton;

  @NonNull
  public final TextView downloadPlaylistLabel;

  /**
   * Holds the binding that bind builds from the included empty-state view, not the included view
   * itself.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  /**
   * Holds the binding that bind builds from the included error-state view, like emptyState above.
   */
  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final TextView exclusionBanner;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final LinearLayout headerSkeleton;

  @NonNull
  public final ImageView heroBackgroundBlurred;

  @NonNull
  public final View heroColorOverlay;

  /**
   * Declared as plain View, so bind looks it up without a cast and any view class under this id
   * satisfies it.
   */
  @NonNull
  public final View heroThumbnail;

  @NonNull
  public final LinearLayout listSkeletonContainer;

  @NonNull
  public final LinearLayout playAllButton;

  @NonNull
  public final TextView playlistMetadata;

  @NonNull
  public final TextView playlistTitle;

  @NonNull
  public final LinearLayout savePlaylistButton;

  @NonNull
  public final ImageView savePlaylistIcon;

  @NonNull
  public final TextView savePlaylistLabel;

  @NonNull
  public final ImageButton searchClearButton;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final LinearLayout shuffleButton;

  /**
   * The skeleton placeholders are all plain View fields, like bannerGradient and heroColorOverlay,
   * so bind accepts any view class under these ids and fails only when one is absent.
   */
  @NonNull
  public final View skeletonChannel;

  @NonNull
  public final View skeletonMetadata;

  @NonNull
  public final View skeletonPlayAllButton;

  @NonNull
  public final View skeletonTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView videosRecyclerView;

  public FragmentPlaylistDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bannerGradient,
      @NonNull View bannerGradientTop, @NonNull ChipGroup categoryChipsContainer,
      @NonNull TextView channelName, @NonNull LinearLayout downloadPlaylistButton,
      @NonNull TextView downloadPlaylistLabel, @NonNull EmptyStateBinding emptyState,
      @NonNull ErrorStateBinding errorState, @NonNull TextView exclusionBanner,
      @NonNull LinearLayout headerContent, @NonNull LinearLayout headerSkeleton,
      @NonNull ImageView heroBackgroundBlurred, @NonNull View heroColorOverlay,
      @NonNull View heroThumbnail, @NonNull LinearLayout listSkeletonContainer,
      @NonNull LinearLayout playAllButton, @NonNull TextView playlistMetadata,
      @NonNull TextView playlistTitle, @NonNull LinearLayout savePlaylistButton,
      @NonNull ImageView savePlaylistIcon, @NonNull TextView savePlaylistLabel,
      @NonNull ImageButton searchClearButton, @NonNull TextInputEditText searchEditText,
      @NonNull LinearLayout shuffleButton, @NonNull View skeletonChannel,
      @NonNull View skeletonMetadata, @NonNull View skeletonPlayAllButton,
      @NonNull View skeletonTitle, @NonNull MaterialToolbar toolbar,
      @NonNull RecyclerView videosRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerGradient = bannerGradient;
    this.bannerGradientTop = bannerGradientTop;
    this.categoryChipsContainer = categoryChipsContainer;
    this.channelName = channelName;
    this.downloadPlaylistButton = downloadPlaylistButton;
    this.downloadPlaylistLabel = downloadPlaylistLabel;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.exclusionBanner = exclusionBanner;
    this.headerContent = headerContent;
    this.headerSkeleton = headerSkeleton;
    this.heroBackgroundBlurred = heroBackgroundBlurred;
    this.heroColorOverlay = heroColorOverlay;
    this.heroThumbnail = heroThumbnail;
    this.listSkeletonContainer = listSkeletonContainer;
    this.playAllButton = playAllButton;
    this.playlistMetadata = playlistMetadata;
    this.playlistTitle = playlistTitle;
    this.savePlaylistButton = savePlaylistButton;
    this.savePlaylistIcon = savePlaylistIcon;
    this.savePlaylistLabel = savePlaylistLabel;
    this.searchClearButton = searchClearButton;
    this.searchEditText = searchEditText;
    this.shuffleButton = shuffleButton;
    this.skeletonChannel = skeletonChannel;
    this.skeletonMetadata = skeletonMetadata;
    this.skeletonPlayAllButton = skeletonPlayAllButton;
    this.skeletonTitle = skeletonTitle;
    this.toolbar = toolbar;
    this.videosRecyclerView = videosRecyclerView;
  }

  /**
   * Returns whatever root the constructor received. For bindings made by bind, that is the view
   * bind was passed, only cast, so it is the object to place in a hierarchy.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every id the layout must contain, in the alphabetical order written here, and builds
   * the binding only if all of them resolve. Every id checked here is required, including ids
   * whose views go into no field, such as actionsContainer, categoryChip, collapsingToolbar,
   * contentContainer, searchBar and playlistBanner. Removing or renaming any of them in the layout
   * therefore still makes bind throw.
   */
  @NonNull
  public static FragmentPlaylistDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message names the missing view.
    int id;
    // A break out of this block skips the return below and lands on the throw, with id still
    // holding the lookup that failed. The first missing view ends the checks, so at most one id is
    // reported even when several are absent.
    missingId: {
      id = R.id.actionsContainer;
      // If a view exists under this id but has another class, the cast throws ClassCastException
      // rather than the missing-view error. The same holds for every typed lookup below.
      LinearLayout actionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerGradient;
      // Plain View lookups like this one carry no cast, so absence is the only way they can fail.
      View bannerGradient = ViewBindings.findChildViewById(rootView, id);
      if (bannerGradient == null) {
        break missingId;
      }

      id = R.id.bannerGradientTop;
      View bannerGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerGradientTop == null) {
        break missingId;
      }

      id = R.id.categoryChip;
      Chip categoryChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (categoryChip == null) {
        break missingId;
      }

      id = R.id.categoryChipsContainer;
      ChipGroup categoryChipsContainer = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (categoryChipsContainer == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.downloadPlaylistButton;
      LinearLayout downloadPlaylistButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadPlaylistButton == null) {
        break missingId;
      }

      id = R.id.downloadPlaylistLabel;
      TextView downloadPlaylistLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadPlaylistLabel == null) {
        break missingId;
      }

      id = R.id.downloadPolicyText;
      TextView downloadPolicyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadPolicyText == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The included empty-state view is wrapped in its own binding right after its presence
      // check. The constructor later receives this EmptyStateBinding, not the raw view.
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = R.id.errorState;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The error-state include follows the same pattern and is handed on as an ErrorStateBinding.
      ErrorStateBinding binding_errorState = ErrorStateBinding.bind(errorState);

      id = R.id.exclusionBanner;
      TextView exclusionBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exclusionBanner == null) {
        break missingId;
      }

      id = R.id.headerContent;
      LinearLayout headerContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.headerSkeleton;
      LinearLayout headerSkeleton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerSkeleton == null) {
        break missingId;
      }

      id = R.id.heroBackgroundBlurred;
      ImageView heroBackgroundBlurred = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heroBackgroundBlurred == null) {
        break missingId;
      }

      id = R.id.heroColorOverlay;
      View heroColorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (heroColorOverlay == null) {
        break missingId;
      }

      id = R.id.heroThumbnail;
      View heroThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (heroThumbnail == null) {
        break missingId;
      }

      id = R.id.heroThumbnailCard;
      MaterialCardView heroThumbnailCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (heroThumbnailCard == null) {
        break missingId;
      }

      id = R.id.listSkeletonContainer;
      LinearLayout listSkeletonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listSkeletonContainer == null) {
        break missingId;
      }

      id = R.id.playAllButton;
      LinearLayout playAllButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (playAllButton == null) {
        break missingId;
      }

      id = R.id.playAllLabel;
      TextView playAllLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playAllLabel == null) {
        break missingId;
      }

      id = R.id.playlistBanner;
      ImageView playlistBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playlistBanner == null) {
        break missingId;
      }

      id = R.id.playlistHeroContainer;
      FrameLayout playlistHeroContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playlistHeroContainer == null) {
        break missingId;
      }

      id = R.id.playlistMetadata;
      TextView playlistMetadata = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistMetadata == null) {
        break missingId;
      }

      id = R.id.playlistTitle;
      TextView playlistTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      id = R.id.savePlaylistButton;
      LinearLayout savePlaylistButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (savePlaylistButton == null) {
        break missingId;
      }

      id = R.id.savePlaylistIcon;
      ImageView savePlaylistIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (savePlaylistIcon == null) {
        break missingId;
      }

      id = R.id.savePlaylistLabel;
      TextView savePlaylistLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (savePlaylistLabel == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchClearButton;
      ImageButton searchClearButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.shuffleButton;
      LinearLayout shuffleButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.skeletonChannel;
      View skeletonChannel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonChannel == null) {
        break missingId;
      }

      id = R.id.skeletonMetadata;
      View skeletonMetadata = ViewBindings.findChildViewById(rootView, id);
      if (skeletonMetadata == null) {
        break missingId;
      }

      id = R.id.skeletonPlayAllButton;
      View skeletonPlayAllButton = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPlayAllButton == null) {
        break missingId;
      }

      id = R.id.skeletonTitle;
      View skeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videosRecyclerView;
      RecyclerView videosRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (videosRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after every child check has passed. A root that is not a
      // CoordinatorLayout therefore surfaces as a ClassCastException, never as the missing-view
      // error.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // Arguments must follow the constructor's parameter order exactly. Many of them share a type
      // (View, LinearLayout, TextView), so swapping two would still compile but would put the
      // wrong view in a field.
      return new FragmentPlaylistDetailBinding(rootLayout, appBarLayout, bannerGradient, bannerGradientTop,
          categoryChipsContainer, channelName, downloadPlaylistButton, downloadPlaylistLabel,
          binding_emptyState, binding_errorState, exclusionBanner, headerContent, headerSkeleton,
          heroBackgroundBlurred, heroColorOverlay, heroThumbnail, listSkeletonContainer,
          playAllButton, playlistMetadata, playlistTitle, savePlaylistButton, savePlaylistIcon,
          savePlaylistLabel, searchClearButton, searchEditText, shuffleButton, skeletonChannel,
          skeletonMetadata, skeletonPlayAllButton, skeletonTitle, toolbar, videosRecyclerView);
    }
    // This line is reached only through a break. getResourceName turns the integer id into a name
    // of the form package:type/entry. For example, if the channelName view is absent, id equals
    // R.id.channelName and the message ends in id/channelName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding; bind either returns a
    // complete object or fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and attachToRoot false. The root's own layout_ attributes are
   * therefore not turned into LayoutParams, and the returned root is attached to nothing, so the
   * caller must add getRoot() to a hierarchy itself. A missing or mistyped view makes this throw
   * exactly as bind does.
   */
  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_playlist_detail, null, false));
  }
}
