/*
 * Backs the lock settings screen: lock mode, PIN length or pattern size, background style,
 * keyboard and visibility options, fingerprint and password change. Only the items that fit the
 * current lock mode stay on screen; refreshSummaries removes the pair for the other mode and a
 * confirmed mode change swaps the pairs. Mode and strength choices are not stored by the
 * preferences themselves. onPreferenceChange starts a password setup through LockTypeManager,
 * records the choice and rejects the change, and onActivityResult then applies or discards it.
 */
package app.lockx.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import app.lockx.R;
import app.lockx.lock.LockManager;

import app.lockx.applist.AppSettings;
import app.lock.LockType;
import app.lock.LockTypeManager;
import app.util.Prefs;

public class LockSettingsFragment extends SettingsFragmentBase implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    public ListPreference lockModePref;
    public ListPreference patternLevelPref;
    public ListPreference backgroundPref;
    public ListPreference classicLevelPref;
    public CheckBoxPreference invisibleModePref;
    public CheckBoxPreference randomKeyboardPref;
    public Preference changePasswordPref;
    public PreferenceScreen screen;

    public Preference fingerprintPref;

    /**
     * Set only while a mode change waits for its setup result; null otherwise, which
     * onActivityResult reads as a plain password change.
     */
    public LockType pendingLockMode;
    /**
     * Index 0 to 2 of the chosen strength while its setup is pending; -1 means none, so a password
     * change without a strength change only shows the toast.
     */
    public int pendingPassLevel = -1;

    @Override
    public int getPreferencesXml() {
        return R.xml.password;
    }

    /**
     * Entry values 0, 1 and 2 are indices into the label arrays, and the stored levels from
     * AppSettings index the same arrays, so they must lie in 0 to 2. The labels match the mapping
     * in onPreferenceChange: classic index 1 reads as five digits, pattern index 1 as 4 x 4.
     */
    public final void updatePassLevelSummaries() {
        String[] entryClassic = {
                activity.getString(R.string.password_numbers, "4"),
                activity.getString(R.string.password_numbers, "5"),
                activity.getString(R.string.password_numbers, "6"),
        };
        classicLevelPref.setEntryValues(new String[]{"0", "1", "2"});
        classicLevelPref.setEntries(entryClassic);
        classicLevelPref.setSummary(entryClassic[AppSettings.getInstance()
                .getPassLevelClassic()]);

        String[] entryPattern = {
                "3 x 3", "4 x 4", "5 x 5"
        };
        patternLevelPref.setEntryValues(new String[]{"0", "1", "2"});
        patternLevelPref.setEntries(entryPattern);
        patternLevelPref.setSummary(entryPattern[AppSettings.getInstance()
                .getPassLevelPattern()]);
    }


    public final void updateLockModeSummary() {
        String[] entries = this.activity.getResources().getStringArray(R.array.entriesMode);
        // PIN takes the first entriesMode label; any other lock type takes the second.
        if (AppSettings.getInstance().getLockMode() == LockType.PIN) {
            lockModePref.setSummary(entries[0]);
        } else {
            lockModePref.setSummary(entries[1]);
        }
    }

    /**
     * Takes the mode as a parameter so onPreferenceChange can show a new choice before the
     * framework stores it.
     */
    public final void updateBackgroundSummary(AppSettings.BackgroundMode bgMode) {

        if (bgMode == AppSettings.BackgroundMode.DEFAULT) {
            backgroundPref.setSummary(R.string._default);
        } else if (bgMode == AppSettings.BackgroundMode.RANDOM) {
            backgroundPref.setSummary(R.string.random);
        } else {
            backgroundPref.setSummary(R.string.base_on_icon);
        }

    }

    @Override
    public void refreshSummaries() {
        updateLockModeSummary();
        updatePassLevelSummaries();
        // Only the pair not used by the current mode is removed here; onActivityResult swaps the
        // pairs after a mode change.
        if (AppSettings.getInstance().getLockMode() == LockType.PIN) {
            screen.removePreference(patternLevelPref);
            screen.removePreference(invisibleModePref);
        } else {
            screen.removePreference(classicLevelPref);
            screen.removePreference(randomKeyboardPref);
        }
        updateBackgroundSummary(AppSettings.getInstance().getBackground());
    }

    @Override
    public void bindPreferences() {
        fingerprintPref = findPreference("keyFinger");
        // remove fingerprint option when not supported
        if (!LockManager.getInstance(activity).isFingerprintAvailable()) {
            getPreferenceScreen().removePreference(fingerprintPref);
        }

        screen = getPreferenceScreen();
        lockModePref = (ListPreference) findPreference("keyLockMode");
        lockModePref.setOnPreferenceChangeListener(this);

        classicLevelPref = (ListPreference) findPreference("keyPassLevelClassic");
        patternLevelPref = (ListPreference) findPreference("keyPassLevelPattern");
        classicLevelPref.setOnPreferenceChangeListener(this);
        patternLevelPref.setOnPreferenceChangeListener(this);

        changePasswordPref = findPreference("keyChangePass");
        changePasswordPref.setOnPreferenceClickListener(this);

        randomKeyboardPref = (CheckBoxPreference) findPreference("keyRandomKeyboard");
        invisibleModePref = (CheckBoxPreference) findPreference("keyInvisibleMode");

        backgroundPref = (ListPreference) findPreference("keyBackground");
        backgroundPref.setOnPreferenceChangeListener(this);
    }


    /**
     * Lock type and level changes reach this point only after the lock flow started in
     * onPreferenceChange returns RESULT_OK with request code 100. A pending lock mode means a mode
     * change, otherwise a password change. Cancelling drops the pending values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 &&
                resultCode == Activity.RESULT_OK) {
            if (pendingLockMode != null) {
                // The mode is written to Prefs and set on lockModePref directly, because
                // onPreferenceChange returned false and the list still holds the old mode.
                SharedPreferences.Editor editor = Prefs.instance.preferences.edit();
                editor.putString("keyLockMode", pendingLockMode.toString());
                editor.apply();
                lockModePref.setValue(pendingLockMode.toString());
                updateLockModeSummary();

                // removePreference returns false for an item not on screen, so the swap works
                // whichever pair is currently shown.
                if (pendingLockMode == LockType.PIN) {
                    screen.removePreference(patternLevelPref);
                    screen.removePreference(invisibleModePref);

                    screen.addPreference(classicLevelPref);
                    screen.addPreference(randomKeyboardPref);
                } else {
                    screen.removePreference(classicLevelPref);
                    screen.removePreference(randomKeyboardPref);

                    screen.addPreference(patternLevelPref);
                    screen.addPreference(invisibleModePref);
                }

                Toast.makeText(activity, activity.getString(R.string.lock_mode_was_changed), Toast.LENGTH_SHORT).show();
                pendingLockMode = null;
            } else {
                Toast.makeText(activity, activity.getString(R.string.password_was_changed), Toast.LENGTH_SHORT).show();
                if (pendingPassLevel != -1) {
                    LockType lockType = AppSettings.getInstance().getLockMode();
                    // The strength goes to the list of the current mode; e.g. in pattern mode
                    // choosing 1 started a size-4 setup, and on success patternLevelPref becomes 1
                    // with summary 4 x 4.
                    ListPreference pref = lockType == LockType.PIN ? classicLevelPref : patternLevelPref;
                    pref.setValue(String.valueOf(pendingPassLevel));
                    updatePassLevelSummaries();
                    pendingPassLevel = -1;
                }
            }
        } else if (requestCode == 100) {
            pendingLockMode = null;
            pendingPassLevel = -1;
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (preference.getKey()) {
            case "keyLockMode":
                LockType lockMode = LockType.valueOf((String) newValue);
                // Choosing the mode already in use does nothing; either way false is returned, so
                // the list keeps its old value until the setup succeeds.
                if (lockMode != AppSettings.getInstance().getLockMode()) {
                    LockTypeManager.getInstance().setupPassword(activity, lockMode);
                    pendingLockMode = lockMode;
                }
                return false;
            case "keyPassLevelClassic":
                // The index maps to a PIN length: 0 gives 4, 1 gives 5, any other value 6. The
                // choice is only remembered here and applied in onActivityResult.
                pendingPassLevel = Integer.parseInt((String) newValue);
                int passLevel;
                if (pendingPassLevel == 0)
                    passLevel = 4;
                else if (pendingPassLevel == 1)
                    passLevel = 5;
                else
                    passLevel = 6;
                LockTypeManager.getInstance().setupPasswordWithLevel(
                        activity, AppSettings.getInstance().getLockMode(),
                        passLevel);
                return false;
            case "keyPassLevelPattern":
                // The index maps to a grid size: 0 gives 3, 1 gives 4, any other value 5.
                pendingPassLevel = Integer.parseInt((String) newValue);
                if (pendingPassLevel == 0)
                    passLevel = 3;
                else if (pendingPassLevel == 1)
                    passLevel = 4;
                else
                    passLevel = 5;
                LockTypeManager.getInstance().setupPasswordWithLevel(
                        activity, AppSettings.getInstance().getLockMode(),
                        passLevel);
                return false;
            case "keyBackground":
                AppSettings.BackgroundMode bgMode = AppSettings.BackgroundMode.valueOf((String) newValue);
                updateBackgroundSummary(bgMode);
                // A background change needs no setup, so returning true lets the framework store
                // it at once.
                return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (preference.getKey()) {
            case "keyChangePass":
                // Restarts setup for the current mode without touching the pending values, so a
                // success takes the plain password-change path.
                LockTypeManager.getInstance().setupPassword(activity,
                        AppSettings.getInstance().getLockMode());
                break;
        }
        return false;
    }
}
