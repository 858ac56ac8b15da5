package app.callback;

import android.app.ProgressDialog;

import app.lockx.R;
import app.lockx.activity.ResetPasswordActivity;
import app.util.MailgunClient;

/**
 * The reset screen and the progress dialog that MailgunClient.SendEmailTask shows while it sends.
 */
public class ResetEmailCallback implements MailgunClient.SendCallback {
    public ProgressDialog dialog;
    public ResetPasswordActivity activity;

    public ResetEmailCallback(ResetPasswordActivity activity) {
        this.activity = activity;
        // The message is set once here. The dialog is only built; nothing in this constructor
        // shows it.
        this.dialog = new ProgressDialog(activity);
        this.dialog.setMessage(activity.getString(R.string.sending));
    }
}
