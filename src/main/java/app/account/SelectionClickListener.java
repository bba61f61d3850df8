/*
 * Handles item taps in three different dropdowns, chosen by kind. Kind 0 sets the country on an
 * edit-phone sheet, kind 1 sets the chosen category on a submit sheet, and any other kind selects
 * a phone country on the profile bootstrap screen. The fragment's real class must match its kind,
 * since each branch casts it without checking.
 */
package app.account;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.approvals.ui.SubmitContentSheet;

import com.veldevex.tube.data.model.Category;
import com.veldevex.tube.ui.bootstrap.ProfileBootstrapFragment;


import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SelectionClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Fragment fragment;
    public final List items;

    public SelectionClickListener(Fragment fragment, List items, int kind) {
       this.kind = kind;
       this.fragment = fragment;
       this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
       switch(this.kind) {
       // Kind 0 indexes items directly, so an out-of-range position throws. Items must hold
       // Pair entries with a String first.
       case 0:
          ((EditPhoneBottomSheet)this.fragment).getViewModel().setCountry((String)((Pair)this.items.get(position)).getFirst());
          break;
       case 1:
          SubmitContentSheet sheet = (SubmitContentSheet)this.fragment;
          // getOrNull turns an out-of-range position into null, which clears the selected category
          // instead of throwing.
          Category category = (Category)CollectionsKt.getOrNull(this.items, position);
          String categoryId;
          if (category != null) {
             categoryId = category.getId();
          } else {
             categoryId = null;
          }

          sheet.getViewModel().selectedCategory.setValue(categoryId);
          sheet.updateSubmitEnabled();
          break;
       default:
          ProfileBootstrapFragment bootstrapFragment = (ProfileBootstrapFragment)this.fragment;
          Pair pair = (Pair)CollectionsKt.getOrNull(this.items, position);
          // A position past the end yields null, and the tap is ignored.
          if (pair != null) {
             bootstrapFragment.getViewModel().selectPhoneCountry((String)pair.getFirst());
          }
       }

    }

    /**
     * Shortcut for the bootstrap screen that fixes kind at 2, so taps take the default branch.
     */
    public SelectionClickListener(List items, ProfileBootstrapFragment fragment) {
       this.kind = 2;
       this.items = items;
       this.fragment = fragment;
    }
}
