package util;

import android.view.View;

/** View lookup used by the view bindings; see {@link ui.UiState}. */
public final class ViewLookup {

    private ViewLookup() {
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return ui.UiState.findChildViewById(id, rootView);
    }
}
