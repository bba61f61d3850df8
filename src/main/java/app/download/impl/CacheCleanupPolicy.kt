package app.download.impl

import java.io.File

/** Removes what a download leaves behind when it does not finish: its partial files. */
class CacheCleanupPolicy {
    fun partFile(directory: File, downloadId: String, suffix: String): File = File(directory, "$downloadId.$suffix.part")

    fun deletePartialFiles(directory: File, downloadId: String) {
        directory.listFiles { f -> f.name.startsWith("$downloadId.") && f.name.endsWith(".part") }
            ?.forEach { it.delete() }
    }
}
