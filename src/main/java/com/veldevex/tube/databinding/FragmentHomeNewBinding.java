/*
 * Resolves the home screen's views into one immutable holder whose root is a SwipeRefreshLayout.
 * inflate builds the layout with no parent and passes the root to bind. bind searches for the
 * category pill parts, the scroll view, the sections list, the loading indicator and the two
 * buttons in a fixed order. It also wraps the three included empty, error and skeleton layouts in
 * their own binding types. The swipeRefresh field is the root itself, not a searched child. Any
 * lookup that returns null ends bind with a NullPointerException naming that ID.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class FragmentHomeNewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView categoryChip;

  @NonNull
  public final ImageView categoryClearButton;

  @NonNull
  public final ImageView categoryExpandIcon;

  @NonNull
  public final MaterialCardView categoryPillCard;

  @NonNull
  public final HomeSectionEmptyBinding homeEmpty;

  @NonNull
  public final HomeSectionErrorBinding homeError;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final RecyclerView homeSectionsRecyclerView;

  @NonNull
  public final HomeSectionSkeletonBinding homeSkeleton;

  @NonNull
  public final ProgressBar loadingMoreIndicator;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentHomeNewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView categoryChip, @NonNull ImageView categoryClearButton,
      @NonNull ImageView categoryExpandIcon, @NonNull MaterialCardView categoryPillCard,
      @NonNull HomeSectionEmptyBinding homeEmpty, @NonNull HomeSectionErrorBinding homeError,
      @NonNull NestedScrollView homeScrollView, @NonNull RecyclerView homeSectionsRecyclerView,
      @NonNull HomeSectionSkeletonBinding homeSkeleton, @NonNull ProgressBar loadingMoreIndicator,
      @NonNull ImageButton menuButton, @NonNull ImageButton searchButton,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.categoryChip = categoryChip;
    this.categoryClearButton = categoryClearButton;
    this.categoryExpandIcon = categoryExpandIcon;
    this.categoryPillCard = categoryPillCard;
    this.homeEmpty = homeEmpty;
    this.homeError = homeError;
    this.homeScrollView = homeScrollView;
    this.homeSectionsRecyclerView = homeSectionsRecyclerView;
    this.homeSkeleton = homeSkeleton;
    this.loadingMoreIndicator = loadingMoreIndicator;
    this.menuButton = menuButton;
    this.searchButton = searchButton;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the returned root detached, so the caller must attach it.
    return bind(inflater.inflate(R.layout.fragment_home_new, null, false));
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id always holds the current one. A break reports only
    // the first missing ID, and the later lookups are skipped.
    missingId: {
      id = R.id.categoryChip;
      TextView categoryChip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryChip == null) {
        break missingId;
      }

      id = R.id.categoryClearButton;
      ImageView categoryClearButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryClearButton == null) {
        break missingId;
      }

      id = R.id.categoryExpandIcon;
      ImageView categoryExpandIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryExpandIcon == null) {
        break missingId;
      }

      id = R.id.categoryIcon;
      ImageView categoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryPillCard;
      MaterialCardView categoryPillCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (categoryPillCard == null) {
        break missingId;
      }

      id = R.id.homeEmpty;
      View homeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeEmpty == null) {
        break missingId;
      }
      // The included empty subtree goes to HomeSectionEmptyBinding, so the field exposes that
      // binding rather than the raw view.
      HomeSectionEmptyBinding binding_homeEmpty = HomeSectionEmptyBinding.bind(homeEmpty);

      id = R.id.homeError;
      View homeError = ViewBindings.findChildViewById(rootView, id);
      if (homeError == null) {
        break missingId;
      }
      HomeSectionErrorBinding binding_homeError = HomeSectionErrorBinding.bind(homeError);

      id = R.id.homeScrollView;
      NestedScrollView homeScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.homeSectionsRecyclerView;
      RecyclerView homeSectionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeSectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.homeSkeleton;
      View homeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (homeSkeleton == null) {
        break missingId;
      }
      // If the included skeleton root is not a HorizontalScrollView, this cast throws
      // ClassCastException instead of taking the missing-view path.
      HomeSectionSkeletonBinding binding_homeSkeleton = new HomeSectionSkeletonBinding((HorizontalScrollView) homeSkeleton);

      id = R.id.loadingMoreIndicator;
      ProgressBar loadingMoreIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreIndicator == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // No ID is searched here, so this step cannot break out of the block. It throws
      // ClassCastException if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and swipeRefresh are passed as the same object, so both fields point to one
      // SwipeRefreshLayout.
      return new FragmentHomeNewBinding((SwipeRefreshLayout) rootView, categoryChip,
          categoryClearButton, categoryExpandIcon, categoryPillCard, binding_homeEmpty,
          binding_homeError, homeScrollView, homeSectionsRecyclerView, binding_homeSkeleton,
          loadingMoreIndicator, menuButton, searchButton, swipeRefresh);
    }
    // id still names the failed lookup, and getResourceName gives its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
