/*
 * Accessibility service that tracks which app is in the foreground and starts a password check
 * when a locked app comes up. onAccessibilityEvent records the foreground package from window
 * events and clears it on return to the home launcher. It also re-arms the lock through
 * LockTypeManager.passwordEnabled according to the relock mode. A screen-off receiver registered
 * in onCreate feeds handleIntent, which re-arms on screen off and relocks the app still in front.
 * SessionHolder.foregroundPackage is the state shared by both paths.
 */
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

public class AppAccessibilityService extends AccessibilityService {
    public Context context;
    public PackageManager packageManager;
    public BroadcastReceiver screenOffReceiver;

    /**
     * Static entry that hands an intent to the given instance's handleIntent.
     */
    public static void forwardIntent(AppAccessibilityService appAccessibilityService, Intent intent) {
        appAccessibilityService.handleIntent(intent);
    }

    /**
     * Reads the system accessibility settings: the master switch must be 1, and the
     * colon-separated enabled list must contain package/canonical-class-name, compared ignoring
     * case. A missing setting makes getInt throw, and the catch turns that into false.
     */
    public static boolean isServiceEnabled(Context context) {
        String serviceName = context.getPackageName() + "/" + AppAccessibilityService.class.getCanonicalName();
        ContentResolver contentResolver = context.getContentResolver();
        try {
            if (Settings.Secure.getInt(contentResolver, "accessibility_enabled") == 1) {
                String enabledServices = Settings.Secure.getString(contentResolver, "enabled_accessibility_services");
                if (enabledServices != null) {
                    TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                    splitter.setString(enabledServices);
                    // Walks the entries until one matches; running out of entries returns false.
                    do {
                        if (!splitter.hasNext()) {
                            return false;
                        }
                    } while (!splitter.next().equalsIgnoreCase(serviceName));
                    return true;
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }

    public final void handleIntent(Intent intent) {
        // Launches the check for the remembered app whether or not passwordEnabled is set, so an
        // app left open is locked on screen off; installer packages are excluded.
        if (intent.getAction().equals("android.intent.action.SCREEN_OFF") && AppSettings.getInstance().isLockXEnabled()) {
            if (AppSettings.getInstance().getReLockDelay() == RelockMode.SCREENOFF) {
                LockTypeManager.getInstance().passwordEnabled = true;
            }
            String packageName = SessionHolder.getInstance().foregroundPackage;
            if (!TextUtils.isEmpty(packageName) && LockDatabase.getInstance(this.context).hasPackage(packageName) && !isPackageInstaller(packageName)) {
                LockTypeManager.getInstance().launchPasswordCheckFromContext(this.context, packageName);
            }
        }
    }

    /**
     * Resolves the activity that would answer a HOME intent and compares its package, so the
     * result follows whichever launcher is currently the default.
     */
    public boolean isDefaultLauncher(String packageName) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        return packageName.equals(this.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName);
    }

    public final boolean isPackageInstaller(String packageName) {
        return "com.android.packageinstaller".equals(packageName) || "com.google.android.packageinstaller".equals(packageName);
    }

    /**
     * Case-sensitive substring test on the activity class name.
     */
    public boolean isPermissionActivity(String className) {
        return className.indexOf("permission") != -1;
    }

    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (AppSettings.getInstance().isLockXEnabled() && event != null) {
            try {
                if (event.getPackageName() != null) {
                    String className = null;
                    String packageName = event.getPackageName() != null ? event.getPackageName().toString() : null;
                    if (event.getClassName() != null) {
                        className = event.getClassName().toString();
                    }
                    // Skips this app's own windows and repeated events from the app already
                    // recorded as foreground, so a check is launched once per switch into an app.
                    if (!TextUtils.isEmpty(packageName) && !"app.lockx".equals(packageName) && !packageName.equals(SessionHolder.getInstance().foregroundPackage)) {
                        ActivityInfo activityInfo;
                        if (isDefaultLauncher(packageName)) {
                            // The record is kept when it names an installer. Otherwise it is
                            // cleared, so reopening the same app counts as a new switch.
                            if (!isPackageInstaller(SessionHolder.getInstance().foregroundPackage)) {
                                SessionHolder.getInstance().foregroundPackage = null;
                            }
                            if (AppSettings.getInstance().getReLockDelay() == RelockMode.HOMESCREEN) {
                                LockTypeManager.getInstance().passwordEnabled = true;
                            }
                        } else {
                            // Only events whose class resolves to an activity of that package
                            // update the foreground record; other class names throw
                            // NameNotFoundException and are ignored.
                            ComponentName componentName = new ComponentName(packageName, className);
                            try {
                                activityInfo = getPackageManager().getActivityInfo(componentName, 0);
                            } catch (PackageManager.NameNotFoundException unused) {
                                activityInfo = null;
                            }
                            if (activityInfo != null) {
                                SessionHolder.getInstance().foregroundPackage = packageName;
                                // Locks only while passwordEnabled is set by a relock trigger and the
                                // package is on the lock list.
                                if (LockTypeManager.getInstance().passwordEnabled && LockDatabase.getInstance(this.context).hasPackage(packageName)) {
                                    if (isPackageInstaller(packageName)) {
                                        // Installer screens are locked unless they show a permission or staging step
                                        if (!isPermissionActivity(className)) {
                                            if (className.indexOf("InstallStaging") == -1 && className.indexOf("DeleteStagedFileOnResult") == -1) {
                                                LockTypeManager.getInstance().launchPasswordCheckFromContext(this.context, packageName);
                                            }
                                        }
                                    } else {
                                        LockTypeManager.getInstance().launchPasswordCheckFromContext(this.context, packageName);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * SCREEN_OFF is registered in code because the system delivers it only to receivers registered
     * at runtime.
     */
    public void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        this.screenOffReceiver = new ScreenReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(this.screenOffReceiver, intentFilter);
        sendBroadcast(new Intent("action_accessibility_service"));
    }

    public void onDestroy() {
        // Unregisters the receiver from onCreate so it does not outlive the service.
        unregisterReceiver(this.screenOffReceiver);
        super.onDestroy();
    }

    public void onInterrupt() {
    }
}
