/*
 * Click listener bound to the player layout. Action 0 shows or hides the description and turns its
 * arrow by 180 degrees. Any other action inverts the checked state of the audio-only toggle.
 */
package app.player2

import android.view.View
import com.veldevex.tube.databinding.FragmentPlayerBinding

public class ViewToggleListener(private val binding: FragmentPlayerBinding, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val expanded = binding.videoDescription.visibility == View.VISIBLE
                binding.videoDescription.visibility = if (expanded) View.GONE else View.VISIBLE
                binding.descriptionArrow.rotation = if (expanded) 0f else 180f
            }
            else -> binding.audioOnlyToggle.isChecked = !binding.audioOnlyToggle.isChecked
        }
    }
}
