/*
 * Collects EmailUiState values and writes each one onto the email edit sheet's views. The saving
 * flag drives the submit button and progress bar, and the single error value picks which input, if
 * any, shows a message. Every emit sets every view, so a null error clears all messages and hides
 * the network text.
 */
package app.account;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldevex.tube.play.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import db.Unit;

import fc.FlowCollector;

import hb.Continuation2;

public final class EmailFormUiUpdater implements FlowCollector {
    public final MaterialButton submitButton;
    public final ProgressBar progressBar;
    public final TextInputLayout emailInput;
    public final EditEmailSheet fragment;
    public final TextInputLayout emailErrorInput;
    public final TextView networkErrorView;

    public EmailFormUiUpdater(MaterialButton submitButton, ProgressBar progressBar, TextInputLayout emailInput, EditEmailSheet fragment, TextInputLayout emailErrorInput, TextView networkErrorView) {
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.emailInput = emailInput;
        this.fragment = fragment;
        this.emailErrorInput = emailErrorInput;
        this.networkErrorView = networkErrorView;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        EmailUiState state = (EmailUiState)value;
        boolean saving = state.saving;
        EmailError error = state.error;
        this.submitButton.setEnabled(!saving);
        // 0 and 8 are View.VISIBLE and View.GONE, so the bar only takes space while saving.
        int visibility;
        if (state.saving) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        this.progressBar.setVisibility(visibility);
        String message;
        if (error == EmailError.WRONG_PASSWORD) {
            message = this.fragment.getString(R.string.edit_email_wrong_password);
        } else {
            message = null;
        }

        // Despite its name, emailInput only ever shows the wrong-password message; any other error
        // clears it.
        this.emailInput.setError(message);
        if (error != null) {
            // Through EmailErrorMappings, ordinal 0 shows the invalid message and ordinal 2 the
            // in-use message. Ordinal 1 and any ordinal past 2 map to 0 and clear this field.
            switch (EmailErrorMappings.$EnumSwitchMapping$0[error.ordinal()]) {
                case 1:
                    message = this.fragment.getString(R.string.edit_email_invalid);
                    break;
                case 2:
                    message = this.fragment.getString(R.string.edit_email_in_use);
                    break;
                default:
                    message = null;
            }
        } else {
            message = null;
        }

        this.emailErrorInput.setError(message);
        // NETWORK and UNKNOWN share one generic network message, shown in a separate text view.
        if (error != EmailError.NETWORK && error != EmailError.UNKNOWN) {
            this.networkErrorView.setVisibility(8);
        } else {
            this.networkErrorView.setVisibility(0);
            this.networkErrorView.setText(R.string.profile_error_network);
        }

        // Returns at once without suspending; the continuation is never used.
        return Unit.INSTANCE;
    }
}
