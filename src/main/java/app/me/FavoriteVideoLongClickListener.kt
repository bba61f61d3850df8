package app.me

import android.view.View
import com.veldevex.tube.data.local.FavoriteVideo

/** Long press on a favorite in the Me favorites row. */
class FavoriteVideoLongClickListener(
    private val holder: FavoriteVideoViewHolder,
    private val video: FavoriteVideo,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        holder.onLongPress(video)
        return true
    }
}
