/*
 * Lets any no-argument Kotlin function serve as a click listener; on each click the function runs
 * and whatever it returns is dropped.
 */
package app.player3;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Runs the given action on click.
 */
public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final Function0 action;

    public ClickListener(int mode, Function0 action) {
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
