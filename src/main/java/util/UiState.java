package util;

import android.view.View;

/** View lookups used by the view bindings; see {@link ui.UiState}. */
public final class UiState {

    private UiState() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ui.UiState.findChildViewById(id, rootView);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return ui.UiState.findChildViewById(id, rootView);
    }
}
