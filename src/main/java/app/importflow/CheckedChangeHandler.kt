/*
 * Reacts to a compound button's checked change according to kind: 0 calls target as a no-argument
 * function, 2 syncs a player fragment's audio-only flag, and any other value shows or hides a
 * report fragment's extra text field. Target is cast to the type its kind expects, so a mismatched
 * pair throws ClassCastException on the first toggle.
 */
package app.importflow

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.player2.AudioOnlyToggled
import app.report.ReportFragment
import com.veldevex.tube.ui.player.PlayerFragment

/**
 * Checked-change listener shared by several screens; [kind] selects how [target] is handled. Kind 1,
 * a copy of Material Chip's internal checked listener, is kept out of the build in
 * CheckedChangeHandlerLibrary.kt.
 */
class CheckedChangeHandler(private val target: Any?, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (this.kind) {
            0 -> (this.target as Function0<*>)()
            2 -> {
                val target = this.target as PlayerFragment
                val playerViewModel = target.viewModel
                val uiState = playerViewModel.mutableUiState
                // Updating and emitting only on a real change means that setting the box to the
                // state already held sends no duplicate AudioOnlyToggled.
                if (uiState.value.audioOnly != isChecked) {
                    uiState.value = uiState.value.copy(audioOnly = isChecked)
                    playerViewModel.emitEvent(AudioOnlyToggled(isChecked))
                }
            }
            else -> {
                val target = this.target as ReportFragment
                val reportBinding = target.binding
                if (reportBinding != null) {
                    val layout = reportBinding.otherInputLayout
                    if (layout != null) {
                        // Starting the 200 ms transition before the visibility write animates both
                        // the field and the layout shift around it.
                        val autoTransition = AutoTransition().apply { duration = 200L }
                        TransitionManager.beginDelayedTransition(reportBinding.root as ViewGroup, autoTransition)
                        layout.visibility = if (isChecked) View.VISIBLE else View.GONE
                        // Unchecking also clears the typed text, re-reading the binding with its
                        // own null checks.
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
