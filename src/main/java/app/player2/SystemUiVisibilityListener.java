/*
 * On devices below API level 30, reacts to system UI visibility changes while the player is
 * fullscreen. It does so by scheduling a PlayerDelayedTask with argument 0 on the binding's root
 * view 75 ms later.
 */
package app.player2;

import android.os.Build;
import android.view.View;

import com.veldevex.tube.databinding.FragmentPlayerBinding;
import com.veldevex.tube.ui.player.PlayerFragment;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final PlayerFragment fragment;

    public SystemUiVisibilityListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        if (Build.VERSION.SDK_INT < 30) {
            PlayerFragment playerFragment = this.fragment;
            // Only a change that leaves bit 2 of the new visibility clear triggers the task, and
            // no task is posted if the binding is already gone.
            if (playerFragment.isFullscreen && (i & 2) == 0) {
                FragmentPlayerBinding fragmentPlayerBinding = playerFragment.binding;
                View rootView = fragmentPlayerBinding != null ? fragmentPlayerBinding.root : null;
                if (rootView != null) {
                    rootView.postDelayed(new PlayerDelayedTask(playerFragment, 0), 75L);
                }
            }
        }
    }
}
