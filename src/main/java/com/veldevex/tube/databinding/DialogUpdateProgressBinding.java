/*
 * Inflates dialog_update_progress, requires a LinearProgressIndicator and a TextView under update_
 * ids, and casts the root to LinearLayout; a missing id throws NullPointerException, and the
 * binding returned holds no fields.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBindings;

// ViewBinding for dialog_update_progress.xml.
public final class DialogUpdateProgressBinding {

    public static DialogUpdateProgressBinding inflate(LayoutInflater inflater) {
        // Inflated detached, with no parent.
        View root = inflater.inflate(R.layout.dialog_update_progress, null, false);
        // A plain ProgressBar with this id fails the cast, since LinearProgressIndicator is the
        // Material class expected.
        LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(root, R.id.update_progress_bar);
        if (progressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.update_progress_bar));
        }
        TextView progressLabel = (TextView) ViewBindings.findChildViewById(root, R.id.update_progress_label);
        if (progressLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.update_progress_label));
        }
        // The root view must be a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) root;
        // Nothing from the lookups is stored in the returned instance.
        return new DialogUpdateProgressBinding();
    }
}
