/*
 * Prepares app-wide state before any component runs and sends crashes to a screen.
 * attachBaseContext records the default locale, creates the Prefs and LocaleHelper singletons once
 * from the unwrapped base context, then attaches the ThemeHelper-wrapped context. onCreate
 * installs a process-wide handler whose stack trace text travels under the key "extra_crash_data",
 * which CrashActivity reads back.
 */
package app.lockx;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import app.lockx.activity.CrashActivity;

import compat.support.lib.core.ThemeHelper;

import app.util.LocaleHelper;
import app.util.Prefs;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public class LockXApp extends Application {

    public static Locale currentLocale;

    @Override
    public void attachBaseContext(Context base) {
        currentLocale = Locale.getDefault();
        if (Prefs.instance == null) {
            Prefs.instance = new Prefs(base);
        }
        if (LocaleHelper.instance == null) {
            LocaleHelper.instance = new LocaleHelper(base);
        }
        Context wrapped = ThemeHelper.wrapContext(base);
        // Falls back to the raw base context when wrapping yields null, so the application always
        // gets a context attached.
        if (wrapped != null) {
            super.attachBaseContext(wrapped);
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An uncaught exception shows its stack trace on CrashActivity, then ends the process.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                StringWriter trace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(trace));
                Intent intent = new Intent(LockXApp.this, CrashActivity.class);
                intent.putExtra("extra_crash_data", trace.toString());
                // Needed because the start comes from the application rather than an activity, so
                // there is no current task to join.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Process.killProcess(Process.myPid());
            }
        });
    }
}
