package app.lockx;

import android.app.Application;
import android.content.Context;

import compat.support.lib.core.ThemeHelper;

import app.util.LocaleHelper;
import app.util.Prefs;

import java.util.Locale;

public class LockXApp extends Application {

    public static Locale currentLocale;

    @Override
    public void attachBaseContext(Context base) {
        currentLocale = Locale.getDefault();
        if (Prefs.instance == null) {
            Prefs.instance = new Prefs(base);
        }
        Prefs prefs = Prefs.instance;
        if (LocaleHelper.instance == null) {
            LocaleHelper.instance = new LocaleHelper(base);
        }
        Context wrapped = ThemeHelper.wrapContext(base);
        if (wrapped != null) {
            super.attachBaseContext(wrapped);
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
