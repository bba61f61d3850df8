/*
 * Binds the empty-section layout, keeping its root LinearLayout and its message text. inflate
 * creates the layout detached and delegates to bind. bind requires an icon and the message and
 * throws a NullPointerException naming the first one that is absent. Only the message is kept as a
 * field.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class HomeSectionEmptyBinding {
  public final LinearLayout rootView;

  public final TextView emptyMessage;

  public HomeSectionEmptyBinding(LinearLayout rootView,
      TextView emptyMessage) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
  }

  public static HomeSectionEmptyBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.home_section_empty, null, false));
  }

  public static HomeSectionEmptyBinding bind(View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The same R.id.emptyIcon is used in FragmentSimpleListBinding; each lookup searches only
      // under the rootView it is given.
      id = R.id.emptyIcon;
      ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }
      id = R.id.emptyMessage;
      TextView emptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }
      // The root is cast last; a root that is not a LinearLayout throws ClassCastException here.
      return new HomeSectionEmptyBinding((LinearLayout) rootView, emptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
