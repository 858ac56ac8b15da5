package app.lockx.service;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import app.lockx.applist.SessionHolder;
import app.lockx.applist.LockDatabase;
import app.lockx.applist.AppSettings;
import app.lock.LockTypeManager;
import app.lock.RelockMode;
import app.receiver.ScreenReceiver;

/**
 * Watches window changes to find the app in the foreground and shows the lock when a locked app
 * comes forward or the screen turns off.
 */
public class AppAccessibilityService extends AccessibilityService {
    public Context context;
    public PackageManager packageManager;
    public BroadcastReceiver screenOffReceiver;

    /**
     * Static entry point so the screen-off receiver can hand intents to this service.
     */
    public static void forwardIntent(AppAccessibilityService appAccessibilityService, Intent intent) {
        appAccessibilityService.handleIntent(intent);
    }

    /**
     * Looks for this service's flattened component name in the colon-separated enabled list. A
     * missing setting throws, which is treated as disabled.
     */
    public static boolean isServiceEnabled(Context context) {
        String str = context.getPackageName() + "/" + AppAccessibilityService.class.getCanonicalName();
        ContentResolver contentResolver = context.getContentResolver();
        try {
            if (Settings.Secure.getInt(contentResolver, "accessibility_enabled") == 1) {
                String string = Settings.Secure.getString(contentResolver, "enabled_accessibility_services");
                if (string != null) {
                    TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
                    simpleStringSplitter.setString(string);
                    do {
                        if (!simpleStringSplitter.hasNext()) {
                            return false;
                        }
                    } while (!simpleStringSplitter.next().equalsIgnoreCase(str));
                    return true;
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }

    public final void handleIntent(Intent intent) {
        // Only screen-off is handled. With the SCREENOFF relock mode the next locked app will
        // prompt again.
        if (intent.getAction().equals("android.intent.action.SCREEN_OFF") && AppSettings.getInstance().isLockXEnabled()) {
            if (AppSettings.getInstance().getReLockDelay() == RelockMode.SCREENOFF) {
                LockTypeManager.getInstance().passwordEnabled = true;
            }
            String str = SessionHolder.getInstance().pendingValue;
            // A locked app still in front when the screen goes off is locked at once, except
            // installer screens.
            if (!TextUtils.isEmpty(str) && LockDatabase.getInstance(this.context).hasPackage(str) && !isPackageInstaller(str)) {
                LockTypeManager.getInstance().launchPasswordCheckFromContext(this.context, str);
            }
        }
    }

    public boolean isDefaultLauncher(String str) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // Resolves the current HOME activity each time, so a change of default launcher is picked
        // up.
        return str.equals(this.packageManager.resolveActivity(intent, 65536).activityInfo.packageName);
    }

    public final boolean isPackageInstaller(String str) {
        return "com.android.packageinstaller".equals(str) || "com.google.android.packageinstaller".equals(str);
    }

    public boolean isPermissionActivity(String str) {
        return str.indexOf("permission") != -1;
    }

    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        if (AppSettings.getInstance().isLockXEnabled() && accessibilityEvent != null) {
            try {
                if (accessibilityEvent.getPackageName() != null) {
                    String str = null;
                    String charSequence = accessibilityEvent.getPackageName() != null ? accessibilityEvent.getPackageName().toString() : null;
                    if (accessibilityEvent.getClassName() != null) {
                        str = accessibilityEvent.getClassName().toString();
                    }
                    // Events from this app's own lock screen, and repeated events from the package
                    // already in front, are ignored. This stops the lock screen from re-triggering
                    // itself.
                    if (!TextUtils.isEmpty(charSequence) && !"app.lockx".equals(charSequence) && !charSequence.equals(SessionHolder.getInstance().pendingValue)) {
                        ActivityInfo activityInfo;
                        if (isDefaultLauncher(charSequence)) {
                            // Reaching the launcher clears the foreground package so the next app
                            // launch counts as new. An installer in progress is kept so its flow
                            // is not interrupted.
                            if (!isPackageInstaller(SessionHolder.getInstance().pendingValue)) {
                                SessionHolder.getInstance().pendingValue = null;
                            }
                            if (AppSettings.getInstance().getReLockDelay() == RelockMode.HOMESCREEN) {
                                LockTypeManager.getInstance().passwordEnabled = true;
                            }
                        } else {
                            // The class name may name a view or dialog rather than an activity.
                            // Such events are dropped when getActivityInfo fails, so the
                            // foreground package changes only for real activities.
                            ComponentName componentName = new ComponentName(charSequence, str);
                            try {
                                activityInfo = getPackageManager().getActivityInfo(componentName, 0);
                            } catch (PackageManager.NameNotFoundException unused) {
                                activityInfo = null;
                            }
                            if (activityInfo != null) {
                                SessionHolder.getInstance().pendingValue = charSequence;
                                // Locks only while passwordEnabled is set by a relock trigger and the
                                // package is on the lock list.
                                if (LockTypeManager.getInstance().passwordEnabled && LockDatabase.getInstance(this.context).hasPackage(charSequence)) {
                                    if (isPackageInstaller(charSequence)) {
                                        // Installer screens are locked unless they show a permission or staging step
                                        if (!isPermissionActivity(str)) {
                                            // Staging and cleanup screens of the installer are let
                                            // through so an install is not blocked midway.
                                            String str2 = "InstallStaging";
                                            if (str.indexOf(str2) == -1 && str.indexOf("DeleteStagedFileOnResult") == -1) {
                                                LockTypeManager.getInstance().launchPasswordCheckFromContext(this.context, charSequence);
                                            }
                                        }
                                    } else {
                                        LockTypeManager.getInstance().launchPasswordCheckFromContext(this.context, charSequence);
                                    }
                                }
                            }
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(SessionHolder.getInstance().pendingValue);
                        stringBuilder.append("-");
                        stringBuilder.append(charSequence);
                        stringBuilder.append(" ");
                        stringBuilder.append(str);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        this.screenOffReceiver = new ScreenReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(this.screenOffReceiver, intentFilter);
        // Announces that the service is running, so other parts of the app can react once it is
        // enabled.
        sendBroadcast(new Intent("action_accessibility_service"));
    }

    public void onDestroy() {
        unregisterReceiver(this.screenOffReceiver);
        super.onDestroy();
    }

    public void onInterrupt() {
    }
}
