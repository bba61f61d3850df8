/*
 * Checks that the sign-in layout contains every view the screen depends on. inflate is the only
 * entry point: it inflates the layout detached, then looks up fourteen ids in order. It throws a
 * NullPointerException naming the first id that is absent. When all are present it returns an
 * instance that holds no view references and exposes no fields, so callers get no handle on the
 * inflated tree from it.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentSignInBinding {
  public static FragmentSignInBinding inflate(LayoutInflater inflater) {
    // With a null parent the root comes back unattached, and its XML layout params are not
    // applied.
    View rootView = inflater.inflate(R.layout.fragment_sign_in, null, false);
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Some local names differ from their ids; for example, emailField is found under
      // R.id.emailInput. The error message always reports the id, not the local name.
      id = R.id.emailInput;
      TextInputEditText emailField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }
      id = R.id.emailLayout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.forgotPasswordButton;
      TextView forgotPasswordLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }
      id = R.id.googleButton;
      MaterialButton googleButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.microsoftButton;
      MaterialButton microsoftButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (microsoftButton == null) {
        break missingId;
      }
      id = R.id.microsoftUnavailableTv;
      TextView microsoftUnavailableTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (microsoftUnavailableTv == null) {
        break missingId;
      }
      id = R.id.passwordInput;
      TextInputEditText passwordField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }
      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      id = R.id.submitButton;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.toggleModeButton;
      TextView toggleModeLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleModeLink == null) {
        break missingId;
      }
      // The root must be a ScrollView; any other type throws ClassCastException after every child
      // check has passed.
      ScrollView root = (ScrollView) rootView;
      return new FragmentSignInBinding();
    }
    // id still holds the value from the failing lookup, for example R.id.passwordLayout if only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
