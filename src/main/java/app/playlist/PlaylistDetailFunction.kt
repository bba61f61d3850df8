package app.playlist

import app.di.AppComponent
import app.di.PlaylistComponentFactory
import app.download.impl.CacheManager
import app.download.impl.DownloadPolicy
import com.veldevex.tube.data.source.ContentService
import com.veldevex.tube.ui.detail.PlaylistDetailFragment

class PlaylistDetailFunction(
    private val variant: Int,
    private val fragment: PlaylistDetailFragment
): (Any?) -> Any? {
    /**
     * Variant 0 takes a PlaylistComponentFactory and builds the view model. Other variants take an
     * Int position and return that row's video id.
     */
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                // Any other argument type throws a ClassCastException here.
                p1 as PlaylistComponentFactory

                val playlistId: String = fragment.playlistId()
                val thumbnailUrl: String? = fragment.extraValue.value
                val playlistTitle: String? = fragment.extraTitle.value
                val totalItemCount: Int = fragment.extraIndex.value
                val defaultPolicy: DownloadPolicy = fragment.extraPolicy.value
                val fallthroughToChannel: Boolean = fragment.extraFlag.value
                val graph: AppComponent = p1.component.applicationComponent
                val filteredItemsDataSource = graph.playlistDetailRepository.get()
                val playerSettings: CacheManager = graph.playerSettings.get()
                val contentService: ContentService = graph.contentService.get()

                PlaylistDetailViewModel(filteredItemsDataSource, playerSettings, contentService, playlistId, playlistTitle, defaultPolicy, fallthroughToChannel)
            }

            else -> {
                // An out-of-range position or a row without an item yields null instead of
                // throwing.
                fragment.videosAdapter.currentList
                    .getOrNull(p1 as Int)
                    ?.let {
                        it.item?.videoId
                    }
            }
        }


    }
}
