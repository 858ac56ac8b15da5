/*
 * Reads and writes app settings kept in the shared preferences held by Prefs.instance, through a
 * lazily created singleton. Enum settings are stored by name and parsed back with valueOf. Numeric
 * levels and the language are stored as strings and parsed to int. Each getter supplies a default
 * when its key is absent.
 */
package app.lockx.applist;

import android.content.SharedPreferences;

import app.lock.LockType;
import app.lock.RelockMode;
import app.util.Prefs;

public class AppSettings {
    public enum BackgroundMode {DEFAULT, RANDOM, APPICON};
    public static AppSettings instance;
    /**
     * The object holds no state of its own; every value is read from or written to Prefs on each
     * call.
     */
    public static AppSettings getInstance(){
        if(instance == null){
            instance = new AppSettings();
        }
        return instance;
    }

    public String getEmail() {
        return Prefs.instance.preferences.getString("keyEmail", null);
    }

    public void setLockMode(LockType mode) {
        Prefs prefs = Prefs.instance;
        String value = mode.toString();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putString("keyLockMode", value);
        // apply writes to disk asynchronously, but the in-memory preferences are updated at once,
        // so a getter called right after sees the new value.
        editor.apply();
    }

    public void setEmail(String email) {
        SharedPreferences.Editor editor = Prefs.instance.preferences.edit();
        editor.putString("keyEmail", email);
        editor.apply();
    }

    public int getLanguage() {
        // Stored as a string, so a non-numeric value throws NumberFormatException; an absent key
        // gives 0.
        return  Integer.parseInt(Prefs.instance.preferences.getString("keyLanguage", "0"));
    }

    public BackgroundMode getBackground(){
        String str = Prefs.instance.preferences.getString("keyBackground", BackgroundMode.DEFAULT.toString());
        // A stored name that matches no constant makes valueOf throw IllegalArgumentException.
        return BackgroundMode.valueOf(str);
    }

    public LockType getLockMode() {
        String str = Prefs.instance.preferences.getString("keyLockMode", LockType.PIN.toString());
        return LockType.valueOf(str);
    }

    public RelockMode getReLockDelay() {
        String mode = Prefs.instance.preferences.getString("keyReLock", RelockMode.IMMEDIATELY.toString());
        return RelockMode.valueOf(mode);
    }


    public int getPassLevelPattern(){
        return Integer.valueOf(Prefs.instance.preferences.getString("keyPassLevelPattern", "0"));
    }

    public int getPassLevelClassic(){
        return Integer.valueOf(Prefs.instance.preferences.getString("keyPassLevelClassic", "0"));
    }

    public boolean isFingerprintEnabled() {
        return Prefs.instance.preferences.getBoolean("keyFinger", true);
    }

    public boolean isInvisibleMode() {
        return Prefs.instance.preferences.getBoolean("keyInvisibleMode", false);
    }

    public boolean isLockXEnabled() {
        return Prefs.instance.preferences.getBoolean("keyLockX", true);
    }

    public boolean isRandomKeyboard() {
        return Prefs.instance.preferences.getBoolean("keyRandomKeyboard", false);
    }

    public boolean isVibrateEnabled() {
        return Prefs.instance.preferences.getBoolean("keyVibrate", true);
    }

}
