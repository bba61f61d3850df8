/*
 * Ignores its input and returns a new DownloadEntry built from the stored queue, listener and
 * index, with nulls otherwise.
 */
package app.download.impl

internal class ItemStateMapper(
    private val queue: ContentIdle,
    private val listener: ContentLoading,
    private val index: Int,
) : (DownloadEntry) -> DownloadEntry {

    override fun invoke(it: DownloadEntry): DownloadEntry {
        return DownloadEntry(queue, listener, index, null, null, null)
    }
}
