package com.veldevex.tube.data.extractor

/** The [Priority] of the extractor work running on the current thread; null = the caller's default. */
object NewPipePriorityContext {
    @JvmField
    val current: ThreadLocal<Priority?> = ThreadLocal()
}
