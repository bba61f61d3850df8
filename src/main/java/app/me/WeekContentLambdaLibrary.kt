// The branch of app.me.WeekContentLambda for kinds other than 0, moved here unchanged (a move keeps
// the lines); this file stays out of the build. It copies WorkManager 2.10's
// WorkConstraintsTracker combine of constraint states (the first state that is not ConstraintsMet).
package app.me

import app.network.ContentTypeHolder

            else -> {
                val holders = items as Array<ContentTypeHolder>
                // The first non-Default holder wins; an all-Default or empty array emits Default.
                val merged = holders.firstOrNull { it != ContentTypeHolder.Default } ?: ContentTypeHolder.Default
                collector.emit(merged)
            }
