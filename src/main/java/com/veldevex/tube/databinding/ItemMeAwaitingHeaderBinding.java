/*
 * Inflates the awaiting-section header, a LinearLayout with a count chip and a title, and binds
 * both in a holder whose fields never change. The two-argument inflate does the work. It checks
 * the chip first, then the title, and throws on the first one absent.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

public final class ItemMeAwaitingHeaderBinding {
  public final LinearLayout rootView;

  /**
   * Typed as a Material Chip, so the view with this id in the layout must be a Chip or a subclass
   * for the assignment in inflate to hold.
   */
  public final Chip awaitingHeaderCount;

  public final TextView awaitingHeaderTitle;

  public ItemMeAwaitingHeaderBinding(LinearLayout rootView,
      Chip awaitingHeaderCount, TextView awaitingHeaderTitle) {
    this.rootView = rootView;
    this.awaitingHeaderCount = awaitingHeaderCount;
    this.awaitingHeaderTitle = awaitingHeaderTitle;
  }

  public static ItemMeAwaitingHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ItemMeAwaitingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // false keeps the header detached from parent; the caller adds it.
    View rootView = inflater.inflate(R.layout.item_me_awaiting_header, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      Chip awaitingHeaderCount = ViewBindings.findChildViewById(rootView, R.id.awaitingHeaderCount);
      if (awaitingHeaderCount == null) {
        id = R.id.awaitingHeaderCount;
        break missingId;
      }
      TextView awaitingHeaderTitle = ViewBindings.findChildViewById(rootView, R.id.awaitingHeaderTitle);
      if (awaitingHeaderTitle == null) {
        id = R.id.awaitingHeaderTitle;
        break missingId;
      }
      return new ItemMeAwaitingHeaderBinding((LinearLayout) rootView, awaitingHeaderCount,
          awaitingHeaderTitle);
    }
    // For example, an absent title yields a message ending in id/awaitingHeaderTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
