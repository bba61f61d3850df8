/*
 * Binds an already inflated empty_state view by checking four children, keeping only the body text
 * along with the root cast to ConstraintLayout. The action button, headline and icon must exist
 * but are not stored. inflate creates a detached copy of the layout and hands it to bind.
 */
package com.veldevex.tube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

// ViewBinding for empty_state.xml.
public final class EmptyStateBinding {

    public final ConstraintLayout root;

    public final TextView emptyBody;

    public EmptyStateBinding(ConstraintLayout root, TextView emptyBody) {
        this.root = root;
        this.emptyBody = emptyBody;
    }

    /**
     * Unlike the inflate-based bindings, this takes an existing view, so it can wrap an
     * empty_state tree that was inflated elsewhere.
     */
    public static EmptyStateBinding bind(View root) {
        // emptyActionButton is checked first, so it is the id named when several children are
        // missing.
        MaterialButton emptyActionButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.emptyActionButton);
        if (emptyActionButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.emptyActionButton));
        }
        TextView emptyBody = (TextView) ViewBindings.findChildViewById(root, R.id.emptyBody);
        if (emptyBody == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.emptyBody));
        }
        TextView emptyHeadline = (TextView) ViewBindings.findChildViewById(root, R.id.emptyHeadline);
        if (emptyHeadline == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.emptyHeadline));
        }
        ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.emptyIcon);
        if (emptyIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.emptyIcon));
        }
        // The cast to ConstraintLayout runs only after all four lookups succeed.
        return new EmptyStateBinding((ConstraintLayout) root, emptyBody);
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.empty_state, null, false);
        // bind performs every check, so inflate adds nothing beyond the detached inflation.
        return bind(root);
    }
}
