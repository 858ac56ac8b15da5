/*
 * Sends the user to the system accessibility settings. The screen closes on either of two signals:
 * the action_accessibility_service broadcast, received while the activity exists, or a check in
 * onResume when the user returns.
 */
package app.lockx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;

import app.lockx.R;
import app.lockx.service.AppAccessibilityService;

import core.app.base.ActivityLauncher;

/**
 * Asks for the accessibility service, and closes once the service runs.
 */
public class PermissionActivity extends ActivityLauncher implements View.OnClickListener {
    public BroadcastReceiver serviceReceiver;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_permission;
    }

    @Override
    public void initViews() {
        this.findViewById(R.id.btnPermission).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Any intent with this action finishes the screen, and its contents are not read.
        this.serviceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PermissionActivity.this.finish();
            }
        };
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        this.registerReceiver(this.serviceReceiver, new IntentFilter("action_accessibility_service"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onClick(View view) {
        this.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen when the service was enabled in settings, even if no broadcast has
        // arrived.
        if (AppAccessibilityService.isServiceEnabled(this)) {
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registration in initData; without it the receiver would outlive the
        // activity.
        this.unregisterReceiver(this.serviceReceiver);
    }
}
