/*
 * Runnable that replays one of two window updates on a player fragment. Action 0 hands the
 * fragment and window to PlayerFragment.applyWindowState, and any other action value reapplies
 * fullscreen settings.
 */
package app.player2;

import android.view.Window;

import com.veldevex.tube.ui.player.PlayerFragment;

public final class FragmentRunnable implements Runnable {
    public final int action;
    public final PlayerFragment fragment;
    public final Window window;

    public FragmentRunnable(PlayerFragment playerFragment, Window window, int action) {
        this.action = action;
        this.fragment = playerFragment;
        this.window = window;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PlayerFragment.applyWindowState(this.fragment, this.window);
                return;
            default:
                PlayerFragment playerFragment = this.fragment;
                // Nothing changes unless the fragment is currently fullscreen; in that case window
                // flag 1024 is added and the fragment's stored systemUiFlags are written back to
                // the decor view.
                if (playerFragment.isFullscreen) {
                    Window window = this.window;
                    window.addFlags(1024);
                    window.getDecorView().setSystemUiVisibility(playerFragment.systemUiFlags);
                }
                return;
        }
    }
}
