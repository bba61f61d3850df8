/*
 * Inflates library_item_favorites without a parent and checks that its chevron, count and icon
 * views exist. The first id that cannot be found is named in a NullPointerException. The returned
 * binding holds no view references and has no getRoot, so callers cannot reach the inflated views
 * through it.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;

import androidx.viewbinding.ViewBindings;

public final class LibraryItemFavoritesBinding {
  @NonNull
  public static LibraryItemFavoritesBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root detached and without parent
    // LayoutParams.
    View rootView = inflater.inflate(R.layout.library_item_favorites, null, false);
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.favoritesChevron;
      // The lookup searches only the root's descendants, so an id placed on the root itself would
      // not be found.
      ImageView favoritesChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesChevron == null) {
        break missingId;
      }

      id = R.id.favoritesCount;
      TextView favoritesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesCount == null) {
        break missingId;
      }

      id = R.id.favoritesIcon;
      ImageView favoritesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesIcon == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout; this check runs only
      // after all three children were found.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new LibraryItemFavoritesBinding();
    }
    // id still holds the lookup that failed, for example favoritesCount if the chevron was found
    // but the count was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
