package app.me

import android.view.View
import com.veldevex.tube.data.me.MeFeedVideo

/** Taps on a Me feed video row: the channel avatar ([kind] 0) or the row itself (any other kind). */
class VideoClickListener(
    private val holder: VideoViewHolder,
    private val video: MeFeedVideo,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> holder.onChannelClick(video.channelId)
            else -> holder.onClick(video)
        }
    }
}
