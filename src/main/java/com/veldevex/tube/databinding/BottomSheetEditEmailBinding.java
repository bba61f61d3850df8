/*
 * Inflates bottom_sheet_edit_email and verifies it: each of seven child ids is looked up in turn,
 * a missing one throws NullPointerException with its resource name, and the root is then cast to
 * LinearLayout. The returned binding has no fields, so callers get no view references from it. The
 * call's effect is the inflation plus these presence and type checks.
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

// ViewBinding for bottom_sheet_edit_email.xml.
public final class BottomSheetEditEmailBinding {

    public static BottomSheetEditEmailBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the root stays a local and is not kept in the returned
        // object.
        View root = inflater.inflate(R.layout.bottom_sheet_edit_email, null, false);
        // The order of lookups decides which id is reported when several are absent:
        // currentPasswordField is tested first and sendButton last.
        TextInputEditText currentPasswordField = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.currentPasswordField);
        if (currentPasswordField == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.currentPasswordField));
        }
        TextInputLayout currentPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.currentPasswordLayout);
        if (currentPasswordLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.currentPasswordLayout));
        }
        TextView errorText = (TextView) ViewBindings.findChildViewById(root, R.id.errorText);
        if (errorText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.errorText));
        }
        TextInputEditText newEmailField = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.newEmailField);
        if (newEmailField == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.newEmailField));
        }
        TextInputLayout newEmailLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.newEmailLayout);
        if (newEmailLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.newEmailLayout));
        }
        // A view with the savingSpinner id that is not a ProgressBar fails the cast with
        // ClassCastException before its null check can run.
        ProgressBar savingSpinner = (ProgressBar) ViewBindings.findChildViewById(root, R.id.savingSpinner);
        if (savingSpinner == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.savingSpinner));
        }
        MaterialButton sendButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.sendButton);
        if (sendButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.sendButton));
        }
        // The root view must be a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) root;
        // Built with the default constructor, the object holds neither the root nor any looked-up
        // view.
        return new BottomSheetEditEmailBinding();
    }
}
