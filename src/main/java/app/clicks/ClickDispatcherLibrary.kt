// Actions 1 and 6 of app.clicks.ClickDispatcher, moved here unchanged (a move keeps the lines);
// this file stays out of the build. Action 1 copies mediarouter's MediaRouteChooserDialog dismiss
// button, action 6 Material's MaterialDatePicker input-mode toggle.
package app.clicks

            /** Dismiss the media route dialog. */
            1 -> (target as androidx.mediarouter.app.e_2).dismiss()

            /** Toggle date/time input mode in the calendar. */
            6 -> {
                val picker = target as com.google.android.material.datepicker.r_2
                picker.X.setEnabled(picker.q().a != null)
                picker.V.toggle()
                // Flips K between 1 and 0; any value other than 1 becomes 1.
                picker.K = if (picker.K != 1) 1 else 0
                picker.w(picker.V)
                picker.u()
            }

