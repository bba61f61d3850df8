package app.approvals.ui

import android.text.Editable
import android.text.TextWatcher
import app.me.SearchFlowLambda

/** Reads the YouTube link typed into [sheet]'s URL field into its view model's parsed URL. */
class SubmitUrlWatcher(private val sheet: SubmitContentSheet) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Text that is not a YouTube link leaves no parsed URL, which keeps submitting disabled.
        val link = SearchFlowLambda.parseYouTubeLink(s?.toString()?.trim().orEmpty())
        sheet.viewModel._parsedUrl.value = link?.let { ParsedYouTubeUrl(YouTubeUrlType.valueOf(it.first.name), it.second) }
        sheet.updateSubmitEnabled()
    }
}
