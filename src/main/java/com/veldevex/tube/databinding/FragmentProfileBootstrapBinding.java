/*
 * Inflates the profile setup layout and confirms, in a fixed order, that sixteen required views
 * exist below its root before returning. The first id that finds nothing ends the checks and
 * becomes the subject of a NullPointerException. A view of the wrong class under a checked id
 * fails its cast instead. The type declares no fields, no bind method and no getRoot, so callers
 * get no view references from the returned instance.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileBootstrapBinding {
  /**
   * Inflating with a null parent and attachToRoot false leaves the root unattached and ignores its
   * layout_ attributes. Every check below runs on this fresh root.
   */
  @NonNull
  public static FragmentProfileBootstrapBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_profile_bootstrap, null, false);
    // Each lookup records its id first so the failure message names the missing view.
    int id;
    // Any break lands on the throw after this block with id set to the failed lookup, skipping the
    // return.
    missingId: {
      id = R.id.displayNameField;
      TextInputEditText displayNameField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (displayNameField == null) {
        break missingId;
      }

      id = R.id.displayNameLayout;
      TextInputLayout displayNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (displayNameLayout == null) {
        break missingId;
      }

      id = R.id.dobField;
      TextInputEditText dobField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dobField == null) {
        break missingId;
      }

      id = R.id.dobLayout;
      TextInputLayout dobLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dobLayout == null) {
        break missingId;
      }

      id = R.id.formHint;
      TextView formHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formHint == null) {
        break missingId;
      }

      id = R.id.passwordConfirmField;
      TextInputEditText passwordConfirmField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmField == null) {
        break missingId;
      }

      id = R.id.passwordConfirmLayout;
      TextInputLayout passwordConfirmLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmLayout == null) {
        break missingId;
      }

      id = R.id.passwordExplainer;
      TextView passwordExplainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordExplainer == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phoneCountryField;
      // Unlike the other fields here, phoneCountryField is cast to AutoCompleteTextView rather
      // than TextInputEditText. A view of another class under this id throws ClassCastException.
      AutoCompleteTextView phoneCountryField = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneCountryField == null) {
        break missingId;
      }

      id = R.id.phoneCountryLayout;
      TextInputLayout phoneCountryLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneCountryLayout == null) {
        break missingId;
      }

      id = R.id.phoneField;
      TextInputEditText phoneField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast runs only after all sixteen checks pass, and it throws ClassCastException if the
      // layout root is not a ScrollView.
      ScrollView rootLayout = (ScrollView) rootView;

      return new FragmentProfileBootstrapBinding();
    }
    // For a missing submitButton, id equals R.id.submitButton and the message ends in
    // id/submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
