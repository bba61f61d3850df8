package ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups used by the view bindings: each finds the view with the given id among the root
 * view's children and their descendants (not the root itself), as androidx's
 * ViewBindings.findChildViewById does. Returns null when there is none.
 */
public final class UiState {

    private UiState() {
    }

    public static <T extends View> T find(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    public static <T extends View> T findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }
}
