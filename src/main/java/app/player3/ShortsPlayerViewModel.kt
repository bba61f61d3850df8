package app.player3

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.veldevex.tube.data.channel.ChannelDetailRepository
import com.veldevex.tube.data.extractor.QualityConstraintMode
import com.veldevex.tube.data.local.FavoritesRepository
import com.veldevex.tube.data.shorts.ShortsFeedRepository
import com.veldevex.tube.data.shorts.ShortsItem
import com.veldevex.tube.player.AdaptiveBufferPolicy
import com.veldevex.tube.player.ColdStartQualityChooser
import com.veldevex.tube.player.NeverFreezeTrackSelectionFactory
import com.veldevex.tube.player.PlaybackFeatureFlags
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The Shorts screen's feed (the Short it was opened with, then its channel's Shorts page by page)
 * and the one player all pages share. The player starts at the cold-start quality and is freed
 * to adapt after its first frame unless the user picked a quality.
 */
class ShortsPlayerViewModel(
    context: Context,
    shortsFeedRepository: ShortsFeedRepository,
    val favoritesRepository: FavoritesRepository,
    channelDetailRepository: ChannelDetailRepository,
    adaptiveBufferPolicy: AdaptiveBufferPolicy,
    val playbackFeatureFlags: PlaybackFeatureFlags,
    trackSelectionFactory: NeverFreezeTrackSelectionFactory,
    coldStartQualityChooser: ColdStartQualityChooser,
    initialShortId: String?,
    channelId: String?,
    initialShortTitle: String?,
    initialChannelName: String?,
    initialThumbnailUrl: String?,
    initialChannelAvatarUrl: String?,
    initialDurationSeconds: Int,
) : ViewModel() {

    val player: ExoPlayer = ExoPlayer.Builder(context)
        .setLoadControl(adaptiveBufferPolicy.createLoadControl())
        .setTrackSelector(DefaultTrackSelector(context, trackSelectionFactory))
        .build()
        .also { it.trackSelectionParameters = coldStartQualityChooser.initialParameters(it.trackSelectionParameters) }

    /** The height the user capped the quality at; 0 is automatic. */
    var selectedHeight: Int = 0

    private val controller = ShortsFeedController(
        shortsFeedRepository,
        channelDetailRepository,
        channelId,
        initialShortId,
        listOfNotNull(
            initialShortId?.let {
                ShortsItem(
                    id = it,
                    title = initialShortTitle.orEmpty(),
                    channelId = channelId,
                    channelName = initialChannelName.orEmpty(),
                    channelAvatarUrl = initialChannelAvatarUrl,
                    thumbnailUrl = initialThumbnailUrl,
                    durationSeconds = initialDurationSeconds,
                    viewCount = null,
                )
            },
        ),
    )

    val items: StateFlow<List<ShortsItem>> get() = controller.items
    val events: SharedFlow<ShortsEvent> get() = controller.events

    /** True while a page is loading. */
    val loadingMore: Boolean get() = controller.loadMutex.isLocked

    private val coldStartListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            if (selectedHeight == 0) {
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().clearVideoSizeConstraints().build()
            }
            player.removeListener(this)
        }
    }

    init {
        player.addListener(coldStartListener)
        loadNextPage()
    }

    /** Loads the feed's next page, unless one is loading or the last one has arrived. */
    fun loadNextPage() {
        viewModelScope.launch {
            LoadPageContinuation(controller).invoke(this)
            if (controller.items.value.isEmpty() && controller.endReached) controller.events.emit(FeedEmpty)
        }
    }

    /** Skips the item at [index], which could not be played. */
    fun skipItemAt(index: Int) {
        val item = controller.items.value.getOrNull(index) ?: return
        controller.events.tryEmit(SkipCurrent(item.id))
    }

    fun selectAutoQuality() {
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().clearVideoSizeConstraints().build()
    }

    /** [QualityConstraintMode.CAP] allows up to [height]; LOCK plays exactly [height]. */
    fun applyQualityConstraint(height: Int, mode: QualityConstraintMode) {
        val builder = player.trackSelectionParameters.buildUpon().setMaxVideoSize(Int.MAX_VALUE, height).setMinVideoSize(0, 0)
        if (mode == QualityConstraintMode.LOCK) builder.setMinVideoSize(0, height)
        player.trackSelectionParameters = builder.build()
    }

    override fun onCleared() {
        player.release()
        super.onCleared()
    }
}
