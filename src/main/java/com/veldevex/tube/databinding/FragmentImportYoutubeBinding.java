/*
 * Wraps the views of the fragment_import_youtube layout so callers reach them through typed final
 * fields instead of repeated id lookups. A caller uses inflate to build the view tree and bind it,
 * or calls bind on a tree it already inflated. bind looks up each required id in a fixed order and
 * either returns a fully populated binding or throws on the first id it cannot find. The
 * constructor checks nothing itself, so a binding made through bind holds non-null views, while
 * one made directly holds whatever was passed.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for class: FragmentImportYoutubeBinding
 */
public final class FragmentImportYoutubeBinding {
  /**
   * Every field is a view from the same inflated tree, found under rootView by bind. The five
   * LinearLayout fields are the named containers, and the rest are the buttons, labels, progress
   * bar, list and toolbar looked up alongside them.
   */
  public final MaterialButton doneButton;

  public final LinearLayout doneContainer;

  public final TextView doneSummary;

  public final LinearLayout errorContainer;

  public final TextView errorMessage;

  public final MaterialButton importButton;

  public final ProgressBar importProgress;

  public final TextView importProgressLabel;

  public final LinearLayout importingContainer;

  public final LinearLayout loadingContainer;

  public final TextView loadingLabel;

  public final TextView partialFailureNotice;

  public final RecyclerView recycler;

  public final MaterialButton retryButton;

  public final LinearLayout reviewContainer;

  public final MaterialToolbar toolbar;

  /**
   * Stores each reference as given, with no null or type checks. Several parameters share a type,
   * so a swapped pair would still compile; the argument order must match the field it fills.
   */
  public FragmentImportYoutubeBinding(MaterialButton doneButton,
      LinearLayout doneContainer, TextView doneSummary,
      LinearLayout errorContainer, TextView errorMessage,
      MaterialButton importButton, ProgressBar importProgress,
      TextView importProgressLabel, LinearLayout importingContainer,
      LinearLayout loadingContainer, TextView loadingLabel,
      TextView partialFailureNotice, RecyclerView recycler,
      MaterialButton retryButton, LinearLayout reviewContainer,
      MaterialToolbar toolbar) {
    this.doneButton = doneButton;
    this.doneContainer = doneContainer;
    this.doneSummary = doneSummary;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.importButton = importButton;
    this.importProgress = importProgress;
    this.importProgressLabel = importProgressLabel;
    this.importingContainer = importingContainer;
    this.loadingContainer = loadingContainer;
    this.loadingLabel = loadingLabel;
    this.partialFailureNotice = partialFailureNotice;
    this.recycler = recycler;
    this.retryButton = retryButton;
    this.reviewContainer = reviewContainer;
    this.toolbar = toolbar;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root is not added to any view group and
   * the caller must place it. The new tree then goes to bind, which throws if any required view is
   * absent.
   */
  public static FragmentImportYoutubeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_import_youtube, null, false));
  }

  /**
   * Checks the required ids in the written order and stops at the first gap, so when several views
   * are missing only the first one in this sequence is named. A view that is present but of the
   * wrong class fails its cast with ClassCastException rather than the NullPointerException below.
   */
  public static FragmentImportYoutubeBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Running
    // off the end of the block cannot happen, because the block ends in a return.
    missingId: {
      id = R.id.doneButton;
      MaterialButton doneButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.doneContainer;
      LinearLayout doneContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (doneContainer == null) {
        break missingId;
      }

      id = R.id.doneSummary;
      TextView doneSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doneSummary == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.importButton;
      MaterialButton importButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.importProgress;
      ProgressBar importProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (importProgress == null) {
        break missingId;
      }

      id = R.id.importProgressLabel;
      TextView importProgressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importProgressLabel == null) {
        break missingId;
      }

      id = R.id.importingContainer;
      LinearLayout importingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (importingContainer == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      LinearLayout loadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingLabel;
      TextView loadingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingLabel == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.partialFailureNotice;
      TextView partialFailureNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partialFailureNotice == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.reviewContainer;
      LinearLayout reviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;
      // Each local passed here was checked non-null above, and the order must match the
      // constructor's parameters.
      return new FragmentImportYoutubeBinding(doneButton, doneContainer,
          doneSummary, errorContainer, errorMessage, importButton, importProgress,
          importProgressLabel, importingContainer, loadingContainer, loadingLabel,
          partialFailureNotice, recycler, retryButton, reviewContainer, toolbar);
    }
    // Reached only through a break, with id holding the last id assigned. For example, if
    // errorContainer is missing, id is R.id.errorContainer and the message ends with its full name
    // in the package:id/errorContainer form. getResourceName itself throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
