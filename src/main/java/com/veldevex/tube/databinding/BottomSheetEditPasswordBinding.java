/*
 * Inflates bottom_sheet_edit_password, looks up nine children, throws NullPointerException naming
 * the first id that is missing, and finally casts the root to LinearLayout. Nothing found is
 * stored: the binding returned has no fields, so the method's use is the inflation together with
 * these checks of presence and widget type.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

// ViewBinding for bottom_sheet_edit_password.xml.
public final class BottomSheetEditPasswordBinding {

    public static BottomSheetEditPasswordBinding inflate(LayoutInflater inflater) {
        // Passing null as parent with attachToRoot false returns a detached view whose layout_*
        // attributes have no parent to resolve against.
        View root = inflater.inflate(R.layout.bottom_sheet_edit_password, null, false);
        // Lookups run in alphabetical id order, confirmField first and updateButton last; when
        // several ids are absent, only the earliest in that order is reported.
        TextInputEditText confirmField = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.confirmField);
        if (confirmField == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.confirmField));
        }
        TextInputLayout confirmLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.confirmLayout);
        if (confirmLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.confirmLayout));
        }
        TextInputEditText currentField = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.currentField);
        if (currentField == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.currentField));
        }
        TextInputLayout currentLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.currentLayout);
        if (currentLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.currentLayout));
        }
        // R.id.errorText is also looked up by the email and phone sheets; findChildViewById
        // searches only under this root, so the shared id resolves to this layout's own view.
        TextView errorText = (TextView) ViewBindings.findChildViewById(root, R.id.errorText);
        if (errorText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.errorText));
        }
        TextInputEditText newField = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.newField);
        if (newField == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.newField));
        }
        TextInputLayout newLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.newLayout);
        if (newLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.newLayout));
        }
        // savingSpinner has the same shared-id situation as errorText: it appears in the other
        // edit sheets too, and the search is scoped to the view inflated here.
        ProgressBar savingSpinner = (ProgressBar) ViewBindings.findChildViewById(root, R.id.savingSpinner);
        if (savingSpinner == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.savingSpinner));
        }
        MaterialButton updateButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.updateButton);
        if (updateButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.updateButton));
        }
        // The root view must be a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) root;
        // Returns an instance with no state; callers holding it cannot reach the root or any of
        // the nine views.
        return new BottomSheetEditPasswordBinding();
    }
}
