/*
 * RecyclerView holder for one shorts page, keeping the page's generated view binding, whose root
 * view becomes the holder's item view.
 */
package app.player3;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevex.tube.databinding.ItemShortsPageBinding;

public final class ShortsPageViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final ItemShortsPageBinding binding;

    public ShortsPageViewHolder(ItemShortsPageBinding b) {
        super(b.getRoot());
        this.binding = b;
    }
}
