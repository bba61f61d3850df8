/*
 * Gives typed access to the shorts player layout's back button, menu button and ViewPager2.
 * inflate creates the layout with no parent and defers to bind. bind requires four views,
 * including an error container that is checked but not kept as a field, and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentShortsPlayerBinding {
  public final ImageButton shortsBackBtn;

  public final ImageButton shortsMenuBtn;

  public final ViewPager2 shortsPager;

  public FragmentShortsPlayerBinding(ImageButton shortsBackBtn,
      ImageButton shortsMenuBtn, ViewPager2 shortsPager) {
    this.shortsBackBtn = shortsBackBtn;
    this.shortsMenuBtn = shortsMenuBtn;
    this.shortsPager = shortsPager;
  }

  public static FragmentShortsPlayerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_shorts_player, null, false));
  }

  public static FragmentShortsPlayerBinding bind(View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.shortsBackBtn;
      ImageButton shortsBackBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shortsBackBtn == null) {
        break missingId;
      }
      // Order matters only for the error: with several views absent, the message names the one
      // checked first, for example shortsBackBtn before shortsErrorContainer.
      id = R.id.shortsErrorContainer;
      FrameLayout shortsErrorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shortsErrorContainer == null) {
        break missingId;
      }
      id = R.id.shortsMenuBtn;
      ImageButton shortsMenuBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shortsMenuBtn == null) {
        break missingId;
      }
      id = R.id.shortsPager;
      ViewPager2 shortsPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (shortsPager == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout; otherwise this cast throws ClassCastException after
      // all the child checks have passed.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new FragmentShortsPlayerBinding(shortsBackBtn,
          shortsMenuBtn, shortsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
