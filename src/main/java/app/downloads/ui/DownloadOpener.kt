package app.downloads.ui

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.download.impl.DownloadEntry
import com.veldevex.tube.play.R
import java.io.File

/**
 * Opens a finished download in a player app through the app's file provider
 * ("<package>.fileprovider"); a missing path or file, or no app to play it, shows a toast.
 */
fun openDownload(fragment: Fragment, entry: DownloadEntry) {
    val context = fragment.requireContext()
    val filePath = entry.filePath
    // Without a path there is nothing to open, so the user only gets a toast.
    if (filePath == null) {
        Log.e("DownloadsFragment", "No filePath in entry")
        Toast.makeText(context, R.string.downloads_no_file, Toast.LENGTH_SHORT).show()
        return
    }
    val file = File(filePath)
    // The file is checked before a content URI is built, so a deleted download reports its file
    // name instead of failing later.
    if (!file.exists()) {
        Log.e("DownloadsFragment", "File does not exist: $filePath")
        Toast.makeText(context, fragment.getString(R.string.downloads_file_not_found, file.name), Toast.LENGTH_SHORT).show()
        return
    }
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    // The wildcard subtype lets any audio or video player match.
    val type = if (entry.request.isAudioOnly) "audio/*" else "video/*"
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, type)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // An empty list means no app can handle the intent, so startActivity is skipped rather than
    // left to throw.
    if (context.packageManager.queryIntentActivities(intent, 0).isEmpty()) {
        Log.e("DownloadsFragment", "No apps found to handle video")
        Toast.makeText(context, R.string.downloads_no_player, Toast.LENGTH_SHORT).show()
        return
    }
    try {
        fragment.startActivity(intent)
    } catch (e: Exception) {
        Log.e("DownloadsFragment", "Failed to start activity", e)
        // localizedMessage can be null, so a generic string fills the toast.
        val safeMessage = e.localizedMessage ?: fragment.getString(R.string.error_unknown)
        Toast.makeText(context, fragment.getString(R.string.downloads_open_error, safeMessage), Toast.LENGTH_LONG).show()
    }
}
