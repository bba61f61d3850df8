/*
 * Handles taps on the channel detail screen, with index choosing the action: 0 navigates up, 1
 * reloads channel info, and any other index toggles the subscription. The toggle runs in the
 * view's lifecycle scope, calling subscribeOrUnsubscribe and then onSubscribeLimitResult.
 */
package app.playlist

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import kotlinx.coroutines.launch

class ChannelClickListener(val fragment: ChannelDetailFragment, val index: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                fragment.findNavController().navigateUp()
            }

            1 -> {
                fragment.viewModel.loadChannelInfo(true)
            }

            else -> {
                val header = fragment.channelHeader ?: return
                if (!ChannelDetailFragment.isValidChannelId(header.id)) {
                    Log.w(
                        "ChannelDetailFragment",
                        "Refusing subscribe: malformed channelId='${header.id}'",
                    )
                    return
                }
                // Read before launching, so the action follows the state shown at tap time.
                val unsubscribe = fragment.isSubscribed
                // Disabled so further taps are ignored while the request runs;
                // onSubscribeLimitResult turns it back on.
                fragment.binding?.subscribeButton?.isEnabled = false
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val result = subscribeOrUnsubscribe(unsubscribe, fragment, header)
                    onSubscribeLimitResult(result, fragment, header, unsubscribe)
                }
            }
        }
    }

}
