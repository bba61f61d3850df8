/*
 * Forwards a click on a favorites row to one of the holder's two callbacks, passing the row's
 * video. Index 0 calls onItemClick; any other index calls onRemoveClick.
 */
package app.clicks;

import android.view.View;

import com.veldevex.tube.data.local.FavoriteVideo;

public final class FavoriteClickListener implements View.OnClickListener {
    /**
     * Branch selector. Only 0 has its own meaning; any other value means remove.
     */
    public final int index;
    public final FavoriteViewHolder handlers;
    public final FavoriteVideo video;

    public FavoriteClickListener(FavoriteViewHolder holder, FavoriteVideo video, int i) {
        this.index = i;
        this.handlers = holder;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                FavoriteVideo video = this.video;
                FavoriteViewHolder handlers = this.handlers;
                handlers.onItemClick.invoke(video);
                break;
            default:
                FavoriteVideo favoriteVideo = this.video;
                FavoriteViewHolder favoriteViewHolder = this.handlers;
                favoriteViewHolder.onRemoveClick.invoke(favoriteVideo);
                break;
        }
    }
}
