/*
 * Inflates the email verification layout and checks that nine views exist. inflate does the
 * inflating and the checking in one method, with no separate bind step. Each ID is searched in
 * turn, and the first null result throws a NullPointerException naming that ID. When all nine are
 * found, inflate returns a new instance of the class.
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

import androidx.viewbinding.ViewBindings;

public final class FragmentEmailVerificationBinding {

  /**
   * No parent is passed to inflation, so the returned root is not attached to any container.
   */
  public static FragmentEmailVerificationBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_email_verification, null, false);
    int id;
    // id is reassigned before every lookup, so the exception below always names the first view
    // that was not found.
    missingId: {
      id = R.id.statusText;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.checkButton;
      MaterialButton checkNowButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (checkNowButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lastSentText;
      TextView lastSentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastSentText == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton resendButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      MaterialButton signOutButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar spinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view is expected to be a ScrollView.
      ScrollView root = (ScrollView) rootView;
      return new FragmentEmailVerificationBinding();
    }
    // getResourceName turns the failing int ID into its package:type/entry form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
