/*
 * Adapts a ShortsTapAction to View.OnClickListener; each click invokes the action, which itself
 * chooses the callback and reads the page position.
 */
package app.player3;

import android.view.View;

public final class ClickAction implements View.OnClickListener {
    public final int mode;
    public final ShortsTapAction action;

    public ClickAction(ShortsTapAction action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            action.invoke();
        } else {
            action.invoke();
        }
    }
}
