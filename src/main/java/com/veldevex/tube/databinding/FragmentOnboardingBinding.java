/*
 * Binds the fragment_onboarding layout: a ViewPager2, three indicator views, a primaryCta button
 * and a skip button, all under a ConstraintLayout root. inflate creates the tree and calls bind.
 * bind requires every id, including the indicator row, and throws naming the first absent id.
 * Otherwise it returns a binding whose getRoot gives back the same root view it was handed.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for class: FragmentOnboardingBinding
 */
public final class FragmentOnboardingBinding {
  /**
   * Kept so getRoot can return it. It is the same object bind received, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  /**
   * The three indicators are typed only as View, so callers get just View methods unless they
   * cast.
   */
  public final View indicator1;

  public final View indicator2;

  public final View indicator3;

  public final MaterialButton primaryCta;

  public final MaterialButton skipButton;

  public final ViewPager2 viewPager;

  public FragmentOnboardingBinding(ConstraintLayout rootView, View indicator1, View indicator2,
      View indicator3, MaterialButton primaryCta,
      MaterialButton skipButton, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.primaryCta = primaryCta;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentOnboardingBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_onboarding, null, false));
  }

  /**
   * The order of lookups decides which id is reported when several are missing: indicator1 is
   * checked first and viewPager last.
   */
  public static FragmentOnboardingBinding bind(View rootView) {
    // Each failed lookup records its id, so a missing view can be reported by name.
    int id;
    missingId: {
      View indicator1 = ViewBindings.findChildViewById(rootView, R.id.indicator1);
      if (indicator1 == null) {
        id = R.id.indicator1;
        break missingId;
      }

      View indicator2 = ViewBindings.findChildViewById(rootView, R.id.indicator2);
      if (indicator2 == null) {
        id = R.id.indicator2;
        break missingId;
      }

      View indicator3 = ViewBindings.findChildViewById(rootView, R.id.indicator3);
      if (indicator3 == null) {
        id = R.id.indicator3;
        break missingId;
      }

      LinearLayout indicatorRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.indicatorRow);
      if (indicatorRow == null) {
        id = R.id.indicatorRow;
        break missingId;
      }

      MaterialButton primaryCta = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.primaryCta);
      if (primaryCta == null) {
        id = R.id.primaryCta;
        break missingId;
      }

      MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.skipButton);
      if (skipButton == null) {
        id = R.id.skipButton;
        break missingId;
      }

      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }

      // The root must be a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      return new FragmentOnboardingBinding(rootView_, indicator1, indicator2, indicator3,
          primaryCta, skipButton, viewPager);
    }
    // Reached only by a break, when id holds the failing lookup's id. For example, a missing
    // skipButton gives a message ending in its resource name, and primaryCta and the indicators
    // were all found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
