/*
 * Inflates the about-screen layout with no parent and checks, in a fixed order, that eight child
 * views exist. It throws on the first child that is absent. On success only the root, cast to
 * LinearLayout, is kept, so callers reach the children through that root.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentAboutBinding {
  /**
   * The inflated layout root. It is declared as View, although inflate only ever passes a
   * LinearLayout here.
   */
  @NonNull
  public final View rootView;

  /**
   * Stores the view without any checks; inflate is the path that verifies the children before
   * calling this.
   */
  public FragmentAboutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout root unattached. The caller must
    // add it to a hierarchy, and with no parent the root's layout_ attributes are not turned into
    // layout params.
    View view = inflater.inflate(R.layout.fragment_about, null, false);
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    // Every success path returns from inside this block. Code after it therefore runs only when a
    // break left id holding the first absent view.
    missingId: {
      id = R.id.githubItem;
      LinearLayout githubItem = ViewBindings.findChildViewById(view, R.id.githubItem);
      if (githubItem == null) {
        break missingId;
      }

      id = R.id.licensesItem;
      LinearLayout licensesItem = ViewBindings.findChildViewById(view, R.id.licensesItem);
      if (licensesItem == null) {
        break missingId;
      }

      id = R.id.privacyItem;
      LinearLayout privacyItem = ViewBindings.findChildViewById(view, R.id.privacyItem);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.termsItem;
      LinearLayout termsItem = ViewBindings.findChildViewById(view, R.id.termsItem);
      if (termsItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.versionText;
      MaterialTextView versionText = ViewBindings.findChildViewById(view, R.id.versionText);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.websiteDivider;
      View websiteDivider = ViewBindings.findChildViewById(view, R.id.websiteDivider);
      if (websiteDivider == null) {
        break missingId;
      }

      id = R.id.websiteItem;
      LinearLayout websiteItem = ViewBindings.findChildViewById(view, R.id.websiteItem);
      if (websiteItem == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a missing child is reported before a wrong root
      // type can raise ClassCastException.
      LinearLayout rootLayout = (LinearLayout) view;
      return new FragmentAboutBinding(rootLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
