package app.pager;

import android.view.View;

import androidx.recyclerview.widget.c2_2;

/**
 * Holder that adds nothing to its view. EMPTY_TYPE is its view type, 0.
 */
public final class EmptyViewHolder extends c2_2 {
    public static final int EMPTY_TYPE = 0;

    public EmptyViewHolder(View view) {
        super(view);
    }
}
