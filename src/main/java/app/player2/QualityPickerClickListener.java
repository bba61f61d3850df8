/*
 * Dialog click handler that turns the chosen row index into a fragment result under the key
 * download_quality_request. The result carries a target height and an audio-only flag, and the
 * dialog is then dismissed.
 */
package app.player2;

import android.content.DialogInterface;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class QualityPickerClickListener implements DialogInterface.OnClickListener {
    public final DownloadQualityDialogFragment callback;
    public final ArrayList qualities;
    public final boolean[] audioOnlyFlags;

    public QualityPickerClickListener(ArrayList qualities, boolean[] audioOnlyFlags, DownloadQualityDialogFragment downloadQualityDialogFragment) {
        this.qualities = qualities;
        this.audioOnlyFlags = audioOnlyFlags;
        this.callback = downloadQualityDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        ArrayList arrayList = this.qualities;

        // An index past the list yields null, and a stored -1 is treated the same way; both end up
        // sent as target_height -1.
        Integer height = (Integer) CollectionsKt.getOrNull(arrayList, i);
        if (height == null || height.intValue() == -1) {
            height = null;
        }
        boolean[] flags = this.audioOnlyFlags;
        // The flag array is bounds-checked separately from the list. Example: with qualities
        // [1080, 720, -1] and flags [false, false, true], row 2 sends -1 and true, while row 5
        // sends -1 and false.
        boolean audioOnly = i >= 0 && i < flags.length ? flags[i] : false;

        FragmentKt.setFragmentResult(this.callback, "download_quality_request", BundleKt.bundleOf(new Pair("target_height", Integer.valueOf(height != null ? height.intValue() : -1)), new Pair("is_audio_only", Boolean.valueOf(audioOnly))));
        dialog.dismiss();
    }
}
