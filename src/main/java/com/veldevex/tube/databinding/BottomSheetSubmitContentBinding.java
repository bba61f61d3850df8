/*
 * Inflates bottom_sheet_submit_content and checks eight child ids in turn, throwing
 * NullPointerException with the resource name of the first missing one. Six views go into the
 * binding: the category dropdown, the detected-type label, the submit button and its progress bar,
 * the submitter note input and the URL input. The note's TextInputLayout and the title are only
 * checked. The root is cast to CoordinatorLayout when the binding is built, and getRoot returns
 * it. The single-argument inflate passes a null parent to the full form.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

// ViewBinding for bottom_sheet_submit_content.xml.
public final class BottomSheetSubmitContentBinding {

    /**
     * CoordinatorLayout-typed root; a layout whose top view is another class fails the cast at
     * construction time.
     */
    public final CoordinatorLayout rootView;

    /**
     * The layout must use Material's MaterialAutoCompleteTextView for categoryDropdown; a plain
     * AutoCompleteTextView with that id fails the cast.
     */
    public final MaterialAutoCompleteTextView categoryDropdown;
    public final TextView detectedType;
    public final MaterialButton submitButton;
    public final ProgressBar submitProgress;
    public final TextInputEditText submitterNoteInput;
    public final TextInputEditText urlInput;

    /**
     * Assigns the root and six views unchecked. Parameters are in the same order as the fields,
     * and submitterNoteInput and urlInput share a type, so swapping them would still compile.
     */
    public BottomSheetSubmitContentBinding(CoordinatorLayout rootView,
                                           MaterialAutoCompleteTextView categoryDropdown,
                                           TextView detectedType,
                                           MaterialButton submitButton,
                                           ProgressBar submitProgress,
                                           TextInputEditText submitterNoteInput,
                                           TextInputEditText urlInput) {
        this.rootView = rootView;
        this.categoryDropdown = categoryDropdown;
        this.detectedType = detectedType;
        this.submitButton = submitButton;
        this.submitProgress = submitProgress;
        this.submitterNoteInput = submitterNoteInput;
        this.urlInput = urlInput;
    }

    public static BottomSheetSubmitContentBinding inflate(LayoutInflater layoutInflater) {
        // Forwards with a null parent, so the root comes back detached and without parent-derived
        // LayoutParams.
        return inflate(layoutInflater, null);
    }

    public static BottomSheetSubmitContentBinding inflate(LayoutInflater layoutInflater,
                                                          ViewGroup viewGroup) {
        // attachToRoot is false even when a parent is given: the parent only supplies
        // LayoutParams, and adding the view is left to the caller.
        View root = layoutInflater.inflate(R.layout.bottom_sheet_submit_content, viewGroup, false);
        MaterialAutoCompleteTextView categoryDropdown =
                (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(root, R.id.categoryDropdown);
        if (categoryDropdown == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.categoryDropdown));
        }
        TextView detectedType = (TextView) ViewBindings.findChildViewById(root, R.id.detectedType);
        if (detectedType == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.detectedType));
        }
        MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.submitButton);
        if (submitButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.submitButton));
        }
        ProgressBar submitProgress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.submitProgress);
        if (submitProgress == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.submitProgress));
        }
        TextInputEditText submitterNoteInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.submitterNoteInput);
        if (submitterNoteInput == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.submitterNoteInput));
        }
        // submitterNoteLayout is required, but only submitterNoteInput inside it is kept.
        TextInputLayout submitterNoteLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.submitterNoteLayout);
        if (submitterNoteLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.submitterNoteLayout));
        }
        // titleText is required but has no binding field.
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.titleText));
        }
        // urlInput is looked up last, after titleText, so it is the id reported only when every
        // earlier view is present.
        TextInputEditText urlInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.urlInput);
        if (urlInput == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.urlInput));
        }
        // Argument order matches the constructor; the root cast here runs after all eight lookups.
        return new BottomSheetSubmitContentBinding(
                (CoordinatorLayout) root,
                categoryDropdown,
                detectedType,
                submitButton,
                submitProgress,
                submitterNoteInput,
                urlInput
        );
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
