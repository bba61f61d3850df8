/*
 * Plain RecyclerView holder that adds nothing to its view. EMPTY_TYPE supplies the view-type
 * number 0.
 */
package app.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public static final int EMPTY_TYPE = 0;

    public EmptyViewHolder(View view) {
        super(view);
    }
}
