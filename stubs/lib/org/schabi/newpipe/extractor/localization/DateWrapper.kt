// Stand-in for NewPipeExtractor's DateWrapper (see org/schabi/newpipe/extractor/NewPipe.kt).
package org.schabi.newpipe.extractor.localization

import java.time.Instant

class DateWrapper(private val instant: Instant) : java.io.Serializable {
    fun instant(): Instant = instant
}
