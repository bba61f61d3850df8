package app.ui

import com.veldevex.tube.ui.VideosFragmentNew
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import com.veldevex.tube.ui.detail.PlaylistDetailFragment

/**
 * Runnable shared by several posted and executed tasks; [kind] selects the task
 * run on [target] with [arg0].
 */
class TaskRunner(
    val target: Any?,
    val arg0: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as VideosFragmentNew
                val query = arg0 as String
                // The scroll listener is reset before the search starts, so state from the
                // previous results does not carry over.
                fragment.searchController.reset()
                fragment.viewModel.search(query)
            }
            3 -> {
                val fragment = target as ChannelDetailFragment
                val query = arg0 as String
                fragment.viewModel.setSearchQuery(query)
            }
            4 -> {
                val fragment = target as PlaylistDetailFragment
                val query = arg0 as String
                fragment.viewModel.setFilterText(query)
            }
            // Kinds 1, 2, 5, 6 (Firebase components internals) and 7-8 (an older channel tab
            // design) are kept, out of the build, in TaskRunnerLibrary.kt.
            else -> error("TaskRunner kind $kind is not an app task")
        }
    }
}
