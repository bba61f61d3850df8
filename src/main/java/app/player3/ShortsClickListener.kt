/*
 * Handles clicks on the Shorts player screen. Kind 0 navigates back by popping the fragment's back
 * stack, and any other kind opens the overflow popup menu anchored to the clicked view.
 */
package app.player3

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment

/** Shared click listener for the ShortsPlayerFragment, selected by [kind]. */
class ShortsClickListener(
    val fragment: ShortsPlayerFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.findNavController().popBackStack()
            else -> {
                val b = fragment
                val context = b.requireContext()
                val popup = PopupMenu(context, v, Gravity.END)
                popup.menuInflater.inflate(R.menu.menu_shorts_kebab, popup.menu)
                popup.setForceShowIcon(true)
                // Menu item clicks go to the result listener's onMenuItemClick, which handles the
                // quality and report items.
                popup.setOnMenuItemClickListener(ShortsResultListener(b, 0))
                popup.show()
            }
        }
    }
}
