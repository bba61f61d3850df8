/*
 * Inflates page_onboarding_item and confirms that six children exist: two guidelines, the
 * description and title texts, the icon container and the icon image. Each is looked up in a fixed
 * order, and a NullPointerException names the first one absent. The returned binding carries none
 * of these views. The only results are the checks themselves and the ClassCastException raised if
 * the root is not a ConstraintLayout.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class PageOnboardingItemBinding {
  @NonNull
  public static PageOnboardingItemBinding inflate(LayoutInflater inflater) {
    // A null parent and attachToRoot false give a detached root with no parent LayoutParams.
    View rootView = inflater.inflate(R.layout.page_onboarding_item, null, false);
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Every lookup assigns id first, so a break leaves id pointing at the missing child.
    missingId: {
      id = R.id.bottomGuide;
      // Guideline is a ConstraintLayout helper view, so it is found by id like any other child,
      // and the cast fails if another view type uses that id.
      Guideline bottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      // The cast requires a FrameLayout or a subclass under iconContainer; any other view type
      // throws ClassCastException.
      FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // The root-type cast comes after all six child checks, so a missing child is reported before
      // a wrong root type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new PageOnboardingItemBinding();
    }
    // Reached only by a break out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
