/*
 * Shows the stack trace text that the application's crash handler put in the launching intent
 * under "extra_crash_data".
 */
package app.lockx.activity;

import android.widget.TextView;

import app.lockx.R;

import core.app.base.ActivityLauncher;

public class CrashActivity extends ActivityLauncher {
    public TextView crashText;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_crash;
    }

    @Override
    public void initData() {
        // Relies on initViews having run first to set crashText; a missing extra shows empty text.
        this.crashText.setText(this.getIntent().getStringExtra("extra_crash_data"));
    }

    @Override
    public void initViews() {
        this.crashText = this.findViewById(R.id.tvCrash);
    }
}
