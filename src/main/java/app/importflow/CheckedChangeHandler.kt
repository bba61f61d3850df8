package app.importflow

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.player2.AudioOnlyToggled
import app.report.ReportFragment
import com.veldevex.tube.ui.player.PlayerFragment
import com.google.android.material.chip.Chip

/** Checked-change listener shared by several screens; [kind] selects how [target] is handled. */
class CheckedChangeHandler(private val target: Any?, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * kind picks the cast applied to target, so a mismatched pair throws ClassCastException on the
     * first toggle.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (this.kind) {
            0 -> (this.target as Function0<*>)()
            1 -> {
                val chip = this.target as Chip
                // The internal listener's group is updated first, then the chip's own listener in
                // chip.q is called.
                val internalListener = chip.r
                if (internalListener != null) {
                    val group = (internalListener as m8.e_2).b as m2.b_2
                    if (if (isChecked) group.a(chip) else group.e(chip, group.b)) { group.d() }
                }
                val onCheckedChangeListener = chip.q
                onCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }
            2 -> {
                val target = this.target as PlayerFragment
                val playerViewModel = target.viewModel
                val uiState = playerViewModel.uiState
                // The guard skips the copy and the AudioOnlyToggled event when the state already
                // matches, so a repeated value sends no duplicate event.
                if (uiState.value.audioOnly != isChecked) {
                    uiState.value = uiState.value.copy(audioOnly = isChecked)
                    playerViewModel.onEvent(AudioOnlyToggled(isChecked))
                }
            }
            else -> {
                val target = this.target as ReportFragment
                val reportBinding = target.binding
                if (reportBinding != null) {
                    val layout = reportBinding.otherInputLayout
                    if (layout != null) {
                        // The transition must start before the visibility change so that the 200
                        // ms animation covers it.
                        val autoTransition = AutoTransition().apply { duration = 200L }
                        TransitionManager.beginDelayedTransition(reportBinding.root as ViewGroup, autoTransition)
                        layout.visibility = if (isChecked) View.VISIBLE else View.GONE
                        // Unchecking clears the hidden field, so earlier input is not kept behind
                        // the collapsed layout.
                        if (!isChecked) {
                            val reportBinding2 = target.binding
                            if (reportBinding2 != null) {
                                val textField = reportBinding2.otherEditText
                                if (textField != null) { textField.text?.clear() }
                            }
                        }
                    }
                }
            }
        }
    }
}
