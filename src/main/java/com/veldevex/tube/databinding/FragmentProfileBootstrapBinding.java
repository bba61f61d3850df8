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

import util.ViewLookup;

/**
 * This class has no fields and no bind method. inflate confirms that the inflated layout contains
 * every id below and has a ScrollView root, then returns an object that holds no views.
 */
public final class FragmentProfileBootstrapBinding {
  @NonNull
  public static FragmentProfileBootstrapBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_profile_bootstrap, null, false);
    // Each lookup records its id first so the failure message names the missing view.
    int id;
    // A break skips the return and goes to the throw. The return runs only if all sixteen ids
    // resolve.
    missingId: {
      id = R.id.displayNameField;
      TextInputEditText displayNameField = (TextInputEditText) ViewLookup.findChild(id, rootView);
      if (displayNameField == null) {
        break missingId;
      }

      id = R.id.displayNameLayout;
      TextInputLayout displayNameLayout = (TextInputLayout) ViewLookup.findChild(id, rootView);
      if (displayNameLayout == null) {
        break missingId;
      }

      id = R.id.dobField;
      TextInputEditText dobField = (TextInputEditText) ViewLookup.findChild(id, rootView);
      if (dobField == null) {
        break missingId;
      }

      id = R.id.dobLayout;
      TextInputLayout dobLayout = (TextInputLayout) ViewLookup.findChild(id, rootView);
      if (dobLayout == null) {
        break missingId;
      }

      id = R.id.formHint;
      TextView formHint = (TextView) ViewLookup.findChild(id, rootView);
      if (formHint == null) {
        break missingId;
      }

      id = R.id.passwordConfirmField;
      TextInputEditText passwordConfirmField = (TextInputEditText) ViewLookup.findChild(id, rootView);
      if (passwordConfirmField == null) {
        break missingId;
      }

      id = R.id.passwordConfirmLayout;
      TextInputLayout passwordConfirmLayout = (TextInputLayout) ViewLookup.findChild(id, rootView);
      if (passwordConfirmLayout == null) {
        break missingId;
      }

      id = R.id.passwordExplainer;
      TextView passwordExplainer = (TextView) ViewLookup.findChild(id, rootView);
      if (passwordExplainer == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = (TextInputEditText) ViewLookup.findChild(id, rootView);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewLookup.findChild(id, rootView);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phoneCountryField;
      // phoneCountryField must be an AutoCompleteTextView or a subclass of it. Any other type
      // throws ClassCastException here.
      AutoCompleteTextView phoneCountryField = (AutoCompleteTextView) ViewLookup.findChild(id, rootView);
      if (phoneCountryField == null) {
        break missingId;
      }

      id = R.id.phoneCountryLayout;
      TextInputLayout phoneCountryLayout = (TextInputLayout) ViewLookup.findChild(id, rootView);
      if (phoneCountryLayout == null) {
        break missingId;
      }

      id = R.id.phoneField;
      TextInputEditText phoneField = (TextInputEditText) ViewLookup.findChild(id, rootView);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewLookup.findChild(id, rootView);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = (MaterialButton) ViewLookup.findChild(id, rootView);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewLookup.findChild(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The root must be a ScrollView. Any other root throws ClassCastException, after all ids
      // have already passed.
      ScrollView rootLayout = (ScrollView) rootView;

      return new FragmentProfileBootstrapBinding();
    }
    // Only the first missing id in lookup order is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
