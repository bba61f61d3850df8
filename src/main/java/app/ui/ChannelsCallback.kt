/*
 * Gathers five zero-argument actions for the channels screen behind one Function0, picked by kind:
 * a view model factory for channel content, clearing the category filter, a readiness check,
 * whether more pages exist, and loading the next page.
 */
package app.ui

import android.util.Log
import com.veldevex.tube.data.model.ContentType
import com.veldevex.tube.ui.ChannelsFragmentNew

class ChannelsCallback(
    private val fragment: ChannelsFragmentNew,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return ContentViewModelFactory(fragment.contentService, ContentType.CHANNELS)
            }
            1 -> {
                Log.d("ChannelsFragmentNew", "Clearing category filter")
                fragment.filterManager.setCategory(null)
                return Unit
            }
            2 -> {
                // Ready only while the binding exists and the fragment is attached.
                return fragment.binding != null && fragment.isAdded
            }
            3 -> {
                return fragment.viewModel.canLoadMore()
            }
            else -> {
                fragment.viewModel.loadMore()
                return Unit
            }
        }
    }
}
