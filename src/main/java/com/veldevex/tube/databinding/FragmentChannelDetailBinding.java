/*
 * Binds the channel detail screen, whose root is a CoordinatorLayout. bind checks twenty-nine
 * child ids in a fixed order and throws NullPointerException naming the first absent one.
 * Otherwise it builds a binding that keeps the root plus twenty-three children, with the
 * error-state child wrapped by ErrorStateBinding.bind. inflate creates the layout with no parent
 * and delegates to bind, and getRoot hands back the stored root; six looked-up containers must
 * exist but are not kept.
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
import androidx.viewpager2.widget.ViewPager2;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Keeps its root as a typed CoordinatorLayout; all fields are final and are set once by the
 * constructor.
 */
public final class FragmentChannelDetailBinding {
  /**
   * Set from the view given to bind, cast to CoordinatorLayout; getRoot returns this same
   * reference.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bannerGradient;

  /**
   * Typed as ShapeableImageView, so changing the layout to a plain ImageView would make bind throw
   * ClassCastException at the lookup.
   */
  @NonNull
  public final ShapeableImageView channelAvatar;

  @NonNull
  public final ImageView channelBanner;

  @NonNull
  public final TextView channelNameText;

  @NonNull
  public final TextView channelSummaryText;

  /**
   * A nested binding over the child found under contentErrorState, not that view itself.
   */
  @NonNull
  public final ErrorStateBinding contentErrorState;

  @NonNull
  public final LinearLayout contentSkeleton;

  @NonNull
  public final TextView exclusionBanner;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final LinearLayout headerSkeleton;

  @NonNull
  public final ImageButton searchClearButton;

  /**
   * Exposed for use, while searchInputLayout is only checked for presence in bind.
   */
  @NonNull
  public final TextInputEditText searchEditText;

  /**
   * The four skeleton fields are typed as plain View, so only View methods are reachable without
   * casting.
   */
  @NonNull
  public final View skeletonAvatar;

  @NonNull
  public final View skeletonName;

  @NonNull
  public final View skeletonSubscribers;

  @NonNull
  public final View skeletonSummary;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final TextView subscriberCountText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView verifiedBadge;

  /**
   * The androidx ViewPager2 class, not the older ViewPager; the lookup casts to this exact class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Copies each argument into its same-named field without checks. Several neighbouring parameters
   * share a type, such as the four skeleton Views or the TextViews, so a reordered call still
   * compiles but binds the wrong views. bind supplies them in declaration order.
   */
  public FragmentChannelDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bannerGradient,
      @NonNull ShapeableImageView channelAvatar, @NonNull ImageView channelBanner,
      @NonNull TextView channelNameText, @NonNull TextView channelSummaryText,
      @NonNull ErrorStateBinding contentErrorState, @NonNull LinearLayout contentSkeleton,
      @NonNull TextView exclusionBanner, @NonNull LinearLayout headerContent,
      @NonNull LinearLayout headerSkeleton, @NonNull ImageButton searchClearButton,
      @NonNull TextInputEditText searchEditText, @NonNull View skeletonAvatar,
      @NonNull View skeletonName, @NonNull View skeletonSubscribers, @NonNull View skeletonSummary,
      @NonNull MaterialButton subscribeButton, @NonNull TextView subscriberCountText,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ImageView verifiedBadge, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerGradient = bannerGradient;
    this.channelAvatar = channelAvatar;
    this.channelBanner = channelBanner;
    this.channelNameText = channelNameText;
    this.channelSummaryText = channelSummaryText;
    this.contentErrorState = contentErrorState;
    this.contentSkeleton = contentSkeleton;
    this.exclusionBanner = exclusionBanner;
    this.headerContent = headerContent;
    this.headerSkeleton = headerSkeleton;
    this.searchClearButton = searchClearButton;
    this.searchEditText = searchEditText;
    this.skeletonAvatar = skeletonAvatar;
    this.skeletonName = skeletonName;
    this.skeletonSubscribers = skeletonSubscribers;
    this.skeletonSummary = skeletonSummary;
    this.subscribeButton = subscribeButton;
    this.subscriberCountText = subscriberCountText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.verifiedBadge = verifiedBadge;
    this.viewPager = viewPager;
  }

  /**
   * The argument is the layout root, not any child. Each lookup searches beneath it by id, and the
   * root itself is cast and stored only after every lookup passes.
   */
  @NonNull
  public static FragmentChannelDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    // A break leaves this labeled block with id set to the failing lookup; the sole success path
    // returns from inside it.
    missingId: {
      id = R.id.appBarLayout;
      // If a view with this id exists but is of another class, the implicit generic cast throws
      // ClassCastException here instead of the missing-view exception.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerGradient;
      View bannerGradient = ViewBindings.findChildViewById(rootView, R.id.bannerGradient);
      if (bannerGradient == null) {
        break missingId;
      }

      id = R.id.channelAvatar;
      ShapeableImageView channelAvatar = ViewBindings.findChildViewById(rootView, R.id.channelAvatar);
      if (channelAvatar == null) {
        break missingId;
      }

      id = R.id.channelBanner;
      ImageView channelBanner = ViewBindings.findChildViewById(rootView, R.id.channelBanner);
      if (channelBanner == null) {
        break missingId;
      }

      id = R.id.channelNameContainer;
      // Required to exist but not stored; the same holds for collapsingToolbar, contentContainer,
      // contentLayout, searchBar and searchInputLayout.
      LinearLayout channelNameContainer = ViewBindings.findChildViewById(rootView, R.id.channelNameContainer);
      if (channelNameContainer == null) {
        break missingId;
      }

      id = R.id.channelNameText;
      TextView channelNameText = ViewBindings.findChildViewById(rootView, R.id.channelNameText);
      if (channelNameText == null) {
        break missingId;
      }

      id = R.id.channelSummaryText;
      TextView channelSummaryText = ViewBindings.findChildViewById(rootView, R.id.channelSummaryText);
      if (channelSummaryText == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentErrorState;
      View contentErrorState = ViewBindings.findChildViewById(rootView, R.id.contentErrorState);
      if (contentErrorState == null) {
        break missingId;
      }
      // Built immediately after the null check, so any exception from the nested bind stops the
      // walk before contentLayout and later ids are checked.
      ErrorStateBinding binding_contentErrorState = ErrorStateBinding.bind(contentErrorState);

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentSkeleton;
      LinearLayout contentSkeleton = ViewBindings.findChildViewById(rootView, R.id.contentSkeleton);
      if (contentSkeleton == null) {
        break missingId;
      }

      id = R.id.exclusionBanner;
      TextView exclusionBanner = ViewBindings.findChildViewById(rootView, R.id.exclusionBanner);
      if (exclusionBanner == null) {
        break missingId;
      }

      id = R.id.headerContent;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, R.id.headerContent);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.headerSkeleton;
      LinearLayout headerSkeleton = ViewBindings.findChildViewById(rootView, R.id.headerSkeleton);
      if (headerSkeleton == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, R.id.searchBar);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchClearButton;
      ImageButton searchClearButton = ViewBindings.findChildViewById(rootView, R.id.searchClearButton);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, R.id.searchEditText);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, R.id.searchInputLayout);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.skeletonAvatar;
      View skeletonAvatar = ViewBindings.findChildViewById(rootView, R.id.skeletonAvatar);
      if (skeletonAvatar == null) {
        break missingId;
      }

      id = R.id.skeletonName;
      View skeletonName = ViewBindings.findChildViewById(rootView, R.id.skeletonName);
      if (skeletonName == null) {
        break missingId;
      }

      id = R.id.skeletonSubscribers;
      View skeletonSubscribers = ViewBindings.findChildViewById(rootView, R.id.skeletonSubscribers);
      if (skeletonSubscribers == null) {
        break missingId;
      }

      id = R.id.skeletonSummary;
      View skeletonSummary = ViewBindings.findChildViewById(rootView, R.id.skeletonSummary);
      if (skeletonSummary == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, R.id.subscribeButton);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscriberCountText;
      TextView subscriberCountText = ViewBindings.findChildViewById(rootView, R.id.subscriberCountText);
      if (subscriberCountText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verifiedBadge;
      ImageView verifiedBadge = ViewBindings.findChildViewById(rootView, R.id.verifiedBadge);
      if (verifiedBadge == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The last lookup; once it passes, every required child is present.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens here, after all twenty-nine lookups, so a missing child
      // is reported before a wrong root type would throw ClassCastException. Argument order
      // mirrors the constructor's parameters.
      return new FragmentChannelDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          bannerGradient, channelAvatar, channelBanner, channelNameText, channelSummaryText,
          binding_contentErrorState, contentSkeleton, exclusionBanner, headerContent, headerSkeleton,
          searchClearButton, searchEditText, skeletonAvatar, skeletonName, skeletonSubscribers,
          skeletonSummary, subscribeButton, subscriberCountText, tabLayout, toolbar, verifiedBadge,
          viewPager);
    }
    // Reached only through break. For example, if subscribeButton is absent the walk stops there,
    // skipping subscriberCountText and the ids after it, and the message carries the
    // subscribeButton resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so fixing it may expose the next one on the following
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned root is unattached and the caller must attach it; with no
    // parent, the root's layout_ attributes are not turned into layout params.
    return bind(inflater.inflate(R.layout.fragment_channel_detail, null, false));
  }

  /**
   * Returns the root stored by the constructor, typed as CoordinatorLayout so callers need no
   * cast.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
