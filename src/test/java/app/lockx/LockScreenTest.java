/*
 * Exercises the lock screen under Robolectric: setting up a PIN or pattern, checking it when a
 * locked package comes to the front, fingerprint unlock and the shuffled keypad. The setup and
 * check helpers ask the lock-type manager to open a password screen. They then build that screen
 * from the intent the call recorded as started, because Robolectric records started activities but
 * does not run them. The service tests feed window-state events into the accessibility service and
 * read the started intent back to learn which package, if any, the lock screen was opened for.
 * Saved hashes, preferences and the lock database live in singletons the base class renews per
 * test, so each test builds its own state.
 */
package app.lockx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import app.lock.LockType;
import app.lock.LockTypeManager;
import app.lockx.activity.PasswordActivity;
import app.lockx.activity.WelcomeActivity;
import app.lockx.applist.LockDatabase;
import app.lockx.password.PatternLockView;
import app.lockx.service.AppAccessibilityService;
import app.util.Prefs;

import common.util.crypto.hash.PasswordHasher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

public class LockScreenTest extends LockXTestBase {

    /**
     * The welcome activity serves only as the host that setupPassword starts from; the returned
     * screen is built from the intent that call started, so nothing may pop nextStarted in
     * between.
     */
    public PasswordActivity setup(LockType lockType) {
        WelcomeActivity host = start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        LockTypeManager.getInstance().setupPassword(host, lockType);
        return start(PasswordActivity.class, nextStarted());
    }

    /**
     * Opens the check screen for the given package from the application context, then builds it
     * from the started intent.
     */
    public PasswordActivity check(String lockedPackage) {
        LockTypeManager.getInstance().launchPasswordCheckFromContext(app, lockedPackage);
        return start(PasswordActivity.class, nextStarted());
    }

    /**
     * Returns the prompt or status text, which the tests compare against string resources.
     */
    public static String message(PasswordActivity activity) {
        return activity.messageView.getText().toString();
    }

    @Test
    public void pinSetupStartsOverOnMismatchAndSavesHash() {
        // Setup asks for the PIN twice. The first entry switches the prompt to the confirm text; a
        // differing second entry shows the mismatch text and saves nothing, so the two 4321
        // entries that follow form a fresh pair.
        PasswordActivity activity = setup(LockType.PIN);
        typePin(activity, "1234");
        assertEquals(app.getString(R.string.confirm_password), message(activity));
        typePin(activity, "4321");
        assertEquals(app.getString(R.string.password_mismatch), message(activity));
        assertNull(LockTypeManager.getInstance().getSavedPassword());
        typePin(activity, "4321");
        typePin(activity, "4321");
        String saved = LockTypeManager.getInstance().getSavedPassword();
        // The stored value is a hash checked with PasswordHasher.matches, not the digits; once
        // saved, the screen returns RESULT_OK and finishes.
        assertTrue(PasswordHasher.matches("4321", saved));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // salted: the same PIN saved again is stored differently
        LockTypeManager.getInstance().savePassword("4321");
        assertNotEquals(saved, LockTypeManager.getInstance().getSavedPassword());
    }

    @Test
    public void pinCheckRejectsWrongPinAndBackGoesHome() {
        // The PIN is saved directly, skipping setup, so the check screen has a hash to compare
        // against.
        LockTypeManager.getInstance().savePassword("1234");
        PasswordActivity activity = check("com.whatsapp");
        typePin(activity, "1111");
        // A wrong PIN shows the wrong-password text and empties the entry field, so the correct
        // PIN typed next is not appended to the wrong digits.
        assertEquals(app.getString(R.string.wrong_password), message(activity));
        assertEquals("", activity.classicView.passField.getText().toString());
        typePin(activity, "1234");
        assertTrue(activity.isFinishing());

        // A second check screen for the same package; pressing back there must start a
        // home-category intent.
        PasswordActivity other = check("com.whatsapp");
        other.onBackPressed();
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Simulates a finger stroke over pattern dots. The first dot gets ACTION_DOWN, each later dot
     * ACTION_MOVE at its centre, and a closing ACTION_UP repeats the last dot's position. For
     * example, draw(view, 0, 1, 2, 5) sends DOWN on 0, MOVE on 1, 2 and 5, then UP on 5. dots must
     * hold at least one index, or dots[dots.length - 1] throws.
     */
    public static void draw(PatternLockView view, int... dots) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.centerX(dots[i]), view.centerY(dots[i]), 0));
        }
        int last = dots[dots.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, view.centerX(last), view.centerY(last), 0));
    }

    @Test
    public void patternSetupAndCheckByTouch() {
        // The grid has 3 rows of dots, and drawing the same four-dot pattern twice completes setup
        // just as a PIN does.
        PasswordActivity activity = setup(LockType.PATTERN);
        assertEquals(3, activity.patternView.gridSize);
        draw(activity.patternView, 0, 1, 2, 5);
        assertEquals(app.getString(R.string.confirm_password), message(activity));
        draw(activity.patternView, 0, 1, 2, 5);
        assertTrue(activity.isFinishing());

        // The check screen is opened only after the lock-mode preference names PATTERN, and the
        // test then draws on its patternView.
        setPref("keyLockMode", "PATTERN");
        PasswordActivity locked = check("com.whatsapp");
        // A wrong pattern shows the wrong-password text and leaves the screen open; only the saved
        // pattern finishes it.
        draw(locked.patternView, 0, 4, 8);
        assertEquals(app.getString(R.string.wrong_password), message(locked));
        assertFalse(locked.isFinishing());
        draw(locked.patternView, 0, 1, 2, 5);
        assertTrue(locked.isFinishing());
    }

    /**
     * Three apps are installed, and only the home app answers the HOME and DEFAULT categories, so
     * it resolves as a home screen. Only the first package goes into the lock database, and a PIN
     * is saved. The service is created last, so it starts against this state.
     */
    public AppAccessibilityService service() {
        installApp("com.whatsapp", "com.whatsapp.Main", "WhatsApp");
        installApp("com.example.notes", "com.example.notes.Main", "Notes");
        installApp("com.example.home", "com.example.home.Home", "Home", Intent.CATEGORY_HOME, Intent.CATEGORY_DEFAULT);
        LockDatabase.getInstance(app).insertPackage("com.whatsapp");
        LockTypeManager.getInstance().savePassword("1234");
        return Robolectric.setupService(AppAccessibilityService.class);
    }

    /** Brings an activity to the front and returns the package the lock screen was opened for. */
    public String bringToFront(AppAccessibilityService service, String packageName, String className) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setClassName(className);
        service.onAccessibilityEvent(event);
        // nextStarted returns null when the service started nothing, and that becomes a null
        // package.
        Intent started = nextStarted();
        return started == null ? null : started.getStringExtra(PasswordActivity.EXTRA_PACKAGE);
    }

    @Test
    public void lockedAppOpensLockScreenAndOthersDoNot() {
        AppAccessibilityService service = service();
        // A package missing from the lock database starts no activity.
        assertNull(bringToFront(service, "com.example.notes", "com.example.notes.Main"));
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.whatsapp");
        event.setClassName("com.whatsapp.Main");
        service.onAccessibilityEvent(event);
        Intent lock = nextStarted();
        assertEquals(PasswordActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("com.whatsapp", lock.getStringExtra(PasswordActivity.EXTRA_PACKAGE));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as a service.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void homescreenModeRelocksOnlyAfterHome() {
        // In HOMESCREEN mode an unlocked package stays open while the user switches to other apps
        // and back. Bringing the home-category app to the front re-arms the lock, so the next
        // visit asks again.
        setPref("keyReLock", "HOMESCREEN");
        AppAccessibilityService service = service();
        assertEquals("com.whatsapp", bringToFront(service, "com.whatsapp", "com.whatsapp.Main"));
        // The PIN is typed on a check screen built here, because the intent the service started is
        // only recorded, not run.
        typePin(check("com.whatsapp"), "1234");
        assertNull(bringToFront(service, "com.example.notes", "com.example.notes.Main"));
        assertNull(bringToFront(service, "com.whatsapp", "com.whatsapp.Main"));
        assertNull(bringToFront(service, "com.example.home", "com.example.home.Home"));
        assertEquals("com.whatsapp", bringToFront(service, "com.whatsapp", "com.whatsapp.Main"));
    }

    @Test
    public void screenoffModeRelocksOnlyAfterScreenOff() {
        // In SCREENOFF mode, leaving for the home screen does not relock. The screen-off broadcast
        // must do it, and the test expects a new lock screen for the package plus the manager's
        // passwordEnabled flag set again.
        setPref("keyReLock", "SCREENOFF");
        AppAccessibilityService service = service();
        assertEquals("com.whatsapp", bringToFront(service, "com.whatsapp", "com.whatsapp.Main"));
        typePin(check("com.whatsapp"), "1234");
        assertNull(bringToFront(service, "com.example.home", "com.example.home.Home"));
        assertNull(bringToFront(service, "com.whatsapp", "com.whatsapp.Main"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Runs the main looper so the screen-off broadcast is delivered before nextStarted is
        // read.
        idle();
        assertEquals("com.whatsapp", nextStarted().getStringExtra(PasswordActivity.EXTRA_PACKAGE));
        assertTrue(LockTypeManager.getInstance().passwordEnabled);
    }

    @Test
    public void fingerprintUnlocks() {
        // Robolectric's fingerprint shadow is set to report hardware and one enrolled fingerprint
        // before the check screen is created, so the screen finds them when it starts.
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        LockTypeManager.getInstance().savePassword("1234");
        PasswordActivity activity = check("com.whatsapp");
        // A failed scan only changes the message; a successful one finishes the screen with no PIN
        // typed.
        fingerprint.authenticationFails();
        assertEquals(app.getString(R.string.fingerprint_not_recognized), message(activity));
        fingerprint.authenticationSucceeds();
        assertTrue(activity.isFinishing());
    }

    /**
     * Joins the labels of the ten digit keys in list order; the plain keypad gives 0123456789, so
     * any other string means the labels were shuffled.
     */
    public static String labels(PasswordActivity activity) {
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            labels.append(activity.classicView.numberViews.get(i).getText());
        }
        return labels.toString();
    }

    @Test
    public void randomKeyboardEntersTheDigitItsLabelShows() {
        PasswordActivity inflated = setup(LockType.PIN);
        assertEquals("0123456789", labels(inflated));
        // Turning random mode on for an already inflated screen changes its labels at once; the
        // second screen gets random mode from the keyRandomKeyboard preference when it is created.
        inflated.classicView.setIsRandomKeyboard(true);
        assertNotEquals("0123456789", labels(inflated));

        Prefs.instance.preferences.edit().putBoolean("keyRandomKeyboard", true).commit();
        PasswordActivity activity = setup(LockType.PIN);
        assertNotEquals("0123456789", labels(activity));
        activity.classicView.button3.performClick();
        // After button3 is pressed, the field must hold the text of tv3 rather than a fixed 3.
        assertEquals(activity.classicView.tv3.getText().toString(), activity.classicView.passField.getText().toString());
    }
}
