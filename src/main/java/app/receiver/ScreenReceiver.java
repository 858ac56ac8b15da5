/*
 * Broadcast receiver bound to one accessibility service instance that hands every received intent
 * to that service's static forwardIntent.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.lockx.service.AppAccessibilityService;

public class ScreenReceiver extends BroadcastReceiver {
    public final AppAccessibilityService service;

    public ScreenReceiver(AppAccessibilityService context) {
        this.service = context;
    }

    /**
     * Which intents arrive depends on the filter used when this receiver is registered.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        AppAccessibilityService.forwardIntent(service, intent);
    }
}
