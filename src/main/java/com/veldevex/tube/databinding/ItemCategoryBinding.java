/*
 * Inflates the category item layout, whose root is a MaterialCardView, and binds three required
 * children. The two-argument inflate does the lookups, and the one-argument form delegates to it
 * with a null parent. Both therefore share one failure path, which throws naming the first missing
 * id.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemCategoryBinding {
  public final MaterialCardView rootView;

  public final TextView categoryIcon;

  public final TextView categoryName;

  public final ImageView chevron;

  /**
   * Parameter order differs from the field order: chevron comes first and the root last, so
   * callers must pass arguments in exactly this order.
   */
  public ItemCategoryBinding(ImageView chevron, TextView categoryIcon, TextView categoryName,
      MaterialCardView rootView) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.chevron = chevron;
  }

  public static ItemCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A non-null parent lets the root's layout attributes resolve against it, yet attachToRoot
    // false leaves adding the view to the caller.
    View rootView = inflater.inflate(R.layout.item_category, parent, false);
    // Every required child must be present; id holds the one checked last.
    int id;
    missingId: {
      id = R.id.categoryIcon;
      TextView categoryIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      return new ItemCategoryBinding(chevron, categoryIcon, categoryName,
          (MaterialCardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}
