/*
 * Inflates the download item layout and gathers its eleven required children: six action buttons,
 * status, details and title text, a linear progress indicator and a shaped thumbnail. inflate
 * walks the ids alphabetically inside a labeled block. Any miss breaks out to a throw naming that
 * id; otherwise the views and the LinearLayout root go into the constructor. The holder's fields
 * are final, so each inflation produces one fixed set of views.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class ItemDownloadBinding {
  public final LinearLayout rootView;

  public final Button downloadCancel;

  public final Button downloadDelete;

  public final TextView downloadDetails;

  public final Button downloadOpen;

  public final Button downloadPauseResume;

  public final LinearProgressIndicator downloadProgress;

  public final Button downloadRemove;

  public final Button downloadRetry;

  public final TextView downloadStatus;

  public final ShapeableImageView downloadThumbnail;

  public final TextView downloadTitle;

  /**
   * Takes the root and then the children in the same order as the fields, twelve arguments in all.
   * Keeping positions aligned matters because most share the Button or TextView type, so a swap
   * would still compile.
   */
  public ItemDownloadBinding(LinearLayout rootView, Button downloadCancel,
      Button downloadDelete, TextView downloadDetails,
      Button downloadOpen, Button downloadPauseResume,
      LinearProgressIndicator downloadProgress, Button downloadRemove,
      Button downloadRetry, TextView downloadStatus,
      ShapeableImageView downloadThumbnail, TextView downloadTitle) {
    this.rootView = rootView;
    this.downloadCancel = downloadCancel;
    this.downloadDelete = downloadDelete;
    this.downloadDetails = downloadDetails;
    this.downloadOpen = downloadOpen;
    this.downloadPauseResume = downloadPauseResume;
    this.downloadProgress = downloadProgress;
    this.downloadRemove = downloadRemove;
    this.downloadRetry = downloadRetry;
    this.downloadStatus = downloadStatus;
    this.downloadThumbnail = downloadThumbnail;
    this.downloadTitle = downloadTitle;
  }

  public static ItemDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With a parent the root's layout attributes are resolved; without one they are dropped.
    // Either way the view is left unattached.
    View rootView = inflater.inflate(R.layout.item_download, parent, false);
    // Every required child must be present; id holds the one checked last.
    int id;
    missingId: {
      // Buttons are looked up as Button, so any Button subclass in the layout with this id passes
      // the cast.
      id = R.id.downloadCancel;
      Button downloadCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadCancel == null) {
        break missingId;
      }

      id = R.id.downloadDelete;
      Button downloadDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadDelete == null) {
        break missingId;
      }

      id = R.id.downloadDetails;
      TextView downloadDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetails == null) {
        break missingId;
      }

      id = R.id.downloadOpen;
      Button downloadOpen = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadOpen == null) {
        break missingId;
      }

      id = R.id.downloadPauseResume;
      Button downloadPauseResume = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadPauseResume == null) {
        break missingId;
      }

      // If an id exists but names a different view type, the cast throws ClassCastException
      // instead of reaching the missing-view path.
      id = R.id.downloadProgress;
      LinearProgressIndicator downloadProgress =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloadRemove;
      Button downloadRemove = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadRemove == null) {
        break missingId;
      }

      id = R.id.downloadRetry;
      Button downloadRetry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadRetry == null) {
        break missingId;
      }

      id = R.id.downloadStatus;
      TextView downloadStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.downloadThumbnail;
      ShapeableImageView downloadThumbnail =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadThumbnail == null) {
        break missingId;
      }

      id = R.id.downloadTitle;
      TextView downloadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast expects a LinearLayout.
      return new ItemDownloadBinding((LinearLayout) rootView, downloadCancel, downloadDelete,
          downloadDetails, downloadOpen, downloadPauseResume, downloadProgress, downloadRemove,
          downloadRetry, downloadStatus, downloadThumbnail, downloadTitle);
    }
    // E.g. a layout without downloadRetry gets through the first seven checks, breaks with id
    // equal to R.id.downloadRetry, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with a null parent, so the root's layout parameters are not generated.
   */
  public static ItemDownloadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
