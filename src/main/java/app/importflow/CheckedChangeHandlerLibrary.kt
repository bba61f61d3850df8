// Kind 1 of app.importflow.CheckedChangeHandler, moved here unchanged (a move keeps the lines); this
// file stays out of the build. It copies Material's Chip internal OnCheckedChangeListener, which
// updates the ChipGroup's CheckableGroup (obfuscated m8.e_2, m2.b_2) before the chip's own listener.
package app.importflow

import com.google.android.material.chip.Chip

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
