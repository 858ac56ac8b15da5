/*
 * Lazily created singleton that routes password setup and password checks to PasswordActivity and
 * stores the password hash in shared preferences. The check launchers read the current lock mode
 * from AppSettings on each call, so a changed mode applies to the next check. Saving and reading
 * both go through Prefs.instance, which has to hold an object before either is called.
 */
package app.lock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.lockx.activity.PasswordActivity;
import app.lockx.applist.AppSettings;
import app.util.Prefs;

import common.util.crypto.hash.PasswordHasher;

public class LockTypeManager {
    public static LockTypeManager instance;
    public boolean passwordEnabled = true;

    public static LockTypeManager getInstance() {
        if (instance == null) {
            instance = new LockTypeManager();
        }
        return instance;
    }

    public void setupPassword(Activity activity, LockType lockType) {
        PasswordActivity.startSetupPassword(activity, lockType);
    }

    public void setupPasswordWithLevel(Activity activity, LockType lockType, int level) {
        PasswordActivity.startSetupPasswordWithLevel(activity, lockType, level);
    }

    public void launchPasswordCheck(Activity fromActivity, String lockedPackage) {
        PasswordActivity.startPasswordCheck(fromActivity, lockedPackage, AppSettings.getInstance().getLockMode());
    }

    public void launchPasswordCheckFromContext(Context context, String lockedPackage) {
        PasswordActivity.startLockedApp(context, lockedPackage, AppSettings.getInstance().getLockMode());
    }

    /**
     * The password is stored only as the PasswordHasher result under "prefPassword", and apply()
     * writes it asynchronously, so a read right after sees the new value in memory before it
     * reaches disk.
     */
    public void savePassword(String newPassword) {
        Prefs prefs = Prefs.instance;
        String encoded = PasswordHasher.hash(newPassword);
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putString("prefPassword", encoded);
        editor.apply();
    }

    /**
     * Returns null when no password has been saved yet, so callers can tell first-run setup from a
     * check.
     */
    public String getSavedPassword() {
        return Prefs.instance.preferences.getString("prefPassword", null);
    }
}
