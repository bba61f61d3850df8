/*
 * Inflates page_onboarding, checks that four child views exist and keeps only iconBackground in
 * the returned binding. The lookups run in the order iconBackground, description, icon and title.
 * The first missing one aborts with a NullPointerException that names its id. There is no getRoot,
 * so the inflated root can only be reached through iconBackground's parent chain.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class PageOnboardingBinding {
  @NonNull
  public final View iconBackground;

  /**
   * Stores the view without a null check.
   */
  public PageOnboardingBinding(@NonNull View iconBackground) {
    this.iconBackground = iconBackground;
  }

  @NonNull
  public static PageOnboardingBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes are not applied at this point.
    View rootView = inflater.inflate(R.layout.page_onboarding, null, false);
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iconBackground;
      // No cast is applied here, unlike the other lookups, so this step cannot fail on the view's
      // type.
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.onboardingDescription;
      TextView onboardingDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescription == null) {
        break missingId;
      }

      id = R.id.onboardingIcon;
      ImageView onboardingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingIcon == null) {
        break missingId;
      }

      id = R.id.onboardingTitle;
      TextView onboardingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException before the binding is
      // built.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new PageOnboardingBinding(iconBackground);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
