/*
 * Collects PasswordUiState values and mirrors them onto the password edit fragment. Saving
 * disables the submit button and shows the progress bar, and the one error value is routed to the
 * field it concerns. Each of the three input layouts gets a message only for its own error and
 * null otherwise, so at most one field shows an error at a time and a new state always clears
 * stale ones. NETWORK and UNKNOWN instead reveal a shared network message.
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

public final class PasswordFormUiUpdater implements FlowCollector {
    public final TextInputLayout currentPasswordInput;
    public final TextInputLayout confirmPasswordInput;

    public final TextInputLayout newPasswordInput;
    public final TextView networkErrorView;

    public final PasswordEditFragment fragment;
    public final MaterialButton submitButton;
    public final ProgressBar progressBar;

    public PasswordFormUiUpdater(MaterialButton submitButton, ProgressBar progressBar, TextInputLayout currentPasswordInput, PasswordEditFragment fragment,
       TextInputLayout newPasswordInput, TextInputLayout confirmPasswordInput, TextView networkErrorView) {
       this.submitButton = submitButton;
       this.progressBar = progressBar;
       this.currentPasswordInput = currentPasswordInput;
       this.fragment = fragment;
       this.newPasswordInput = newPasswordInput;
       this.confirmPasswordInput = confirmPasswordInput;
       this.networkErrorView = networkErrorView;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
       PasswordUiState state = (PasswordUiState)value;
       boolean saving = state.saving;
       FavoriteVideoCallback error = state.error;
       MaterialButton button = this.submitButton;
       button.setEnabled(!saving);
       // 0 is View.VISIBLE and 8 is View.GONE.
       int visibility;
       if (state.saving) {
          visibility = 0;
       } else {
          visibility = 8;
       }

       this.progressBar.setVisibility(visibility);
       CharSequence message;
       // WRONG_PASSWORD belongs to the current-password field, WEAK_PASSWORD to the new one, and
       // PASSWORD_MISMATCH to the confirmation.
       if (error == FavoriteVideoCallback.WRONG_PASSWORD) {
          message = this.fragment.getString(R.string.edit_password_wrong_current);
       } else {
          message = null;
       }

       this.currentPasswordInput.setError(message);
       if (error == FavoriteVideoCallback.WEAK_PASSWORD) {
          message = this.fragment.getString(R.string.edit_password_weak);
       } else {
          message = null;
       }

       this.newPasswordInput.setError(message);
       if (error == FavoriteVideoCallback.PASSWORD_MISMATCH) {
          message = this.fragment.getString(R.string.edit_password_mismatch);
       } else {
          message = null;
       }

       this.confirmPasswordInput.setError(message);
       // Any other value, including null, hides the text view, so it disappears once the error
       // changes.
       if (error != FavoriteVideoCallback.NETWORK && error != FavoriteVideoCallback.UNKNOWN) {
          this.networkErrorView.setVisibility(8);
       } else {
          this.networkErrorView.setVisibility(0);
          this.networkErrorView.setText(R.string.profile_error_network);
       }

       // Completes at once without suspending; the continuation is left unused.
       return Unit.INSTANCE;
    }
}
