/*
 * Inflates dialog_update_available, checks that six child ids exist with their expected widget
 * classes, and casts the root to MaterialCardView. The first missing id throws
 * NullPointerException with its resource name. The returned binding has no fields, so none of the
 * found views reach the caller through it.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

// ViewBinding for dialog_update_available.xml.
public final class DialogUpdateAvailableBinding {

    public static DialogUpdateAvailableBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and left detached; the root is a local and is not stored.
        View root = inflater.inflate(R.layout.dialog_update_available, null, false);
        // Ids in this layout carry an update_ prefix, so local names differ from the ids:
        // bodyMessage is update_body_message, installButton is update_btn_install, and so on.
        TextView bodyMessage = (TextView) ViewBindings.findChildViewById(root, R.id.update_body_message);
        if (bodyMessage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.update_body_message));
        }
        MaterialButton installButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.update_btn_install);
        if (installButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.update_btn_install));
        }
        MaterialButton laterButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.update_btn_later);
        if (laterButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.update_btn_later));
        }
        TextView fullChangelog = (TextView) ViewBindings.findChildViewById(root, R.id.update_full_changelog);
        if (fullChangelog == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.update_full_changelog));
        }
        // previousAttemptWarning is required like the rest, so a layout that hides it must still
        // include the view rather than omit it.
        TextView previousAttemptWarning = (TextView) ViewBindings.findChildViewById(root, R.id.update_previous_attempt_warning);
        if (previousAttemptWarning == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + root.getResources().getResourceName(R.id.update_previous_attempt_warning));
        }
        TextView versionLabel = (TextView) ViewBindings.findChildViewById(root, R.id.update_version_label);
        if (versionLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.update_version_label));
        }
        // The root view must be a MaterialCardView.
        MaterialCardView rootCard = (MaterialCardView) root;
        // Built with the default constructor, it stores neither the card root nor the six views.
        return new DialogUpdateAvailableBinding();
    }
}
