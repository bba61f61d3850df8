/*
 * Binds the Shorts pages, one per ShortsItem. Tap listeners are set once per holder when it is
 * created, each as a ShortsTapAction that carries an action code. Every bind starts one job in the
 * lifecycle owner's scope, and that job collects three per-item flows from callbacks: the like
 * state, the audio-language count and the subtitle count. pageJobs holds each holder's job, which
 * is cancelled when the holder is rebound or recycled, so a reused page never shows the state of
 * the Short it showed before.
 */
package app.player3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.load
import com.veldevex.tube.data.shorts.ShortsItem
import com.veldevex.tube.databinding.ItemShortsPageBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The Shorts pages: title, channel and the action rail of each Short. The player itself is
 * attached to the current page by the fragment. Each bound page follows its like state and the
 * number of its audio languages and subtitle tracks while [lifecycleOwner] lives.
 */
class ShortsPagerAdapter(
    private val lifecycleOwner: LifecycleOwner,
    @JvmField val callbacks: ShortsCallbacks,
) : ListAdapter<ShortsItem, ShortsPageViewHolder>(DIFF) {

    /**
     * Holds at most one running job per holder, because each new job is stored only after the old
     * one has been removed and cancelled.
     */
    private val pageJobs = HashMap<ShortsPageViewHolder, Job>()

    /**
     * Every page uses the same view type and layout.
     */
    override fun getItemViewType(position: Int): Int = ShortsPageViewHolder.VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortsPageViewHolder {
        val holder = ShortsPageViewHolder(ItemShortsPageBinding.inflate(LayoutInflater.from(parent.context), parent))
        val b = holder.binding
        // Taps read the holder's position when they happen, so listeners are set once here.
        b.likeButton.setOnClickListener(ClickAction(ShortsTapAction(holder, this, 0), 0))
        b.shareButton.setOnClickListener(ClickAction(ShortsTapAction(holder, this, 1), 0))
        b.downloadButton.setOnClickListener(ClickAction(ShortsTapAction(holder, this, 2), 0))
        // The avatar and the handle use the same action code, so tapping either one does the same
        // thing.
        b.channelAvatar.setOnClickListener(ClickAction(ShortsTapAction(holder, this, 3), 0))
        b.channelHandle.setOnClickListener(ClickAction(ShortsTapAction(holder, this, 3), 0))
        b.tapTarget.setOnClickListener(ClickAction(ShortsTapAction(holder, this, 4), 0))
        b.audioTrackButton.setOnClickListener(ClickAction(ShortsTapAction(holder, this, 5), 0))
        b.subtitleButton.setOnClickListener(ClickAction(ShortsTapAction(holder, this, 6), 0))
        return holder
    }

    /**
     * The callbacks' flows are cast to typed Flows without a check, and this annotation silences
     * the warnings for those casts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ShortsPageViewHolder, position: Int) {
        val item = getItem(position)
        val b = holder.binding
        b.title.text = item.title
        b.channelHandle.text = item.channelName
        b.channelAvatar.load(item.channelAvatarUrl)
        // Stops the flows of the item this holder showed before, so they can't write into the
        // views of the new item.
        pageJobs.remove(holder)?.cancel()
        // The three flows are collected in child coroutines of one job, so cancelling that job
        // stops all three. They also stop when the lifecycle scope ends.
        pageJobs[holder] = lifecycleOwner.lifecycleScope.launch {
            launch {
                (callbacks.onLikedFlow.invoke(item.id) as Flow<Boolean>).collect { liked -> b.likeButton.isSelected = liked }
            }
            // Both counts go to a VisibilityCollector for this holder, and only its second
            // argument tells the two apart.
            launch { (callbacks.onAudioLanguageCountFlow.invoke(item.id) as Flow<Any?>).collect(VisibilityCollector(holder, 0)) }
            launch { (callbacks.onSubtitleCountFlow.invoke(item.id) as Flow<Any?>).collect(VisibilityCollector(holder, 1)) }
        }
    }

    /**
     * Without this, a recycled holder's collectors would keep running and keep updating views that
     * have been detached.
     */
    override fun onViewRecycled(holder: ShortsPageViewHolder) {
        pageJobs.remove(holder)?.cancel()
    }

    private companion object {
        /**
         * Pages with the same id count as the same item. A changed field, such as a channel name
         * filled in later, rebinds the page instead of replacing it.
         */
        val DIFF = object : DiffUtil.ItemCallback<ShortsItem>() {
            override fun areItemsTheSame(oldItem: ShortsItem, newItem: ShortsItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ShortsItem, newItem: ShortsItem) = oldItem == newItem
        }
    }
}
