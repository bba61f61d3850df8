/*
 * Acts as a one-argument function whose behavior depends on variant. Variant 0 receives a
 * PlaylistComponentFactory and builds a PlaylistDetailViewModel from the fragment's arguments and
 * from services taken from the application graph. Any other variant treats the argument as an
 * adapter position and returns the video id at that position in the fragment's video list.
 */
package app.playlist

import app.di.ApplicationComponent
import app.di.PlaylistComponentFactory
import app.download.impl.CacheManager
import com.veldevex.tube.data.model.api.models.DownloadPolicyDto
import com.veldevex.tube.data.playlist.PlaylistDetailRepository
import com.veldevex.tube.data.source.ContentService
import com.veldevex.tube.ui.detail.PlaylistDetailFragment

class PlaylistDetailFunction(
    private val variant: Int,
    private val fragment: PlaylistDetailFragment
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                // The cast throws ClassCastException if variant 0 is given anything else.
                p1 as PlaylistComponentFactory

                val playlistId: String = fragment.playlistId
                val playlistTitle: String? = fragment.playlistTitle
                // No policy comes with the arguments; the backend's fields stay unset.
                val defaultPolicy = DownloadPolicyDto()
                // The fragment's excluded flag is passed as the view model's fallthroughToChannel
                // argument.
                val fallthroughToChannel: Boolean = fragment.excluded
                val graph: ApplicationComponent = p1.component.component
                val filteredItemsDataSource = graph.playlistDetailRepository.get() as PlaylistDetailRepository
                val playerSettings: CacheManager = graph.playerSettings.get() as CacheManager
                val contentService: ContentService = graph.contentService.get() as ContentService

                PlaylistDetailViewModel(filteredItemsDataSource, playerSettings, contentService, playlistId, playlistTitle, defaultPolicy, fallthroughToChannel)
            }

            else -> {
                fragment.videosAdapter.currentList
                    .getOrNull(p1 as Int)
                    ?.let {
                        it.item?.videoId
                    }
            }
        }


    }
}
