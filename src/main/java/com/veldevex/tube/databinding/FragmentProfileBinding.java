/*
 * Binds the profile screen's layout to a set of typed, final view references. inflate inflates the
 * layout with no parent and hands the root to bind. bind looks up each required id below that root
 * in a fixed order and stops at the first that finds nothing, throwing a NullPointerException that
 * names it. When all lookups succeed, bind casts the root to LinearLayout and passes it with
 * fifteen child views to the constructor; getRoot later returns that root.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteAccountLabel;

  @NonNull
  public final LinearLayout deleteAccountRow;

  @NonNull
  public final TextInputEditText displayNameInput;

  @NonNull
  public final TextInputLayout displayNameLayout;

  @NonNull
  public final LinearLayout dobRow;

  @NonNull
  public final TextView dobValue;

  @NonNull
  public final MaterialButton emailEditButton;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final MaterialButton passwordEditButton;

  @NonNull
  public final LinearLayout passwordRow;

  @NonNull
  public final MaterialButton phoneEditButton;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ProgressBar savingSpinner;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Copies each argument to the same-named field without checking it. Only bind guarantees that
   * each view came from this layout and has the expected class.
   */
  public FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteAccountLabel, @NonNull LinearLayout deleteAccountRow,
      @NonNull TextInputEditText displayNameInput, @NonNull TextInputLayout displayNameLayout,
      @NonNull LinearLayout dobRow, @NonNull TextView dobValue,
      @NonNull MaterialButton emailEditButton, @NonNull TextView emailValue,
      @NonNull MaterialButton passwordEditButton, @NonNull LinearLayout passwordRow,
      @NonNull MaterialButton phoneEditButton, @NonNull TextView phoneValue,
      @NonNull MaterialButton saveButton, @NonNull ProgressBar savingSpinner,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.deleteAccountLabel = deleteAccountLabel;
    this.deleteAccountRow = deleteAccountRow;
    this.displayNameInput = displayNameInput;
    this.displayNameLayout = displayNameLayout;
    this.dobRow = dobRow;
    this.dobValue = dobValue;
    this.emailEditButton = emailEditButton;
    this.emailValue = emailValue;
    this.passwordEditButton = passwordEditButton;
    this.passwordRow = passwordRow;
    this.phoneEditButton = phoneEditButton;
    this.phoneValue = phoneValue;
    this.saveButton = saveButton;
    this.savingSpinner = savingSpinner;
    this.toolbar = toolbar;
  }

  /**
   * Every id checked here must exist, including dobLabel, emailRow, personalInfoCard and phoneRow,
   * whose views are not passed to the constructor. Renaming or removing any of them in the layout
   * makes bind throw.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message names the missing view.
    int id;
    // A break jumps past the return to the throw, where id still holds the lookup that failed.
    // Once one view is missing, later ids are never checked.
    missingId: {
      id = R.id.deleteAccountLabel;
      // If a view is present under a checked id but has another class, its cast throws
      // ClassCastException instead of the missing-view NullPointerException.
      TextView deleteAccountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLabel == null) {
        break missingId;
      }

      id = R.id.deleteAccountRow;
      LinearLayout deleteAccountRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountRow == null) {
        break missingId;
      }

      id = R.id.displayNameInput;
      TextInputEditText displayNameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (displayNameInput == null) {
        break missingId;
      }

      id = R.id.displayNameLayout;
      TextInputLayout displayNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (displayNameLayout == null) {
        break missingId;
      }

      id = R.id.dobLabel;
      TextView dobLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dobLabel == null) {
        break missingId;
      }

      id = R.id.dobRow;
      LinearLayout dobRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dobRow == null) {
        break missingId;
      }

      id = R.id.dobValue;
      TextView dobValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dobValue == null) {
        break missingId;
      }

      id = R.id.emailEditButton;
      MaterialButton emailEditButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (emailEditButton == null) {
        break missingId;
      }

      id = R.id.emailRow;
      LinearLayout emailRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.emailValue;
      TextView emailValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.passwordEditButton;
      MaterialButton passwordEditButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (passwordEditButton == null) {
        break missingId;
      }

      id = R.id.passwordRow;
      LinearLayout passwordRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordRow == null) {
        break missingId;
      }

      id = R.id.personalInfoCard;
      MaterialCardView personalInfoCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (personalInfoCard == null) {
        break missingId;
      }

      id = R.id.phoneEditButton;
      MaterialButton phoneEditButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (phoneEditButton == null) {
        break missingId;
      }

      id = R.id.phoneRow;
      LinearLayout phoneRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.phoneValue;
      TextView phoneValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.savingSpinner;
      ProgressBar savingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (savingSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens inside this constructor call, after all child checks. A root that is
      // not a LinearLayout throws ClassCastException here.
      return new FragmentProfileBinding((LinearLayout) rootView, deleteAccountLabel,
          deleteAccountRow, displayNameInput, displayNameLayout, dobRow, dobValue, emailEditButton,
          emailValue, passwordEditButton, passwordRow, phoneEditButton, phoneValue, saveButton,
          savingSpinner, toolbar);
    }
    // For a missing dobValue, id equals R.id.dobValue and the message ends in id/dobValue, the
    // entry part of the package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes produce no
   * LayoutParams. The caller must place getRoot() into a container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_profile, null, false));
  }

  /**
   * Returns the LinearLayout stored at construction, which is the same object bind received.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
