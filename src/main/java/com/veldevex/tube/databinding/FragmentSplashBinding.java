/*
 * Verifies that the splash layout has its app name text, spinner, icon and tagline. inflate
 * inflates the layout detached and checks the four ids in order. It throws a NullPointerException
 * naming the first one that is absent, and otherwise returns an instance that holds no views.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSplashBinding {
  public static FragmentSplashBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_splash, null, false);
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.appName;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }
      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }
      id = R.id.splashIcon;
      ImageView splashIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashIcon == null) {
        break missingId;
      }
      id = R.id.tagline;
      TextView tagline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagline == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FragmentSplashBinding();
    }
    // For example, if only splashIcon were absent, appName and loadingSpinner would pass and id
    // would stay at R.id.splashIcon for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
