/*
 * Lets the user set a new password after proving access to the saved e-mail address. btnSend
 * creates a six-digit code, keeps it in code and mails it. btnVerify compares the typed text with
 * that code and, on a match, starts password setup for the saved lock mode. The screen closes only
 * when that setup comes back with RESULT_OK.
 */
package app.lockx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.ResetEmailCallback;
import app.lock.LockTypeManager;
import app.lockx.R;
import app.lockx.applist.AppSettings;
import app.util.MailgunClient;

import core.app.base.ActivityLauncher;

import java.security.SecureRandom;

/**
 * Sends a fresh code to the saved e-mail; the right code lets the user set a new password.
 */
public class ResetPasswordActivity extends ActivityLauncher implements View.OnClickListener {
    public String code;
    public EditText codeInput;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initViews() {
        this.codeInput = this.findViewById(R.id.eCode);
        this.findViewById(R.id.btnSend).setOnClickListener(this);
        this.findViewById(R.id.btnVerify).setOnClickListener(this);
    }

    @Override
    public void initData() {
        String email = AppSettings.getInstance().getEmail();
        TextView info = this.findViewById(R.id.tvResetInfo);
        // TextUtils.isEmpty treats both null and an empty string as an unset address.
        if (TextUtils.isEmpty(email)) {
            info.setText(R.string.msg_set_email_first);
        } else {
            info.setText(this.getString(R.string.reset_info, email));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSend) {
            if (TextUtils.isEmpty(AppSettings.getInstance().getEmail())) {
                Toast.makeText(this, R.string.msg_set_email_first, Toast.LENGTH_LONG).show();
                return;
            }
            // nextInt(1000000) gives a value from 0 to 999999, and %06d pads it, so 4217 becomes
            // 004217 and every code has six digits.
            this.code = String.format("%06d", new SecureRandom().nextInt(1000000));
            // SendEmailTask is an inner class, so it is created from a MailgunClient instance. The
            // body format receives the code as its argument.
            new MailgunClient().new SendEmailTask(this.getString(R.string.reset_subject),
                    this.getString(R.string.reset_body, this.code), new ResetEmailCallback(this)).execute();
        } else if (this.code != null && this.code.equals(this.codeInput.getText().toString())) {
            // No new code is made here, so the same code keeps matching until another send
            // replaces it.
            LockTypeManager.getInstance().setupPassword(this, AppSettings.getInstance().getLockMode());
        } else {
            Toast.makeText(this, R.string.msg_wrong_code, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by PasswordActivity's setup starters. A cancelled setup
        // leaves this screen open for another try.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            this.finish();
        }
    }
}
