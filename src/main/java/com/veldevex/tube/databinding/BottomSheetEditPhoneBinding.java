/*
 * Inflates bottom_sheet_edit_phone, confirms that seven required children exist with their
 * expected widget classes, and casts the root to LinearLayout. A missing id throws
 * NullPointerException with its resource name, and a wrong widget class throws ClassCastException.
 * The binding returned has no fields, so it carries no references to these views.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

// ViewBinding for bottom_sheet_edit_phone.xml.
public final class BottomSheetEditPhoneBinding {

    public static BottomSheetEditPhoneBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the local root is dropped once the method
        // returns.
        View root = inflater.inflate(R.layout.bottom_sheet_edit_phone, null, false);
        // countryField is expected to be a plain AutoCompleteTextView, so a layout using any
        // subclass of it still passes this cast.
        AutoCompleteTextView countryField = (AutoCompleteTextView) ViewBindings.findChildViewById(root, R.id.countryField);
        if (countryField == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.countryField));
        }
        TextInputLayout countryLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.countryLayout);
        if (countryLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.countryLayout));
        }
        // errorText and savingSpinner share ids with the email and password sheets; the lookup
        // only searches under this inflated root.
        TextView errorText = (TextView) ViewBindings.findChildViewById(root, R.id.errorText);
        if (errorText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.errorText));
        }
        TextInputEditText numberField = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.numberField);
        if (numberField == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.numberField));
        }
        TextInputLayout numberLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.numberLayout);
        if (numberLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.numberLayout));
        }
        // saveButton is checked before savingSpinner, so when both are absent the error names
        // saveButton.
        MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.saveButton);
        if (saveButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.saveButton));
        }
        ProgressBar savingSpinner = (ProgressBar) ViewBindings.findChildViewById(root, R.id.savingSpinner);
        if (savingSpinner == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.savingSpinner));
        }
        // The root view must be a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) root;
        // The new instance holds nothing from the lookups above, neither the views nor the root.
        return new BottomSheetEditPhoneBinding();
    }
}
