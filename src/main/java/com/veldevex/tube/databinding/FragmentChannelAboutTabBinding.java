/*
 * Binds the channel About tab. bind walks twenty-three child ids in a fixed order under the given
 * root, stops at the first absent one with a NullPointerException naming it, and otherwise returns
 * an object holding twenty of them. The aboutContent, descriptionSectionTitle and verifiedLabel
 * views must exist but are not kept. The error-state child is wrapped by ErrorStateBinding.bind,
 * so this binding nests another; inflate inflates the layout unattached and then delegates to
 * bind.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

/**
 * Fixed once built: every field is final and is set only by the constructor.
 */
public final class FragmentChannelAboutTabBinding {
  /**
   * A nested binding rather than a View, built from the child found under aboutErrorState; what it
   * exposes is defined by ErrorStateBinding.
   */
  @NonNull
  public final ErrorStateBinding aboutErrorState;

  @NonNull
  public final NestedScrollView aboutScrollView;

  @NonNull
  public final LinearLayout aboutSkeleton;

  /**
   * Declared as plain View, as is linksDivider, so only View methods are available without a cast.
   */
  @NonNull
  public final View descriptionDivider;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView joinedLabel;

  @NonNull
  public final LinearLayout joinedRow;

  @NonNull
  public final LinearLayout linksContainer;

  @NonNull
  public final View linksDivider;

  @NonNull
  public final TextView linksSectionTitle;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final LinearLayout locationRow;

  @NonNull
  public final TextView moreInfoSectionTitle;

  @NonNull
  public final TextView noDescriptionText;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TextView subscribersLabel;

  @NonNull
  public final LinearLayout subscribersRow;

  @NonNull
  public final LinearLayout verifiedRow;

  @NonNull
  public final TextView viewsLabel;

  @NonNull
  public final LinearLayout viewsRow;

  /**
   * Assigns each argument to the field of the same name with no null or type checks. Many
   * neighbouring parameters share a type, such as the TextView and LinearLayout ones, so swapping
   * two arguments still compiles but binds the wrong views. bind passes them in parameter order.
   */
  public FragmentChannelAboutTabBinding(@NonNull ErrorStateBinding aboutErrorState,
      @NonNull NestedScrollView aboutScrollView, @NonNull LinearLayout aboutSkeleton,
      @NonNull View descriptionDivider, @NonNull TextView descriptionText,
      @NonNull TextView joinedLabel, @NonNull LinearLayout joinedRow,
      @NonNull LinearLayout linksContainer, @NonNull View linksDivider,
      @NonNull TextView linksSectionTitle, @NonNull TextView locationLabel,
      @NonNull LinearLayout locationRow, @NonNull TextView moreInfoSectionTitle,
      @NonNull TextView noDescriptionText, @NonNull LinearLayout statsContainer,
      @NonNull TextView subscribersLabel, @NonNull LinearLayout subscribersRow,
      @NonNull LinearLayout verifiedRow, @NonNull TextView viewsLabel,
      @NonNull LinearLayout viewsRow) {
    this.aboutErrorState = aboutErrorState;
    this.aboutScrollView = aboutScrollView;
    this.aboutSkeleton = aboutSkeleton;
    this.descriptionDivider = descriptionDivider;
    this.descriptionText = descriptionText;
    this.joinedLabel = joinedLabel;
    this.joinedRow = joinedRow;
    this.linksContainer = linksContainer;
    this.linksDivider = linksDivider;
    this.linksSectionTitle = linksSectionTitle;
    this.locationLabel = locationLabel;
    this.locationRow = locationRow;
    this.moreInfoSectionTitle = moreInfoSectionTitle;
    this.noDescriptionText = noDescriptionText;
    this.statsContainer = statsContainer;
    this.subscribersLabel = subscribersLabel;
    this.subscribersRow = subscribersRow;
    this.verifiedRow = verifiedRow;
    this.viewsLabel = viewsLabel;
    this.viewsRow = viewsRow;
  }

  /**
   * The view passed in is the layout root, and each lookup searches beneath it by id. The method
   * therefore works whether the root came from inflate or from a layout inflated elsewhere.
   */
  @NonNull
  public static FragmentChannelAboutTabBinding bind(@NonNull View view) {
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.aboutContent;
      // Checked only for presence; a layout without it fails here, before any stored view is
      // resolved.
      LinearLayout aboutContent = ViewBindings.findChildViewById(view, R.id.aboutContent);
      if (aboutContent == null) {
        break missingId;
      }

      id = R.id.aboutErrorState;
      View aboutErrorState = ViewBindings.findChildViewById(view, R.id.aboutErrorState);
      if (aboutErrorState == null) {
        break missingId;
      }
      // Runs right after the null check, so anything thrown by the nested bind surfaces before the
      // later ids are checked.
      ErrorStateBinding binding_aboutErrorState = ErrorStateBinding.bind(aboutErrorState);

      id = R.id.aboutScrollView;
      // If a view with this id exists but is of another class, the implicit generic cast throws
      // ClassCastException here instead of the missing-view exception.
      NestedScrollView aboutScrollView = ViewBindings.findChildViewById(view, R.id.aboutScrollView);
      if (aboutScrollView == null) {
        break missingId;
      }

      id = R.id.aboutSkeleton;
      LinearLayout aboutSkeleton = ViewBindings.findChildViewById(view, R.id.aboutSkeleton);
      if (aboutSkeleton == null) {
        break missingId;
      }

      id = R.id.descriptionDivider;
      View descriptionDivider = ViewBindings.findChildViewById(view, R.id.descriptionDivider);
      if (descriptionDivider == null) {
        break missingId;
      }

      id = R.id.descriptionSectionTitle;
      // Required to exist but not passed to the constructor.
      TextView descriptionSectionTitle = ViewBindings.findChildViewById(view, R.id.descriptionSectionTitle);
      if (descriptionSectionTitle == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(view, R.id.descriptionText);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.joinedLabel;
      TextView joinedLabel = ViewBindings.findChildViewById(view, R.id.joinedLabel);
      if (joinedLabel == null) {
        break missingId;
      }

      id = R.id.joinedRow;
      LinearLayout joinedRow = ViewBindings.findChildViewById(view, R.id.joinedRow);
      if (joinedRow == null) {
        break missingId;
      }

      id = R.id.linksContainer;
      LinearLayout linksContainer = ViewBindings.findChildViewById(view, R.id.linksContainer);
      if (linksContainer == null) {
        break missingId;
      }

      id = R.id.linksDivider;
      View linksDivider = ViewBindings.findChildViewById(view, R.id.linksDivider);
      if (linksDivider == null) {
        break missingId;
      }

      id = R.id.linksSectionTitle;
      TextView linksSectionTitle = ViewBindings.findChildViewById(view, R.id.linksSectionTitle);
      if (linksSectionTitle == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = ViewBindings.findChildViewById(view, R.id.locationLabel);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.locationRow;
      LinearLayout locationRow = ViewBindings.findChildViewById(view, R.id.locationRow);
      if (locationRow == null) {
        break missingId;
      }

      id = R.id.moreInfoSectionTitle;
      TextView moreInfoSectionTitle = ViewBindings.findChildViewById(view, R.id.moreInfoSectionTitle);
      if (moreInfoSectionTitle == null) {
        break missingId;
      }

      id = R.id.noDescriptionText;
      TextView noDescriptionText = ViewBindings.findChildViewById(view, R.id.noDescriptionText);
      if (noDescriptionText == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      LinearLayout statsContainer = ViewBindings.findChildViewById(view, R.id.statsContainer);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.subscribersLabel;
      TextView subscribersLabel = ViewBindings.findChildViewById(view, R.id.subscribersLabel);
      if (subscribersLabel == null) {
        break missingId;
      }

      id = R.id.subscribersRow;
      LinearLayout subscribersRow = ViewBindings.findChildViewById(view, R.id.subscribersRow);
      if (subscribersRow == null) {
        break missingId;
      }

      id = R.id.verifiedLabel;
      // Required to exist, although the binding exposes verifiedRow rather than this label.
      TextView verifiedLabel = ViewBindings.findChildViewById(view, R.id.verifiedLabel);
      if (verifiedLabel == null) {
        break missingId;
      }

      id = R.id.verifiedRow;
      LinearLayout verifiedRow = ViewBindings.findChildViewById(view, R.id.verifiedRow);
      if (verifiedRow == null) {
        break missingId;
      }

      id = R.id.viewsLabel;
      TextView viewsLabel = ViewBindings.findChildViewById(view, R.id.viewsLabel);
      if (viewsLabel == null) {
        break missingId;
      }

      id = R.id.viewsRow;
      LinearLayout viewsRow = ViewBindings.findChildViewById(view, R.id.viewsRow);
      if (viewsRow == null) {
        break missingId;
      }

      // The root must be a FrameLayout or ClassCastException is thrown. Because this cast comes
      // last, a missing child is always reported first.
      FrameLayout rootLayout = (FrameLayout) view;
      // Argument order must match the constructor's parameters one for one, and aboutErrorState is
      // passed as the nested binding, not the raw view.
      return new FragmentChannelAboutTabBinding(binding_aboutErrorState, aboutScrollView,
          aboutSkeleton, descriptionDivider, descriptionText, joinedLabel, joinedRow, linksContainer,
          linksDivider, linksSectionTitle, locationLabel, locationRow, moreInfoSectionTitle,
          noDescriptionText, statsContainer, subscribersLabel, subscribersRow, verifiedRow,
          viewsLabel, viewsRow);
    }
    // Reached only through break, with id still holding the failing lookup. For example, if
    // locationRow is absent, the message ends with its id/locationRow resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentChannelAboutTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned tree is unattached and the
    // caller decides where it goes.
    return bind(inflater.inflate(R.layout.fragment_channel_about_tab, null, false));
  }
}
