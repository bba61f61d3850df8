/*
 * Binds the settings screen layout, keeping its root LinearLayout, the toolbar and two divider
 * views as fields. inflate creates the layout detached and delegates to bind. bind checks six
 * required ids in order and throws a NullPointerException naming the first one that is absent.
 * Each library row that is found is passed to its own binding class's bind before the next id is
 * checked.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsBinding {
  /**
   * The root typed as a LinearLayout; bind casts the view it is given, so any other root type
   * fails with ClassCastException.
   */
  public final LinearLayout rootView;

  public final View availableVersionsDivider;

  public final MaterialToolbar toolbar;

  public final View updateCheckDivider;

  public FragmentSettingsBinding(LinearLayout rootView,
      View availableVersionsDivider, MaterialToolbar toolbar,
      View updateCheckDivider) {
    this.rootView = rootView;
    this.availableVersionsDivider = availableVersionsDivider;
    this.toolbar = toolbar;
    this.updateCheckDivider = updateCheckDivider;
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_settings, null, false));
  }

  public static FragmentSettingsBinding bind(View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    // The account section views are optional and not checked.
    int id;
    missingId: {
      // id is not updated for these two lookups, so they can never be the view named in the error
      // message.
      MaterialCardView accountSectionCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.accountSectionCard);
      TextView accountSectionHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.accountSectionHeader);
      id = R.id.availableVersionsDivider;
      View availableVersionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (availableVersionsDivider == null) {
        break missingId;
      }
      id = R.id.libraryDownloadsRow;
      View libraryDownloadsRow = ViewBindings.findChildViewById(rootView, id);
      if (libraryDownloadsRow == null) {
        break missingId;
      }
      // Runs only after libraryDownloadsRow is known to be non-null, so the nested bind always
      // receives a real view.
      SettingsItemDownloadsLibraryBinding binding_libraryDownloadsRow = SettingsItemDownloadsLibraryBinding.bind(libraryDownloadsRow);
      id = R.id.libraryFavoritesRow;
      View libraryFavoritesRow = ViewBindings.findChildViewById(rootView, id);
      if (libraryFavoritesRow == null) {
        break missingId;
      }
      SettingsItemFavoritesBinding binding_libraryFavoritesRow = SettingsItemFavoritesBinding.bind(libraryFavoritesRow);
      id = R.id.settingsScrollView;
      ScrollView settingsScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.updateCheckDivider;
      View updateCheckDivider = ViewBindings.findChildViewById(rootView, id);
      if (updateCheckDivider == null) {
        break missingId;
      }
      // Because the cast happens here rather than earlier, a wrong root type is reported only
      // after all six children were found.
      return new FragmentSettingsBinding((LinearLayout) rootView, availableVersionsDivider, toolbar,
          updateCheckDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
