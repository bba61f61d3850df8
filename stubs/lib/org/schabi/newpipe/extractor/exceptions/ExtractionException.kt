// Stand-in for NewPipeExtractor's exceptions (see org/schabi/newpipe/extractor/NewPipe.kt).
package org.schabi.newpipe.extractor.exceptions

open class ExtractionException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}

/** The page does not exist (the stand-in server answered 404). */
class ContentNotAvailableException(message: String) : ExtractionException(message)
