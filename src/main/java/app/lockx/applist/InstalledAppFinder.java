/*
 * Builds the two lists of lockable apps from PackageManager through a singleton bound to the
 * application context. loadPopularApps checks a fixed list of package names and keeps those that
 * are installed. loadOtherApps then lists every launcher activity whose package is neither in that
 * result nor this app's own. Both mark an entry selected when LockDatabase holds its package, and
 * both sort selected entries first, keeping label order within each group.
 */
package app.lockx.applist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.lockx.R;
import app.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Builds the app lists from PackageManager.
 */
public class InstalledAppFinder {
    public static InstalledAppFinder instance;
    public Context context;
    public PackageManager packageManager;
    /**
     * Order here does not matter, since the result is re-sorted; a package missing on the device
     * is skipped.
     */
    public static String[] popularPackages = {
            "com.android.packageinstaller",
            "com.google.android.packageinstaller",
            "com.android.mms",
            "com.android.settings",
            "com.android.vending",
            "com.android.contacts",
            "com.android.htccontacts",
            "com.htc.htcdialer",
            "com.android.dialer",
            "com.google.android.talk",
            "com.facebook.katana",
            "com.facebook.lite",
            "com.facebook.orca",
            "com.skype.raider",
            "com.evernote",
            "com.google.android.keep",
            "com.wunderkinder.wunderlistandroid",
            "com.todoist",
            "com.google.android.apps.inbox",
            "com.google.android.gm",
            "com.bbm",
            "com.xiaomi.market",
            "org.telegram.messenger",
            "com.google.android.apps.messaging",
            "com.p1.chompsms",
            "com.klinker.android.evolve_sms",
            "com.textra",
            "com.google.android.apps.photos",
            "com.alensw.PicFolder",
            "com.sec.android.gallery3d",
            "com.google.android.apps.docs",
            "com.vng.mms",
            "com.whatsapp",
            "com.viber.voip",
            "jp.naver.line.android",
            "com.tencent.mm",
            "com.kakao.talk",
            "com.twitter.android"
    };
    public InstalledAppFinder(Context appContext) {
        this.context = appContext;
        packageManager =  context.getPackageManager();
    }

    public static InstalledAppFinder getInstance(Context ctx){
        if (instance == null){
            // The application context is stored so the singleton does not hold an Activity; the
            // context passed on later calls is ignored.
            instance = new InstalledAppFinder(ctx.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<AppInfo> loadPopularApps() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (String pk : popularPackages) {
            boolean isInstalled = false;
            try {
                // Used only as an existence check; NameNotFoundException means the package is not
                // installed.
                packageManager.getPackageInfo(pk, PackageManager.GET_META_DATA);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }
            if (isInstalled) {
                AppInfo appEntry = new AppInfo();
                // Any failure while building an entry is printed, and that package is left out of
                // the list.
                try {
                    appEntry.applicationInfo = packageManager.getApplicationInfo(pk, 0);
                    appEntry.label = appEntry.applicationInfo.loadLabel(packageManager).toString();
                    appEntry.packageName = pk;
                    appEntry.selected = LockDatabase.getInstance(context).hasPackage(pk);
                    // Both package-installer entries get a localized label from resources in place
                    // of their own.
                    if (pk.equals("com.android.packageinstaller") ||
                            pk.equals("com.google.android.packageinstaller") ) {
                        appEntry.label = context.getString(R.string.uninstall_app);
                    }
                    apps.add(appEntry);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        Collections.sort(apps, new LabelComparator());
        // Collections.sort is stable, so this sort keeps the earlier label order within the
        // selected and unselected groups. For example, [B(sel), a, C(sel)] becomes [a, B, C] after
        // the label sort, then [B, C, a] after this one.
        Collections.sort(apps, new CheckedComparator());
        return apps;
    }

    public ArrayList<AppInfo> loadOtherApps(ArrayList<AppInfo> populars) {
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < populars.size(); i++) {
            AppInfo ai = populars.get(i);
            set.add(ai.packageName);
        }
        // This app's own package is added so it never appears as a lockable app.
        set.add(context.getPackageName());

        ArrayList<AppInfo> apps = new ArrayList<>();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Returns one ResolveInfo per launcher activity, so a package with several launcher
        // entries appears several times.
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(mainIntent, 0);

        for (ResolveInfo ri : resInfos) {
            if (set.contains(ri.activityInfo.packageName)) {
                continue;
            }
            AppInfo appEntry = new AppInfo();
            // applicationInfo is not set for these entries; AppIconLoader tries this resolveInfo's
            // icon first.
            appEntry.resolveInfo = ri;
            appEntry.label = ri.loadLabel(packageManager).toString();
            appEntry.packageName = ri.activityInfo.packageName;
            appEntry.selected = LockDatabase.getInstance(context).hasPackage(appEntry.packageName);
            apps.add(appEntry);
        }
        Collections.sort(apps, new LabelComparator());
        Collections.sort(apps, new CheckedComparator());
        return apps;
    }
}
