/*
 * Inflates bottom_sheet_edit_submission, checks that six child ids are present, and keeps three of
 * them, the note input, save button and save progress bar, with the root cast to
 * CoordinatorLayout. The note's TextInputLayout, title and subtitle are checked and then dropped.
 * The one-argument inflate forwards a null parent to the two-argument form, which does all the
 * work, and getRoot returns the stored coordinator.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

// ViewBinding for bottom_sheet_edit_submission.xml.
public final class BottomSheetEditSubmissionBinding {

    /**
     * Typed as CoordinatorLayout, so construction fails with ClassCastException when the layout's
     * top view is any other class.
     */
    public final CoordinatorLayout rootView;

    public final TextInputEditText noteInput;
    public final MaterialButton saveButton;
    public final ProgressBar saveProgress;

    /**
     * Stores the arguments without checks; only the inflate path guarantees they are non-null and
     * come from the same inflated tree.
     */
    public BottomSheetEditSubmissionBinding(CoordinatorLayout rootView,
                                            TextInputEditText noteInput,
                                            MaterialButton saveButton,
                                            ProgressBar saveProgress) {
        this.rootView = rootView;
        this.noteInput = noteInput;
        this.saveButton = saveButton;
        this.saveProgress = saveProgress;
    }

    public static BottomSheetEditSubmissionBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root is inflated detached, with no parent LayoutParams.
        return inflate(layoutInflater, null);
    }

    public static BottomSheetEditSubmissionBinding inflate(LayoutInflater layoutInflater,
                                                           ViewGroup viewGroup) {
        // With a parent and attachToRoot false, the inflater uses the parent to build LayoutParams
        // but does not add the view to it.
        View root = layoutInflater.inflate(R.layout.bottom_sheet_edit_submission, viewGroup, false);
        TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.noteInput);
        if (noteInput == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.noteInput));
        }
        // noteLayout must exist but is not passed to the constructor; the binding exposes
        // noteInput but not its wrapper.
        TextInputLayout noteLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.noteLayout);
        if (noteLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.noteLayout));
        }
        MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.saveButton);
        if (saveButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.saveButton));
        }
        ProgressBar saveProgress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.saveProgress);
        if (saveProgress == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.saveProgress));
        }
        // subtitleText and titleText are required but have no binding fields.
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.subtitleText));
        }
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.titleText));
        }
        // The root cast happens here, after all six lookups, so a missing child is reported before
        // a wrong root type.
        return new BottomSheetEditSubmissionBinding(
                (CoordinatorLayout) root,
                noteInput,
                saveButton,
                saveProgress
        );
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
