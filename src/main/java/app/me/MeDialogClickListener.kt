package app.me

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.me.MeFragment
import kotlinx.coroutines.launch

/**
 * DialogInterface click listener for [MeFragment]: either opens the
 * YouTube import screen or signs out, depending on [action].
 */
class MeDialogClickListener(
    private val fragment: MeFragment,
    /** 0 = import from YouTube, anything else = sign out */
    private val action: Int,
) : DialogInterface.OnClickListener {

    /**
     * which is ignored, and action alone decides the behaviour.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> { // "Import from YouTube"
                val dest = fragment.findNavController().currentDestination
                // Navigates only from meFragment, because navigating with an action the current
                // destination lacks throws, for example after a repeated tap.
                if (dest?.id == R.id.meFragment) {
                    fragment.findNavController()
                        .navigate(R.id.action_me_to_importFromYouTube)
                }
            }

            else -> { // "Sign out"
                // Uses the view lifecycle scope, so sign-out is cancelled if the fragment's view
                // is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.signOutScope()
                }
            }
        }
    }
}
