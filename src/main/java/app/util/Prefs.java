/*
 * Holds the app's default SharedPreferences, which LockTypeManager reaches through the static
 * instance field.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    /**
     * The constructor does not set this field, so it must be assigned before LockTypeManager saves
     * or reads a password.
     */
    public static Prefs instance;
    public SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

}
