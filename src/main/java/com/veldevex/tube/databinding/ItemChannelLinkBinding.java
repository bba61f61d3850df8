/*
 * Inflates the channel link item layout, a LinearLayout holding name and URL text views, and
 * returns a holder only when both children exist.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class ItemChannelLinkBinding {
  public final LinearLayout rootView;

  public final TextView linkName;

  public final TextView linkUrl;

  public ItemChannelLinkBinding(LinearLayout rootView, TextView linkName, TextView linkUrl) {
    this.rootView = rootView;
    this.linkName = linkName;
    this.linkUrl = linkUrl;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChannelLinkBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are ignored and the caller must attach
    // the view.
    View rootView = inflater.inflate(R.layout.item_channel_link, null, false);
    // Every required child must be present; id holds the one checked last.
    int id;
    missingId: {
      id = R.id.linkName;
      TextView linkName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkName == null) {
        break missingId;
      }

      // Checked second, so reaching here means linkName was found; a miss now makes the error name
      // linkUrl.
      id = R.id.linkUrl;
      TextView linkUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkUrl == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;
      return new ItemChannelLinkBinding(layout, linkName, linkUrl);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
