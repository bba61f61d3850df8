/*
 * Keeps a text view showing how many downloads exist, collecting the view model's list only while
 * the fragment view is STARTED; the count both picks the plural form and fills it in.
 */
package app.downloads.ui

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.download.DownloadsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun DownloadsFragment.observeDownloadCount(view: TextView) {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.uiState.collectLatest { downloads ->
                val count = downloads.size
                view.text = resources.getQuantityString(R.plurals.video_count, count, count)
            }
        }
    }
