// The branch of app.me.SearchFlowLambda for kinds other than 0, 1 and 2, moved here unchanged (a
// move keeps the lines); this file stays out of the build. It copies a paging library flow step
// (a Generation's snapshot into a PagingPayload through app.paging/app.flow copies).
package app.me

import app.flow.BufferedEvents
import app.paging.Generation
import app.paging.PagingPayload

            else -> {
                val snapshot = (value as Generation).snapshot
                BufferedEvents(2, null, 2)
                collector.emit(PagingPayload())
            }
