/*
 * Inflates the list footer layout, a FrameLayout root holding an error container with its text, a
 * load-more button, a progress indicator and a retry button, and exposes each as a final field.
 * inflate finds the five children in a fixed order and throws a NullPointerException naming the
 * first one absent. As a result, every field of a returned binding is non-null. Which of these
 * views shows at a given time is up to the caller; this class sets no visibility.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class ItemListFooterBinding {
  /**
   * Same reference that getRoot returns; it is cast from the inflated view, so the layout root
   * must be a FrameLayout.
   */
  public final FrameLayout rootView;

  public final LinearLayout errorContainer;

  public final TextView errorText;

  public final MaterialButton loadMoreButton;

  public final CircularProgressIndicator loadingIndicator;

  public final MaterialButton retryButton;

  public ItemListFooterBinding(FrameLayout rootView,
      LinearLayout errorContainer, TextView errorText,
      MaterialButton loadMoreButton, CircularProgressIndicator loadingIndicator,
      MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.loadMoreButton = loadMoreButton;
    this.loadingIndicator = loadingIndicator;
    this.retryButton = retryButton;
  }

  public static ItemListFooterBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved; use the two-argument form when
    // a container is known.
    return inflate(inflater, null);
  }

  public static ItemListFooterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_list_footer, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go through findChildViewById on the root, so each id must sit under the footer's
      // own view tree.
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, R.id.errorContainer);
      if (errorContainer == null) {
        id = R.id.errorContainer;
        break missingId;
      }
      TextView errorText = ViewBindings.findChildViewById(rootView, R.id.errorText);
      if (errorText == null) {
        id = R.id.errorText;
        break missingId;
      }
      MaterialButton loadMoreButton = ViewBindings.findChildViewById(rootView, R.id.loadMoreButton);
      if (loadMoreButton == null) {
        id = R.id.loadMoreButton;
        break missingId;
      }
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, R.id.loadingIndicator);
      if (loadingIndicator == null) {
        id = R.id.loadingIndicator;
        break missingId;
      }
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, R.id.retryButton);
      if (retryButton == null) {
        id = R.id.retryButton;
        break missingId;
      }
      return new ItemListFooterBinding((FrameLayout) rootView, errorContainer, errorText,
          loadMoreButton, loadingIndicator, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FrameLayout getRoot() {
    return rootView;
  }
}
