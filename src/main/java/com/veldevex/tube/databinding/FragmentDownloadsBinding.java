/*
 * Collects the views of the downloads screen layout into one immutable holder. inflate builds the
 * layout with no parent and passes the root to bind. bind resolves five required views in a fixed
 * order and stops at the first one that is missing, throwing a NullPointerException that names its
 * ID. The root is stored as a LinearLayout next to the list, the empty placeholder, the storage
 * bar, the storage label and the toolbar.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class FragmentDownloadsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView downloadsRecyclerView;

  @NonNull
  public final LinearLayout emptyDownloads;

  @NonNull
  public final ProgressBar storageProgress;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentDownloadsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView downloadsRecyclerView, @NonNull LinearLayout emptyDownloads,
      @NonNull ProgressBar storageProgress, @NonNull TextView storageText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.downloadsRecyclerView = downloadsRecyclerView;
    this.emptyDownloads = emptyDownloads;
    this.storageProgress = storageProgress;
    this.storageText = storageText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the returned root unattached, so the caller must place it in a
    // container.
    return bind(inflater.inflate(R.layout.fragment_downloads, null, false));
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.downloadsRecyclerView;
      RecyclerView downloadsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (downloadsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyDownloads;
      LinearLayout emptyDownloads = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyDownloads == null) {
        break missingId;
      }

      id = R.id.storageProgress;
      ProgressBar storageProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (storageProgress == null) {
        break missingId;
      }

      id = R.id.storageText;
      TextView storageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass, and a root of another type throws
      // ClassCastException here.
      return new FragmentDownloadsBinding((LinearLayout) rootView, downloadsRecyclerView,
          emptyDownloads, storageProgress, storageText, toolbar);
    }
    // Example: if storageText is absent, id still equals R.id.storageText, and the message ends
    // with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
