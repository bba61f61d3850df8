/*
 * Inflates the item_playlist layout and binds its category chip group, meta text, thumbnail and
 * title, with a ConstraintLayout root. The two-argument inflate looks up five children in order
 * and throws with the resource name of the first one it cannot find. The thumbnail card must exist
 * for inflation to succeed, but no field holds it. The one-argument inflate passes a null parent.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;

public final class ItemPlaylistBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup categoryChips;

  @NonNull
  public final TextView meta;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * The parameters are thumbnail, meta, title, root and chips, which is not the order the fields
   * are declared in, so positional calls must follow this signature.
   */
  public ItemPlaylistBinding(@NonNull ImageView thumbnail, @NonNull TextView meta,
      @NonNull TextView title, @NonNull ConstraintLayout rootView,
      @NonNull ChipGroup categoryChips) {
    this.rootView = rootView;
    this.categoryChips = categoryChips;
    this.meta = meta;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view is inflated unattached; a non-null parent only supplies its layout params.
    View rootView = inflater.inflate(R.layout.item_playlist, parent, false);
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The categoryChips field is filled from the categoryChipsContainer id, so renaming the id
      // in the layout means changing this lookup.
      id = R.id.categoryChipsContainer;
      ChipGroup categoryChips = ViewBindings.findChildViewById(rootView, id);
      if (categoryChips == null) {
        break missingId;
      }

      id = R.id.playlistMeta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.playlistThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.playlistTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The card is checked last and only for presence. Without it inflation throws, even though
      // the binding never exposes it.
      id = R.id.thumbnailCard;
      MaterialCardView thumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      return new ItemPlaylistBinding(thumbnail, meta, title, (ConstraintLayout) rootView,
          categoryChips);
    }
    // Only reached by a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
