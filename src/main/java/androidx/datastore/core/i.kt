package androidx.datastore.core

import app.download.impl.DownloadEntry
import app.download.impl.DownloadMetadata
import app.download.impl.DownloadRequest
import app.download.impl.DownloadStatus
import java.io.File

/**
 * Function object whose branch is chosen by a. b, c and d hold the values that branch needs.
 * Kinds 0-4 are library lambdas, kept out of the build in iLibrary.kt.
 */
class i(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (a) {
            in 0..4 -> error("i kind $a is a library lambda")
            else -> {
                val request = b as DownloadRequest
                val file = c as File
                val callback = d as DownloadMetadata?
                DownloadEntry(request, DownloadStatus.COMPLETED, 100, null, file.absolutePath, callback)
            }
        }
    }
}
