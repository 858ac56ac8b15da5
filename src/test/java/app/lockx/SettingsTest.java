/*
 * Tests the general and lock settings screens: relock mode, email, language, lock type, PIN length
 * and the fingerprint option. Preference dialogs are opened through DialogPreference's non-public
 * showDialog and answered by clicking list rows or buttons. A lock change that needs a new secret
 * starts a setup intent, and the test answers it with receiveResult. The tests expect such a
 * choice to be stored only when that setup returns RESULT_OK; cancelling keeps the old value.
 */
package app.lockx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.widget.ListView;

import app.lock.LockType;
import app.lock.RelockMode;
import app.lockx.activity.MainActivity;
import app.lockx.activity.PasswordActivity;
import app.lockx.activity.PasswordSettingActivivty;
import app.lockx.activity.SettingActivity;
import app.lockx.applist.AppSettings;
import app.lockx.lock.LockManager;
import app.lockx.settings.GeneralSettingsFragment;
import app.lockx.settings.LockSettingsFragment;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Locale;

public class SettingsTest extends LockXTestBase {

    /**
     * Reaches general settings from the main screen menu; the fragment sits in the R.id.content
     * container.
     */
    public GeneralSettingsFragment general() throws Exception {
        MainActivity main = startMain();
        main.onMenuItemClick(main.toolbar.getMenu().findItem(R.id.menu_setting));
        SettingActivity settings = start(SettingActivity.class, nextStarted());
        return (GeneralSettingsFragment) settings.getFragmentManager().findFragmentById(R.id.content);
    }

    public PasswordSettingActivivty passwordSettings() {
        return start(PasswordSettingActivivty.class, new Intent(app, PasswordSettingActivivty.class));
    }

    public static LockSettingsFragment fragment(PasswordSettingActivivty activity) {
        return (LockSettingsFragment) activity.getFragmentManager().findFragmentById(R.id.content);
    }

    public static AlertDialog showDialog(DialogPreference preference) {
        // showDialog is not public, so it is called by reflection with a null saved state, and the
        // dialog it shows is read back as the latest dialog.
        ReflectionHelpers.callInstanceMethod(preference, "showDialog", ClassParameter.from(Bundle.class, null));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void choose(DialogPreference preference, int index) {
        ListView list = showDialog(preference).getListView();
        // Running the looper before the click lets the list lay out; running it after lets the
        // preference's change handling finish.
        idle();
        list.performItemClick(null, index, index);
        idle();
    }

    @Test
    public void relockChoiceIsStoredAndSummarised() throws Exception {
        GeneralSettingsFragment fragment = general();
        // Index 1 of the relock list stores HOMESCREEN, and the summary shows entry 1 of
        // entriesRelock.
        choose(fragment.relockPref, 1);
        assertEquals(RelockMode.HOMESCREEN, AppSettings.getInstance().getReLockDelay());
        assertEquals(app.getResources().getStringArray(R.array.entriesRelock)[1], fragment.relockPref.getSummary());
    }

    @Test
    public void emailIsStoredAndBecomesTitle() throws Exception {
        EditTextPreference email = general().emailPref;
        AlertDialog dialog = showDialog(email);
        // Setting the text and pressing the positive button stores the email, and the preference
        // then shows it as its title.
        email.getEditText().setText("me@example.org");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("me@example.org", AppSettings.getInstance().getEmail());
        assertEquals("me@example.org", email.getTitle());
    }

    @Test
    public void languageChoiceRestartsMainScreenInThatLanguage() throws Exception {
        GeneralSettingsFragment fragment = general();
        // Language index 2 is stored as 2. The settings screen finishes and restarts the main
        // screen, which must come up in German in both its configuration and the JVM default; the
        // base class restores US afterwards.
        choose(fragment.languagePref, 2);
        assertEquals(2, AppSettings.getInstance().getLanguage());
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(fragment.getActivity().isFinishing());
        MainActivity main = start(MainActivity.class, restart);
        assertEquals(new Locale("de", "DE"), main.getResources().getConfiguration().getLocales().get(0));
        assertEquals(new Locale("de", "DE"), Locale.getDefault());
    }

    @Test
    public void lockModeChangesOnlyAfterConfirmedSetup() {
        PasswordSettingActivivty activity = passwordSettings();
        LockSettingsFragment fragment = fragment(activity);
        // PIN is the starting mode, so the pattern-level preference is absent.
        assertNull(fragment.findPreference("keyPassLevelPattern"));
        choose(fragment.lockModePref, 1);
        // Cancelling the pattern setup keeps PIN. A later password change confirmed with RESULT_OK
        // shows the changed toast but does not apply the earlier pattern choice.
        shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        fragment.onPreferenceClick(fragment.changePasswordPref);
        shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_OK, null);
        assertEquals(LockType.PIN, AppSettings.getInstance().getLockMode());
        assertEquals(app.getString(R.string.password_was_changed), ShadowToast.getTextOfLatestToast());

        choose(fragment.lockModePref, 1);
        Intent setup = nextStarted();
        // Choosing pattern again starts setup with EXTRA_LOCK_TYPE "PATTERN", but the stored mode
        // stays PIN until the result arrives.
        assertEquals("PATTERN", setup.getStringExtra(PasswordActivity.EXTRA_LOCK_TYPE));
        assertEquals(LockType.PIN, AppSettings.getInstance().getLockMode());

        // RESULT_OK switches the mode, updates the summary, adds the pattern-only preferences and
        // removes the PIN-only ones.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(LockType.PATTERN, AppSettings.getInstance().getLockMode());
        assertEquals("Pattern", fragment.lockModePref.getSummary());
        assertNotNull(fragment.findPreference("keyPassLevelPattern"));
        assertNotNull(fragment.findPreference("keyInvisibleMode"));
        assertNull(fragment.findPreference("keyPassLevelClassic"));
        assertNull(fragment.findPreference("keyRandomKeyboard"));
    }

    @Test
    public void pinLengthChangesOnlyAfterConfirmedSetup() {
        PasswordSettingActivivty activity = passwordSettings();
        LockSettingsFragment fragment = fragment(activity);
        choose(fragment.classicLevelPref, 2);
        Intent setup = nextStarted();
        // Index 2 of the length list asks setup for 6 digits. The stored level stays 0 until setup
        // is confirmed, and then holds the index 2, not the digit count 6.
        assertEquals(6, setup.getIntExtra(PasswordActivity.EXTRA_LEVEL, 0));
        assertEquals(0, AppSettings.getInstance().getPassLevelClassic());

        // Cancelling, then confirming a plain password change, must not apply the pending length;
        // only a fresh choice followed by RESULT_OK does.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_CANCELED, null);
        fragment.onPreferenceClick(fragment.changePasswordPref);
        shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_OK, null);
        assertEquals(0, AppSettings.getInstance().getPassLevelClassic());
        choose(fragment.classicLevelPref, 2);
        shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_OK, null);
        assertEquals(2, AppSettings.getInstance().getPassLevelClassic());
        assertEquals(app.getString(R.string.password_numbers, "6"), fragment.classicLevelPref.getSummary());
    }

    @Test
    public void fingerprintOptionFollowsHardware() {
        assertNull(fragment(passwordSettings()).findPreference("keyFinger"));
        // Clearing LockManager.instance between the two screens means the manager used by the
        // first screen is not kept, and the second screen finds the hardware the shadow now
        // reports.
        LockManager.instance = null;
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        assertNotNull(fragment(passwordSettings()).findPreference("keyFinger"));
    }
}
