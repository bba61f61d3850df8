/*
 * Inflates the available-versions layout with no parent and checks six child views in turn:
 * empty-state text, progress bar, scroll view, toolbar, card and list. A missing one stops the
 * checks and raises NullPointerException naming its resource id. The returned binding keeps no
 * references.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

/**
 * Declares no fields or constructor, so Java supplies a public no-argument one.
 */
public final class FragmentAvailableVersionsBinding {
  @NonNull
  public static FragmentAvailableVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_available_versions, null, false);
    // Each lookup records its id first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.emptyState;
      TextView emptyState = ViewBindings.findChildViewById(view, R.id.emptyState);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(view, R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.versionsCard;
      MaterialCardView versionsCard = ViewBindings.findChildViewById(view, R.id.versionsCard);
      if (versionsCard == null) {
        break missingId;
      }

      id = R.id.versionsList;
      RecyclerView versionsList = ViewBindings.findChildViewById(view, R.id.versionsList);
      if (versionsList == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root and throws ClassCastException otherwise; its result
      // is not stored.
      LinearLayout rootLayout = (LinearLayout) view;
      return new FragmentAvailableVersionsBinding();
    }
    // getResourceName gives the full package:type/entry name. For example, a missing list is
    // reported by its id/versionsList entry rather than a bare integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
