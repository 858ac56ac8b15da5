/*
 * Shows the password settings screen with a toolbar. initViews places a LockSettingsFragment in
 * R.id.content and keeps it in a field so onActivityResult can reach it.
 */
package app.lockx.activity;

import android.content.Intent;

import app.lockx.R;
import app.lockx.settings.LockSettingsFragment;

import core.app.base.ActivityLauncher;

/**
 * Holds LockSettingsFragment. PasswordActivity is started from this activity, so its result comes
 * here first and is handed to the fragment.
 */
public class PasswordSettingActivivty extends ActivityLauncher {
    public LockSettingsFragment fragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        this.fragment = new LockSettingsFragment();
        this.getFragmentManager().beginTransaction().replace(R.id.content, this.fragment).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public String getTitleText() {
        return this.getString(R.string.password_settings);
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code and result is forwarded unfiltered. This relies on initViews having
        // already set the fragment field.
        this.fragment.onActivityResult(requestCode, resultCode, data);
    }
}
