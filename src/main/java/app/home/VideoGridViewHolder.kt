/*
 * Holds a grid cell's binding for VideoGridAdapter to fill, plus the video click callback.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.ui.VideosFragmentFunction
import com.veldevex.tube.databinding.ItemVideoGridBinding

class VideoGridViewHolder(
    val binding: ItemVideoGridBinding,
    val onVideoClick: VideosFragmentFunction
) : RecyclerView.ViewHolder(binding.root)
