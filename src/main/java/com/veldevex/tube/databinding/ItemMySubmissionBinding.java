/*
 * Inflates the item_my_submission layout and exposes ten of its children through final fields:
 * identifiers text, overflow button, review note, status badge, submitted time, submitter note and
 * its label, thumbnail, title, and type and category text. The two-argument inflate inflates the
 * layout unattached and checks each id in turn. If every view is present it returns a binding;
 * otherwise it stops at the first missing one and throws with that id's resource name. Every view
 * this file looks up is bound to a field. The one-argument inflate delegates with a null parent,
 * and getRoot returns the ConstraintLayout root.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: each field is set once in the constructor, and inflate only produces an
 * instance after every lookup has succeeded.
 */
public final class ItemMySubmissionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView identifiers;

  @NonNull
  public final AppCompatImageButton overflowButton;

  @NonNull
  public final TextView reviewNote;

  @NonNull
  public final TextView statusBadge;

  @NonNull
  public final TextView submittedAt;

  @NonNull
  public final TextView submitterNote;

  @NonNull
  public final TextView submitterNoteLabel;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeAndCategory;

  /**
   * Parameter order matches the field order after rootView, and inflate passes its arguments in
   * that order.
   */
  public ItemMySubmissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView identifiers, @NonNull AppCompatImageButton overflowButton,
      @NonNull TextView reviewNote, @NonNull TextView statusBadge, @NonNull TextView submittedAt,
      @NonNull TextView submitterNote, @NonNull TextView submitterNoteLabel,
      @NonNull ShapeableImageView thumbnail, @NonNull TextView title,
      @NonNull TextView typeAndCategory) {
    this.rootView = rootView;
    this.identifiers = identifiers;
    this.overflowButton = overflowButton;
    this.reviewNote = reviewNote;
    this.statusBadge = statusBadge;
    this.submittedAt = submittedAt;
    this.submitterNote = submitterNote;
    this.submitterNoteLabel = submitterNoteLabel;
    this.thumbnail = thumbnail;
    this.title = title;
    this.typeAndCategory = typeAndCategory;
  }

  @NonNull
  public static ItemMySubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params; callers that inflate
    // inside a RecyclerView can pass the list itself through the other overload.
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemMySubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attachToRoot means the parent is used only to build layout params, and the
    // caller attaches getRoot() itself.
    View rootView = inflater.inflate(R.layout.item_my_submission, parent, false);
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in id name order from identifiers to typeAndCategory. The first null breaks
      // out with id still holding that view's id, so later views are not checked.
      id = R.id.identifiers;
      TextView identifiers = ViewBindings.findChildViewById(rootView, id);
      if (identifiers == null) {
        break missingId;
      }

      id = R.id.overflowButton;
      AppCompatImageButton overflowButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowButton == null) {
        break missingId;
      }

      id = R.id.reviewNote;
      TextView reviewNote = ViewBindings.findChildViewById(rootView, id);
      if (reviewNote == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      TextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.submittedAt;
      TextView submittedAt = ViewBindings.findChildViewById(rootView, id);
      if (submittedAt == null) {
        break missingId;
      }

      id = R.id.submitterNote;
      TextView submitterNote = ViewBindings.findChildViewById(rootView, id);
      if (submitterNote == null) {
        break missingId;
      }

      id = R.id.submitterNoteLabel;
      TextView submitterNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (submitterNoteLabel == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typeAndCategory;
      TextView typeAndCategory = ViewBindings.findChildViewById(rootView, id);
      if (typeAndCategory == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemMySubmissionBinding((ConstraintLayout) rootView, identifiers, overflowButton,
          reviewNote, statusBadge, submittedAt, submitterNote, submitterNoteLabel, thumbnail, title,
          typeAndCategory);
    }
    // getResourceName turns the int id into a readable package:type/entry name. A missing
    // statusBadge, for example, yields a message ending in id/statusBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
