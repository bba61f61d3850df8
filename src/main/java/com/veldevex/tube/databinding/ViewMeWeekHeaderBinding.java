/*
 * Inflates the weekly header of the me screen, whose whole layout is a single TextView. The
 * binding exposes that view both as the root and as the primary text.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldevex.tube.play.R;

public final class ViewMeWeekHeaderBinding {
  public final TextView rootView;

  public final TextView primaryText;

  public ViewMeWeekHeaderBinding(TextView rootView, TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  /**
   * A non-null parent supplies layout params for the root, but attachToRoot false leaves it
   * unattached for the caller to add.
   */
  public static ViewMeWeekHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_me_week_header, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so rootView and primaryText always refer to the same
    // object.
    TextView textView = (TextView) root;

    return new ViewMeWeekHeaderBinding(textView, textView);
  }

  /**
   * Passing a null parent yields a root with no container layout params.
   */
  public static ViewMeWeekHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public TextView getRoot() {
    return rootView;
  }
}
