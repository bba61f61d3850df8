/*
 * Binds an error_state view: bind checks four required children, throwing NullPointerException
 * with the first missing id's name, then keeps the body, headline and retry button plus the root
 * cast to ConstraintLayout. The icon is only checked. inflate inflates the layout with no parent
 * and passes the result to bind.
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

// ViewBinding for error_state.xml.
public final class ErrorStateBinding {

    /**
     * The root passed to bind, cast to ConstraintLayout; a different top-level class fails with
     * ClassCastException.
     */
    public final ConstraintLayout root;

    public final TextView errorBody;

    public final TextView errorHeadline;

    public final MaterialButton retryButton;

    /**
     * Stores its arguments unchecked; bind is the path that verifies them first.
     */
    public ErrorStateBinding(ConstraintLayout root,
                             TextView errorBody,
                             TextView errorHeadline,
                             MaterialButton retryButton) {
        this.root = root;
        this.errorBody = errorBody;
        this.errorHeadline = errorHeadline;
        this.retryButton = retryButton;
    }

    /**
     * Takes a view that already exists, so it can be used on an error_state tree that was inflated
     * some other way.
     */
    public static ErrorStateBinding bind(View root) {
        TextView errorBody = (TextView) ViewBindings.findChildViewById(root, R.id.errorBody);
        if (errorBody == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.errorBody));
        }
        TextView errorHeadline = (TextView) ViewBindings.findChildViewById(root, R.id.errorHeadline);
        if (errorHeadline == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.errorHeadline));
        }
        // errorIcon must exist and must be an ImageView, yet it is not handed to the constructor.
        ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.errorIcon);
        if (errorIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.errorIcon));
        }
        MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.retryButton);
        if (retryButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(R.id.retryButton));
        }
        return new ErrorStateBinding((ConstraintLayout) root,
                errorBody,
                errorHeadline,
                retryButton);
    }

    public static ErrorStateBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.error_state, null, false);
        return bind(root);
    }
}
