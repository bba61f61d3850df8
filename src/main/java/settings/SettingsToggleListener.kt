/*
 * Turns a switch change into a background settings write, launching toggleSettingBlock with the
 * new checked state. Each mode maps to a setting index: mode 0 to 1, mode 1 to 2, and any other
 * mode to 0.
 */
package settings

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.veldevex.tube.ui.settings.SettingsFragment
import kotlinx.coroutines.launch

class SettingsToggleListener(
    private val fragment: SettingsFragment,
    private val mode: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // Launched in the view lifecycle scope, so a pending write is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = toggleSettingBlock(fragment, isChecked, 1))
            }

            1 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = toggleSettingBlock(fragment, isChecked, 2))
            }

            else -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = toggleSettingBlock(fragment, isChecked, 0))
            }
        }
    }
}
