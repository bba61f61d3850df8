/*
 * Handles the home screen popup menu. Dismissing the menu tells the fragment's view model, and
 * picking the downloads or settings item navigates to the matching destination through the
 * fragment's NavController.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.navigation.fragment.FragmentKt;

import com.veldevex.tube.play.R;
import com.veldevex.tube.ui.HomeFragment;

public final class HomeMenuListener implements PopupMenu.OnMenuItemClickListener, PopupMenu.OnDismissListener {
    public final HomeFragment fragment;

    public HomeMenuListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // PopupMenu.OnDismissListener
    public void onDismiss(PopupMenu menu) {
        this.fragment.getViewModel().dismissMenu();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        HomeFragment homeFragment = this.fragment;
        if (itemId == R.id.action_downloads) {
            FragmentKt.findNavController(homeFragment).navigate(R.id.downloadsFragment);
            return true;
        }
        // Returning false for any other item leaves the click unconsumed, so other handlers can
        // still act on it.
        if (itemId != R.id.action_settings) {
            return false;
        }
        FragmentKt.findNavController(homeFragment).navigate(R.id.settingsFragment);
        return true;
    }
}
