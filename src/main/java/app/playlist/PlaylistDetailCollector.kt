/*
 * Applies playlist detail screen state from several flows, with the integer kind choosing how each
 * emitted value is cast and rendered. Kind 0 narrows download entries to this playlist, 1 fills
 * the header, 2 switches between skeleton, list, empty and error views, 3 updates the playlist
 * download button, and any other kind handles one-shot events such as playback, the quality dialog
 * and enqueueing downloads. State is shared through the fragment: downloadsByKey and
 * playlistHeader are written here, and binding is read on each emission, so view work stops once
 * it is null. Each instance must collect the flow matching its kind, since a mismatched value
 * fails at the cast.
 */
package app.playlist

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.isVisible
import coil.load
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.MainActivity
import com.veldevex.tube.data.playlist.PlaylistItem
import com.veldevex.tube.ui.detail.PlaylistDetailFragment
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.FlowCollector
import app.download.impl.DownloadEntry
import app.download.impl.DownloadRequest
import app.download.impl.DownloadStatus
import app.image.HeroImageListener

/**
 * The kind is fixed at construction, so one instance is created per collected flow.
 */
internal class PlaylistDetailCollector(
    private val fragment: PlaylistDetailFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val allEntries = value as List<DownloadEntry>
                // The trailing pipe keeps prefixes exact: playlist "PL1" matches "PL1|720p|abc"
                // but not "PL10|720p|abc".
                val prefix = fragment.playlistId + "|"
                // Keys are the text after the last pipe, the video id of a
                // "playlistId|qualityLabel|videoId" task key, so "PL1|720p|abc" becomes "abc"; if
                // one video is queued in two qualities, associate keeps whichever entry comes
                // later in the list.
                fragment.downloadsByKey = allEntries
                    .filter { it.request.id.startsWith(prefix) }
                    .associate { it.request.id.substringAfterLast("|") to (it.status to it.progress) }
                // Re-render currently loaded items with updated state
                val appendState = fragment.viewModel.itemsState.value
                // Items are redrawn only once a list exists; before that, the next Loaded emission
                // on kind 2 renders them and can read the map written above.
                if (appendState is Loaded) {
                    fragment.appendItems(appendState.items)
                }
            }
            1 -> {
                val headerState = value as HeaderUiState
                // A null binding means the view is gone, so the emission is dropped without any
                // view change.
                val b = fragment.binding ?: return
                // Error and unavailable states hide both the skeleton and the content; they render
                // through the error layout instead.
                b.headerSkeleton.isVisible = headerState is LoadingState
                b.headerContent.isVisible = headerState is PlaylistSuccess
                when (headerState) {
                    is LoadingState -> {
                        Log.d("PlaylistDetailFragment", "Loading header...")
                    }
                    is PlaylistSuccess -> {
                        Log.d("PlaylistDetailFragment", "Header loaded: ${headerState.header.title}")
                        val header = headerState.header
                        // Stored on the fragment as well as rendered, so fragment code outside
                        // this emission can read the latest header.
                        fragment.playlistHeader = header

                        // Update UI with header data
                        val chipCategory    = b.categoryChipsContainer
                        val textChannelName = b.channelName

                        // Set title in toolbar and header
                        b.toolbar.title = header.title
                        b.playlistTitle.text = header.title

                        // Derive thumbnail from header directly
                        val thumbnailUrl = header.thumbnailUrl ?: header.bannerUrl

                        // Load thumbnail
                        if (!thumbnailUrl.isNullOrEmpty()) {
                            // The blurred background is decoded at a fixed 320x180 and reports
                            // load results to HeroImageListener, which receives the whole binding.
                            b.heroBackgroundBlurred.load(thumbnailUrl) {
                                placeholder(R.drawable.thumbnail_placeholder)
                                error(R.drawable.thumbnail_placeholder)
                                crossfade(true)
                                size(320, 180)
                                listener(HeroImageListener(b))
                            }
                            (b.heroThumbnail as? ImageView)?.load(thumbnailUrl) {
                                // This second load runs only when heroThumbnail is an ImageView
                                // and has no size cap.
                                placeholder(R.drawable.thumbnail_placeholder)
                                error(R.drawable.thumbnail_placeholder)
                                crossfade(true)
                            }
                        }

                        // Set channel name
                        val channelId = header.channelId
                        val channelName = header.channelName
                        // The name is clickable only when all three hold; otherwise it is hidden
                        // and its listener cleared, so a listener set by an earlier header cannot
                        // outlive it.
                        if (header.isChannelLinkable && !channelName.isNullOrEmpty() && channelId != null) {
                            textChannelName.text = channelName
                            textChannelName.isVisible = true
                            textChannelName.setOnClickListener {
                                fragment.navigateToChannel(channelId, channelName)
                            }
                        } else {
                            textChannelName.isVisible = false
                            textChannelName.setOnClickListener(null)
                        }

                        // Set item count + total duration badge
                        val itemCount = header.itemCount ?: 0L
                        // Seconds are split into whole hours and leftover minutes, dropping
                        // remaining seconds: 5430 gives h=1 and m=1830/60=30, so "1h 30m"; 125
                        // gives "2m" and anything under 60 gives "0m".
                        val totalDurationText = header.totalDurationSeconds?.let { total ->
                            val h = total / 3600; val m = (total % 3600) / 60
                            if (h > 0) "${h}h ${m}m" else "${m}m"
                        }
                        // With a duration, the duration format receives the count and the text;
                        // without one, the count-only format is used. A missing count shows as 0,
                        // and toInt truncates counts beyond the Int range.
                        b.playlistMetadata.text = totalDurationText
                            ?.let { fragment.getString(R.string.playlist_metadata_duration_format, itemCount.toInt(), it) }
                            ?: fragment.getString(R.string.playlist_metadata_format, itemCount.toInt())

                        // Set category chip
                        if (!header.category.isNullOrEmpty()) {
                            chipCategory.isVisible = true
                            // Clearing first keeps repeated header emissions from stacking chips.
                            chipCategory.removeAllViews()
                            val chip = Chip(fragment.requireContext()).apply {
                                text = header.category
                                isClickable = false
                                chipBackgroundColor = ColorStateList.valueOf(
                                    fragment.requireContext().getColor(R.color.surface_variant)
                                )
                                setTextColor(fragment.requireContext().getColor(R.color.primary_green))
                            }
                            chipCategory.addView(chip)
                        } else {
                            // Only the container is hidden here; chips added by an earlier header
                            // stay inside it.
                            chipCategory.isVisible = false
                        }

                        // Exclusion banner
                        b.exclusionBanner.visibility = if (header.excluded) View.VISIBLE else View.GONE

                    }
                    is ErrorState -> {
                        val header_error = headerState.message
                        Log.e("PlaylistDetailFragment", "Header error: $header_error")
                        fragment.showError(header_error)
                    }
                    is ContentUnavailableState -> {
                        Log.i("PlaylistDetailFragment", "Playlist is unavailable per backend")
                        // The shared error layout is reused with retry hidden, since nothing in
                        // this branch offers a reload.
                        val errState = b.errorState
                        errState.root.isVisible    = true
                        errState.errorHeadline.text = fragment.getString(R.string.content_unavailable_title)
                        errState.errorBody.text     = fragment.getString(R.string.content_unavailable_message)
                        errState.retryButton.isVisible = false
                    }
                }
            }
            // Each branch sets the visibility of skeleton, list and empty views itself, so the
            // screen does not depend on the previous state.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val appendState = value as AppendUiState<PlaylistItem>
                val b = fragment.binding ?: return
                when (appendState) {
                    is Idle -> {}
                    is InitialLoading -> {
                        Log.d("PlaylistDetailFragment", "Loading initial items...")
                        // The list stays hidden until items arrive, so the skeleton is the only
                        // list-area view shown.
                        b.listSkeletonContainer.isVisible = true
                        b.videosRecyclerView.isVisible = false
                        b.emptyState.root.isVisible = false
                        b.errorState.root.isVisible = false
                    }
                    is Loaded -> {
                        val items = appendState.items
                        Log.d("PlaylistDetailFragment", "Items loaded: ${items.size}")
                        b.listSkeletonContainer.isVisible = false
                        b.videosRecyclerView.isVisible = true
                        b.emptyState.root.isVisible = false
                        b.errorState.root.isVisible = false
                        fragment.appendItems(items)
                    }
                    is LoadedEmpty -> {
                        Log.d("PlaylistDetailFragment", "Playlist is empty")
                        b.listSkeletonContainer.isVisible = false
                        b.videosRecyclerView.isVisible = false
                        b.emptyState.root.isVisible = true
                        b.errorState.root.isVisible = false
                    }
                    is InitialLoadError -> {
                        // The error layout is not toggled here; showError is left to display the
                        // message.
                        val initial_error = appendState.message
                        Log.e("PlaylistDetailFragment", "Initial load error: $initial_error")
                        b.listSkeletonContainer.isVisible = false
                        b.videosRecyclerView.isVisible = false
                        b.emptyState.root.isVisible = false
                        fragment.showError(initial_error)
                    }
                    is ErrorAppend -> {
                        val append_error = appendState.message
                        Log.e("PlaylistDetailFragment", "Append error: $append_error")
                        // ErrorAppend still carries the items loaded so far, so the list is
                        // redrawn with them and the error is only toasted, leaving the visible
                        // list in place.
                        fragment.appendItems(appendState.items)
                        fragment.context?.let {
                            Toast.makeText(it, append_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            3 -> {
                val downloadState = value as PlaylistDownloadUiState
                val b = fragment.binding ?: return
                val btn   = b.downloadPlaylistButton
                val label = b.downloadPlaylistLabel
                // Branch order matters: isDownloading wins even when counts are equal, then a full
                // set (10 of 10) shows completed and disables the button, a partial set (3 of 10)
                // shows "3/10" and enables it.
                when {
                    downloadState.isDownloading -> {
                        label.text = fragment.getString(R.string.playlist_detail_downloading)
                        btn.isEnabled = false
                    }
                    downloadState.downloadedCount > 0 && downloadState.downloadedCount == downloadState.totalCount -> {
                        label.text = fragment.getString(R.string.download_status_completed)
                        btn.isEnabled = false
                    }
                    downloadState.downloadedCount > 0 -> {
                        label.text = "${downloadState.downloadedCount}/${downloadState.totalCount}"
                        btn.isEnabled = true
                    }
                    else -> {
                        // With nothing downloaded and no download running, every such emission
                        // calls showQualityOptions; the button and label are left as they were.
                        fragment.showQualityOptions()
                    }
                }
                // The error toast is independent of the branch above, so it also appears alongside
                // a progress or completed label.
                downloadState.errorMessage?.let { msg ->
                    fragment.context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
                }
            }
            else -> {
                val event = value as PlaylistEvent
                when (event) {
                    is ShowPlaylistEvent     -> fragment.startPlayback(startIndex = 0, shuffle = event.shuffle)
                    is ShowDownloadQualitySheet -> {
                        // Labels are built from the same array in the same order, so the dialog
                        // index w maps straight back to its quality.
                        val qualities = DownloadQuality.entries.toTypedArray()
                        val labels = qualities.map { it.label }.toTypedArray()
                        AlertDialog.Builder(fragment.requireContext())
                            .setTitle(R.string.player_action_quality)
                            .setItems(labels) { _, w -> fragment.onQualityChosen(qualities[w]) }
                            .show()
                    }
                    is StartPlaylistDownload -> {
                        val items    = event.items
                        val plTitle  = event.playlistTitle
                        var enqueued = 0
                        (fragment.activity as? MainActivity)?.requestNotificationPermission()
                        // The queue is read through the fragment's cacheManager both for duplicate
                        // checks and for enqueueing.
                        val repo  = fragment.cacheManager
                        val plId      = event.playlistId
                        val qualLabel = event.quality.label
                        val qualFlag  = event.quality.flag
                        val qualCount = event.quality.count
                        // Status of an existing entry that already covers this task, or null
                        fun activeStatus(videoId: String): DownloadStatus? {
                            // Lookup is by the full task id, so the same video in another playlist
                            // or quality counts as a separate task.
                            val existing = repo.downloads.value.firstOrNull { it.request.id == videoId }
                                ?: return null
                            // Only queued, running, paused or completed entries block a new
                            // request; an entry in any other status returns null and the video is
                            // enqueued again.
                            return existing.status.takeIf {
                                it in setOf(
                                    DownloadStatus.QUEUED,
                                    DownloadStatus.RUNNING,
                                    DownloadStatus.PAUSED,
                                    DownloadStatus.COMPLETED,
                                )
                            }
                        }
                        // Task keys are "playlistId|qualityLabel|videoId"
                        items.forEach { video ->
                            val taskId = "$plId|$qualLabel|${video.videoId}"
                            // Skipped videos are not counted, so the toast reports only newly
                            // queued ones.
                            val status = activeStatus(taskId)
                            if (status != null) {
                                Log.d("DownloadRepository", "Skipping duplicate: $taskId (status=$status)")
                                return@forEach
                            }
                            // playlistSize is the event's item count, not the number actually
                            // enqueued, and playlistIndex comes from each item's own position.
                            repo.enqueue(
                                DownloadRequest(
                                    id             = taskId,
                                    title          = video.title,
                                    videoId        = video.videoId,
                                    isAudioOnly    = qualFlag,
                                    quality        = qualCount,
                                    thumbnailUrl   = video.thumbnailUrl,
                                    playlistId     = plId,
                                    playlistTitle  = plTitle,
                                    qualityLabel   = qualLabel,
                                    playlistIndex  = video.position,
                                    playlistSize   = items.size,
                                )
                            )
                            enqueued++
                        }
                        // For example, 12 items with 4 already active gives "8 of 12 items
                        // queued".
                        Log.i("DownloadRepository", "Playlist enqueue: $enqueued of ${items.size} items queued for $plTitle ($qualLabel)")
                        Toast.makeText(fragment.context, fragment.getString(R.string.playlist_download_started, enqueued, plTitle),
                            Toast.LENGTH_LONG).show()
                    }
                    is ShowError -> Toast.makeText(fragment.context, event.message, Toast.LENGTH_LONG).show()
                    is LoadingVisibility -> fragment.binding?.listSkeletonContainer?.isVisible = event.visible
                }
            }
        }
    }
}
