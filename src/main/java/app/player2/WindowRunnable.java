/*
 * Runnable that asks the window's decor view to request a fresh insets dispatch. Both action
 * branches make the same call, so the action value does not change the result.
 */
package app.player2;

import android.view.Window;

public final class WindowRunnable implements Runnable {
    public final int action;
    public final Window window;

    public WindowRunnable(Window window, int action) {
        this.action = action;
        this.window = window;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.window.getDecorView().requestApplyInsets();
                return;
            default:
                this.window.getDecorView().requestApplyInsets();
                return;
        }
    }
}
